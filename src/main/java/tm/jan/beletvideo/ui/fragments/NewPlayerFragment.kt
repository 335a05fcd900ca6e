package tm.jan.beletvideo.ui.fragments

import android.app.Dialog
import android.content.Context
import android.content.pm.ActivityInfo.SCREEN_ORIENTATION_SENSOR
import android.graphics.Rect
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.constraintlayout.motion.widget.TransitionAdapter
import androidx.core.view.isInvisible
import androidx.fragment.app.Fragment
import androidx.media3.common.util.Util
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.TimeBar
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.getBoundingBox
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.stateModel.VideoResolution
import tm.jan.beletvideo.ui.views.YouTubeTimeBarPreview
import tm.jan.beletvideo.util.EventQueue

class NewPlayerFragment: Fragment() {
    private suspend fun fetchRelatedEventsBody(scope: CoroutineScope) {
        try {
            var relEvents = RetrofitInstance.getBeletService().getRelatedEvents(eventId ?: "", 1, 15)
            // A null page content gives an empty list, so the thumbnails and related list are
            // still refreshed.
            val eventsToAdd = relEvents.content?.toMutableList() ?: arrayListOf()
            EventQueue.addRelEvents(*eventsToAdd.toTypedArray(), related = true)
            if (eventsToAdd.isNotEmpty()) {
                // Holding the queue lock keeps the containsEvent check, currentIndie() and the
                // insert consistent with one another, for any other code that locks the same
                // queue.
                synchronized(EventQueue.eventQueue) {
                    for (event in eventsToAdd) {

                        if (!EventQueue.containsEvent(event) && EventQueue.currentEvent?.eventId != event.eventId) {
                            // Queue the first new related event right after the current one
                            if (EventQueue.currentIndie() >= 0)
                                EventQueue.eventQueue.add(EventQueue.currentIndie() + 1, event)
                            // The loop stops at the first candidate even when there is no current
                            // index, so then nothing is inserted.
                            break
                        }
                    }
                }
            }
            initializeRelatedThumbs()
            withContext(Dispatchers.Main) {
                updateRelatedEvents(eventsToAdd)
            }
        } catch (e: Exception) {
            // Any failure stops and hides the shimmer. _binding may already be null if the view
            // was destroyed.
            withContext(Dispatchers.Main) {
                _binding?.shimmerRelated?.stopShimmer()
                _binding?.shimmerRelated?.visibility = View.GONE
            }
            Timber.tag(scope.javaClass.simpleName).e("From: ${e.message}")
        }
    }

    private fun selectAudioTrack(which: Int, audioLanguagesAndRoleFlags: List<Pair<String, Int>>) {
        // which must be a valid index into the list, or this throws.
        val (language, roleFlags) = audioLanguagesAndRoleFlags[which]
        viewModel.trackSelector.setParameters(
            viewModel.trackSelector.parameters
                .buildUpon()
                .setPreferredAudioLanguage(language)
                .setPreferredAudioRoleFlags(roleFlags)
        )
    }

    /**
     * Sorts highest resolution first, so 1080 comes before 720.
     */
    class DescendingResolutionComparator<T : VideoResolution> : Comparator<T> {
        override fun compare(resolutionA: T, resolutionB: T): Int {
            // Compare in reverse order for descending order
            return compareValues(resolutionB.resolution, resolutionA.resolution)
        }
    }

    class InitTimePreviewListener(private val owner: NewPlayerFragment) : YouTubeTimeBarPreview.Listener {
        override fun onPreviewPositionUpdate(previewRect: Rect) {
            val controlsBb = owner._binding?.player?.getBinding()?.exoBasicControls?.getBoundingBox()

            controlsBb?.let { rect ->
                owner._binding?.player?.getBinding()?.exoBasicControls?.let {
                    // isInvisible keeps the view's layout space, so the controls do not shift and
                    // their bounding box stays measurable while the preview covers them.
                    it.isInvisible = Rect.intersects(previewRect, rect)
                }
            }

            val progressBb = owner._binding?.player?.getBinding()?.exoTime?.getBoundingBox()

            progressBb?.let { rect ->
                owner._binding?.player?.getBinding()?.exoTime?.let {
                    it.isInvisible = Rect.intersects(previewRect, rect)
                }
            }
        }
    }

    class YTimeBarScrubListener(private val owner: NewPlayerFragment) : TimeBar.OnScrubListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            // Scrubbing has no effect while the player is minimized.
            if (owner.isMiniPlayer) return
            owner._binding!!.player.showController()
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            if (owner.isMiniPlayer) return
            val myFormatBuilder = StringBuilder()
            val myFormatter = Formatter(myFormatBuilder, Locale.getDefault())
            owner.getPlayerBinding().exoPosition.text =
                Util.getStringForTime(myFormatBuilder, myFormatter, position)
            // Keeps the controller from auto-hiding while the finger is still moving.
            owner._binding!!.player.cancelHideControllerTask()

        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            if (owner.isMiniPlayer) return
            // Only the final position is seeked; moves only update the label. The seek happens
            // even when canceled is true.
            owner.viewModel.player.seekToCurrentItem(5, position)
            timeBar.setPosition(position)
            owner._binding!!.player.enqueueHideControllerTask()
        }

    }

    class HideTapToLockRunnable(private val owner: NewPlayerFragment) : Runnable {
        override fun run() {
            owner.getPlayerBinding().tapToLock.visibility = View.GONE
            // lockPlayer receives the value from before the toggle on the next line.
            owner.lockPlayer(owner.isPlayerLocked)
            owner.isPlayerLocked = owner.isPlayerLocked xor true
        }
    }

    class TransitionListener(private val owner: NewPlayerFragment) : TransitionAdapter() {
        override fun onTransitionChange(
            motionLayout: MotionLayout?,
            startId: Int,
            endId: Int,
            progress: Float,
        ) {
            // Callbacks can arrive after the view is destroyed, so they are ignored then.
            if (owner._binding == null) return
            owner.mainMotionLayout.progress = abs(progress)
            owner.disableController()
            owner.descViewModel.setDescSheetExpand(targetState = false, verticalSwipeEnabled = false)
            // These ids are stored so onTransitionCompleted can tell which end was reached.
            owner.eId = endId
            owner.sId = startId
            motionLayout?.let {
                // Zoom and status bar reset apply only when moving away from the layout's start
                // state.
                if (it.startState == startId) {
                    owner._binding!!.player.resizeMode =
                        AspectRatioFrameLayout.RESIZE_MODE_ZOOM
                    owner.resetStatusBar(null)
                }
            }
        }

        override fun onTransitionCompleted(motionLayout: MotionLayout?, id: Int) {
            if (owner._binding == null) return
            when (id) {
                // If eId equals sId, this branch wins.
                owner.eId -> {
                    owner.playerViewModel.isMiniPlayerVisible.value = true
                    owner.disableController()

                    if (owner.isUnauthorized) owner.setRestriction(true)
                    if (owner.eventType in listOf("upcoming", "canceled")) owner.setUpComing(true)
                    if (owner.eventType == "finished") owner.setUpFinished(true)
                    owner.descViewModel.setDescSheetExpand(null, verticalSwipeEnabled = false)
                    owner.mainMotionLayout.progress = 1f
                    (owner.activity as MainActivity).requestOrientationChange()
                }

                owner.sId -> {
                    owner.playerViewModel.isMiniPlayerVisible.value = false
                    if (!owner.isUnauthorized) {
                        owner._binding!!.player.useController = owner.eventType != "finished"
                        // A paused live or on-demand event keeps its controls visible.
                        if (owner.isInPause && owner.eventType in listOf("live", "ondemand")) {
                            owner._binding!!.player.showControllerPermanently()
                        }
                    }
                    if (owner.isUnauthorized) owner.setRestriction(false)
                    if (owner.eventType in listOf("upcoming", "canceled")) owner.setUpComing(false)
                    if (owner.eventType == "finished") owner.setUpFinished(false)
                    owner.descViewModel.setDescSheetExpand(true, verticalSwipeEnabled = false)
                    owner.mainMotionLayout.progress = 0f

                    if (PlayerHelper.getAutoFullscreenEnabled())
                        owner.getMainActivity().requestedOrientation = SCREEN_ORIENTATION_SENSOR
                    else owner.getMainActivity().requestedOrientation = owner.getMainActivity().getScreenOrientationPref()
                }
            }
        }
    }

    class FullscreenDialog(private val owner: NewPlayerFragment, context: Context) : Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
        /**
         * super is not called, so Back never dismisses this dialog. With auto fullscreen on, Back
         * does nothing.
         */
        override fun onBackPressed() {
            owner.activity ?: return
            if (!PlayerHelper.getAutoFullscreenEnabled()) owner.unsetFullscreen()
        }
    }
}
