/*
 * Keeps a player fragment in step with its motion layout as it moves between the full player and
 * the mini player. Both callbacks send a NewPlayerFragment to private helpers and cast any other
 * fragment to LivePlayerFragment. On every change frame the code mirrors progress onto
 * mainMotionLayout, disables the controller, collapses the description sheet and saves the start
 * and end ids. On completion, those saved ids decide which side was reached, and the overlays,
 * controller, sheet and orientation are set to match.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.pm.ActivityInfo
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.fragment.app.Fragment
import androidx.media3.ui.AspectRatioFrameLayout
import kotlin.math.abs
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.activities.MainActivity

/**
 * The player motion layout's transitions of a LivePlayerFragment or a NewPlayerFragment.
 */
class TransitionListener(
    private val fragment: Fragment
) : TransitionAdapter() {
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        if (fragment is NewPlayerFragment) {
            onNewPlayerTransitionChange(fragment, motionLayout, startId, endId, progress)
            return
        }
        // Any fragment that is not a NewPlayerFragment is cast here, so any other type throws
        // ClassCastException.
        val fragment = fragment as LivePlayerFragment
        fragment._binding ?: return
        // abs keeps the mirrored progress non-negative; for example, -0.4 becomes 0.4.
        fragment.mainMotionLayout.progress = abs(progress)
        fragment.disableController()
        fragment.descViewModel.setDescSheetExpand(false, false)
        // The ids are saved because onTransitionCompleted receives only the id it reached and
        // compares it with eId and sId.
        fragment.eId = endId
        fragment.sId = startId
        // The switch to zoom resize mode and the status bar reset happen only for a transition
        // that starts at the layout's start state.
        if (motionLayout?.startState == startId) {
            fragment.binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            fragment.resetStatusBar(null)
        }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, progress: Int) {
        if (fragment is NewPlayerFragment) {
            onNewPlayerTransitionCompleted(fragment, progress)
            return
        }
        val fragment = fragment as LivePlayerFragment
        fragment._binding ?: return
        // The restriction, upcoming and finished overlays are called with true here, and the
        // description sheet is called with null.
        if (progress == fragment.eId) { // top (mini player)
            fragment.playerViewModel.isMiniPlayerVisible.value = true
            fragment.disableController()
            if (fragment.isUnauthorized) {
                fragment.setRestriction(true)
            }
            if (fragment.streamType == "upcoming") {
                fragment.setUpComing(true)
            }
            if (fragment.streamType == "finished") {
                fragment.setUpFinished(true)
            }
            fragment.descViewModel.setDescSheetExpand(null, false)
            // Pins the progress at 1, whatever fractional value the last change frame left.
            fragment.mainMotionLayout.progress = 1f
            (fragment.activity as MainActivity).requestOrientationChange()
        } else if (progress == fragment.sId) { // back to bottom
            // Reaching the saved start id hides the mini player and calls the same overlays with
            // false.
            fragment.playerViewModel.isMiniPlayerVisible.value = false
            if (!fragment.isUnauthorized) {
                // Finished streams get no controller. A paused stream that is not upcoming keeps
                // the controller shown permanently.
                fragment.binding.player.useController = fragment.streamType != "finished"
                if (fragment.isInPause && fragment.streamType != "upcoming") {
                    fragment.binding.player.showControllerPermanently()
                }
            }
            if (fragment.isUnauthorized) {
                fragment.setRestriction(false)
            }
            if (fragment.streamType == "upcoming") {
                fragment.setUpComing(false)
            }
            if (fragment.streamType == "finished") {
                fragment.setUpFinished(false)
            }
            fragment.descViewModel.setDescSheetExpand(true, false)
            fragment.mainMotionLayout.progress = 0f
            // With auto fullscreen on, orientation follows the sensor; otherwise the activity's
            // stored screenOrientationPref is restored.
            if (PlayerHelper.autoFullscreenEnabled) {
                fragment.mainActivity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                fragment.mainActivity.requestedOrientation = fragment.mainActivity.screenOrientationPref
            }
        }
    }

    /**
     * Performs the same steps as the live branch of onTransitionChange, using the
     * NewPlayerFragment's own members.
     */
    private fun onNewPlayerTransitionChange(
        owner: NewPlayerFragment,
        motionLayout: MotionLayout?,
        startId: Int,
        endId: Int,
        progress: Float,
    ) {
        if (owner._binding == null) return
        owner.mainMotionLayout.progress = abs(progress)
        owner.disableController()
        owner.descViewModel.setDescSheetExpand(false, false)
        owner.eId = endId
        owner.sId = startId
        motionLayout?.let {
            if (it.startState == startId) {
                owner._binding!!.player.resizeMode =
                    AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                owner.resetStatusBar(null)
            }
        }
    }

    private fun onNewPlayerTransitionCompleted(owner: NewPlayerFragment, id: Int) {
        if (owner._binding == null) return
        // The when checks eId first, so if eId and sId are equal only the mini-player branch runs.
        // An id matching neither changes nothing.
        when (id) {
            owner.eId -> {
                owner.playerViewModel.isMiniPlayerVisible.value = true
                owner.disableController()

                if (owner.isUnauthorized) owner.setRestriction(true)
                // Canceled events share the upcoming overlay with upcoming events.
                if (owner.eventType in listOf("upcoming", "canceled")) owner.setUpComing(true)
                if (owner.eventType == "finished") owner.setUpFinished(true)
                owner.descViewModel.setDescSheetExpand(null, false)
                owner.mainMotionLayout.progress = 1f
                (owner.activity as MainActivity).requestOrientationChange()
            }

            owner.sId -> {
                owner.playerViewModel.isMiniPlayerVisible.value = false
                if (!owner.isUnauthorized) {
                    owner._binding!!.player.useController = owner.eventType != "finished"
                    // Unlike the live path, the controller is pinned only for live and ondemand
                    // events.
                    if (owner.isInPause && owner.eventType in listOf("live", "ondemand")) {
                        owner._binding!!.player.showControllerPermanently()
                    }
                }
                if (owner.isUnauthorized) owner.setRestriction(false)
                if (owner.eventType in listOf("upcoming", "canceled")) owner.setUpComing(false)
                if (owner.eventType == "finished") owner.setUpFinished(false)
                owner.descViewModel.setDescSheetExpand(true, false)
                owner.mainMotionLayout.progress = 0f

                if (PlayerHelper.getAutoFullscreenEnabled())
                    owner.mainActivity.requestedOrientation = SCREEN_ORIENTATION_SENSOR
                else owner.mainActivity.requestedOrientation = owner.mainActivity.screenOrientationPref
            }
        }
    }
}
