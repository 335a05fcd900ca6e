package tm.jan.beletvideo.ui.fragments

import android.content.pm.ActivityInfo
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.media3.ui.AspectRatioFrameLayout
import kotlin.math.abs
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.activities.MainActivity

class TransitionListener(
    private val fragment: LivePlayerFragment
) : TransitionAdapter() {
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {
        fragment._binding ?: return
        // abs keeps the main layout progress non-negative.
        fragment.mainMotionLayout.progress = abs(progress)
        fragment.disableController()
        fragment.descViewModel.setDescSheetExpand(false, false)
        // The end and start ids are stored so that onTransitionCompleted can tell which end was
        // reached.
        fragment.eId = endId
        fragment.sId = startId
        // Leaving the start state switches the player to zoom and resets the status bar.
        if (motionLayout?.startState == startId) {
            fragment.binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            fragment.resetStatusBar(null)
        }
    }

    override fun onTransitionCompleted(motionLayout: MotionLayout?, progress: Int) {
        fragment._binding ?: return
        // Here progress is the id of the completed state, not a fraction.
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
            // Pins the main layout fully at its end state.
            fragment.mainMotionLayout.progress = 1f
            (fragment.activity as MainActivity).requestOrientationChange()
        } else if (progress == fragment.sId) { // back to bottom
            fragment.playerViewModel.isMiniPlayerVisible.value = false
            if (!fragment.isUnauthorized) {
                // Finished streams get no controller, and unauthorized streams keep their
                // controller settings.
                fragment.binding.player.useController = fragment.streamType != "finished"
                // A paused stream that is not upcoming keeps its controls visible after it
                // returns.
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
            // Auto fullscreen lets the sensor rotate the screen; otherwise the preferred
            // orientation is restored.
            if (PlayerHelper.autoFullscreenEnabled) {
                fragment.mainActivity.requestedOrientation =
                    ActivityInfo.SCREEN_ORIENTATION_SENSOR
            } else {
                fragment.mainActivity.requestedOrientation = fragment.mainActivity.screenOrientationPref
            }
        }
    }
}
