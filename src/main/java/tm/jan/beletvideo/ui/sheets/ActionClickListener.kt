/*
 * Handles a click in one of two ways chosen by classId, casting the untyped target at click time,
 * so the object passed must match the id. With 0 it rewrites the shared playing queue in reverse
 * order and redraws the queue adapter. With any other id it treats the target as the player
 * fragment and, once an HLS stream is present and playback is ready, calls resetAmbient(false),
 * hides the player controls and asks the activity to enter picture-in-picture.
 */
package tm.jan.beletvideo.ui.sheets

import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.adapters.PlayingQueueAdapter
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.util.PlayingQueue
import timber.log.Timber

class ActionClickListener(
    private val target: Any,
    private val classId: Int = 0
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                // The reversed list is built before the queue is cleared, so for example videos
                // [a, b, c] end up as queue [c, b, a].
                val reversedList = PlayingQueue.videos.reversed()
                PlayingQueue.queue.apply {
                    clear()
                    addAll(reversedList)
                }
                (target as PlayingQueueAdapter).notifyDataSetChanged()
            }
            else -> {
                target as NewPlayerFragment
                // Picture-in-picture is tried only when the event has a non-blank HLS address and
                // the player reports it is ready; otherwise the click does nothing.
                if (!target.eventInfo.hls.isNullOrBlank() && target.isPlaybackReady) {
                    target.resetAmbient(false)
                    target._binding?.player?.hideController()
                    try {
                        with(target.requireActivity()) {
                            val params = target.pipParams
                            // The picture-in-picture API exists from Android O, and only devices
                            // declaring the feature are asked; elsewhere the click hides the
                            // controls but stays inline.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                            ) enterPictureInPictureMode(params.toPictureInPictureParams())
                        }
                    } catch (e: Exception) {
                        // Any exception from the activity lookup or the mode switch is logged
                        // under the fragment's tag and not rethrown.
                        Timber.tag(target.TAG()).e(e.toString())
                    }
                }
            }
        }
    }
}
