/*
 * Handles a click in one of three ways chosen by classId, casting the untyped target at click
 * time, so the object passed must match the id. With 0 it shuffles the part of the playing queue
 * that comes after the current item and redraws the queue adapter. With 1 it toggles the player
 * fragment's fullscreen state. Any other id refreshes the playlists adapter.
 */
package tm.jan.beletvideo.ui.sheets

import android.view.View
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.adapters.PlayingQueueAdapter
import tm.jan.beletvideo.ui.adapters.PlaylistsPrAdapter
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.util.PlayingQueue

class QueueClickListener(
    private val target: Any,
    private val classId: Int = 0
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val videos = PlayingQueue.videos.toMutableList()
                val currentIndex = PlayingQueue.currentIndex()
                // Only items after the current index are shuffled; for example [a, b, c, d, e]
                // with current index 1 keeps [a, b] and appends c, d and e in random order. With
                // current index -1 the whole list is shuffled.
                val shuffleNeeded = videos.filterIndexed { index, _ -> index > currentIndex }
                videos.removeAll(shuffleNeeded)
                videos.addAll(shuffleNeeded.shuffled())
                PlayingQueue.queue.apply {
                    clear()
                    addAll(videos)
                }
                (target as PlayingQueueAdapter).notifyDataSetChanged()
            }
            1 -> {
                target as NewPlayerFragment
                // The manual toggle applies only when auto fullscreen is off; otherwise the user
                // gets a toast instead.
                if (!PlayerHelper.autoFullscreenEnabled) {
                    target.playerViewModel.isFullscreen.value.let {
                        // Only an explicit false enters fullscreen; true or null both leave it.
                        if (it == false) target.setFullscreen()
                        else target.unsetFullscreen()
                    }
                } else target.context?.toastFromMainThread(R.string.auto_rotation)
            }
            else -> {
                target as PlaylistsPrAdapter
                target.refresh()
            }
        }
    }
}
