/*
 * On click, classId 0 opens the channel of the PlayerFragment's current video and then moves both
 * motion layouts to their end state. Any other classId refreshes an EventListAdapter.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.EventListAdapter
import tm.jan.beletvideo.helpers.NavigationHelper

class PlayerClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                fragment.video?.let {
                    // Without a MainActivity host the click does nothing, so no navigation starts
                    // and no layout moves.
                    val mainActivity = (fragment.activity as? MainActivity) ?: return
                    NavigationHelper.navigateChannel(
                        0,
                        fragment.requireContext(),
                        it.channelYoutubeId
                    )
                    // Both transitions run only after navigation to the channel has been
                    // requested, and only when a video is set.
                    mainActivity.binding.mainMotionLayout.transitionToEnd()
                    fragment.binding.playerMotionLayout.transitionToEnd()
                }
            }

            else -> (target as EventListAdapter).refresh()
        }
    }
}
