/*
 * Syncs the player fragment with its MotionLayout transition between a full and a minimized
 * layout. While dragging, it mirrors progress, hides the controller, collapses the description
 * sheet and stores the start and end ids on the fragment. On completion, reaching the end id
 * switches to mini-player state, and reaching the start id restores controls, the description
 * sheet and orientation.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.pm.ActivityInfo
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.media3.ui.AspectRatioFrameLayout

import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.activities.MainActivity

import kotlin.math.abs

class PlayerTransitionListener(private val fragment: PlayerFragment) :
    TransitionAdapter() {
    override fun onTransitionChange(p0: MotionLayout?, sId: Int, eId: Int, p3: Float) {
        // Both callbacks return early once the view binding is gone, because later steps
        // dereference it with !!.
        if (fragment._binding == null) return
        // Progress is taken as an absolute value, so a negative value maps to the same position.
        fragment.mainMotionLayout.progress = abs(p3)
        fragment.disableController()
        fragment.descViewModel.setDescSheetExpand(false, false)
        fragment.eId = eId
        fragment.sId = sId
        p0?.let {
            // Zoom resizing and the status bar reset apply only when the transition starts from
            // the layout's start state.
            if (it.startState == sId) {
                fragment._binding!!.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                fragment.resetStatusBar(null)
            }
        }
    }

    override fun onTransitionCompleted(p0: MotionLayout?, layoutId: Int) {
        if (fragment._binding == null) return
        // exoPlayer may be null here, and a missing player counts as no ad playing.
        val isAdPlaying = (fragment.exoPlayer?.isPlayingAd) ?: false
        if (layoutId == fragment.eId) {
            fragment.viewModel.isMiniPlayerVisible.value = true
            if (PlayerHelper.captionEnabled) fragment.disableCaptionTrack(true)
            fragment.disableController()
            if (fragment.isRestricted) fragment.setRestriction(true)
            if (isAdPlaying) {
                fragment.resetAdController()
                fragment.setAdUI(true)
            }
            fragment.descViewModel.setDescSheetExpand(null, false)
            fragment.mainMotionLayout.progress = 1.0f
            (fragment.activity as MainActivity).requestOrientationChange()
        } else if (layoutId == fragment.sId) {
            fragment.viewModel.isMiniPlayerVisible.value = false
            if (PlayerHelper.captionEnabled) fragment.disableCaptionTrack(false)
            if (!fragment.isRestricted) {
                fragment._binding!!.player.useController = true
                // A paused video keeps its controller pinned on screen, unless an ad is running.
                if (fragment.isInPause && !isAdPlaying) fragment._binding!!.player.showControllerPermanently()
            }
            if (fragment.isRestricted) fragment.setRestriction(false)
            if (isAdPlaying) fragment.setAdUI(false)
            fragment.descViewModel.setDescSheetExpand(true, false)
            fragment.mainMotionLayout.progress = 0.0f
            // With auto-fullscreen on, the sensor rotates freely; otherwise the activity's
            // screenOrientationPref is applied again.
            if (PlayerHelper.autoFullscreenEnabled)
                fragment.mainActivity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            else fragment.mainActivity.requestedOrientation =
                fragment.mainActivity.screenOrientationPref
        }
    }
}
