/*
 * Routes a tap to one of three actions. A related event is found again in EventQueue.relEvents and
 * handed to its tap listener. A liked-videos fragment starts playback. A player fragment opens a
 * report dialog for its current video. target is cast to the type that classId expects, so a
 * mismatched pair throws ClassCastException on click.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View

import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.dialogs.ReportDialog
import tm.jan.beletvideo.ui.fragments.LikedVideosFragment
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.util.EventQueue

import timber.log.Timber

// Shared click listener; classId selects how the target is handled:
// 0 = related event, 1 = liked videos, anything else = report dialog for the player's video.
class EndorseClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                // Matching by eventId means a tap still finds the event if the queue changed after
                // binding; an index of -1 becomes null and the tap does nothing.
                val position =
                    EventQueue.relEvents.toList().indexOfFirst { (target as Event).eventId == it.eventId }
                        .let { if (it > -1) it else null }
                if (position != null) {
                    try {
                        val videoDto = EventQueue.relEvents[position]
                        EventQueue.onRelEventTapListener.invoke(videoDto)
                    } catch (e: Exception) {
                        Timber.tag(EventQueue.TAG()).e("lifecycle already ended $e")
                    }
                }
            }

            1 -> {
                (target as LikedVideosFragment).playLiked(false)
            }

            else -> {
                val fragment = (target as PlayerFragment)
                if (fragment.videoId != null) {
                    val dialog = ReportDialog(fragment.videoId!!, "video", fragment.isAutoQueue)
                    // Checks for an existing dialog under the same tag, so repeated taps do not
                    // stack a second report dialog.
                    if (fragment.childFragmentManager.findFragmentByTag(ReportDialog::class.java.name) == null)
                        dialog.show(
                            fragment.childFragmentManager,
                            ReportDialog::class.java.name
                        )
                }
            }
        }
    }
}
