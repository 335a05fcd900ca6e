/*
 * Plays the previous queue entry on click, and does nothing when getPrev returns null.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.util.PlayingQueue

class PlayerFragmentPrevClickListener(private val fragment: PlayerFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        PlayingQueue.getPrev()?.let { queueItem ->
            fragment.playNextOffline(
                videoId = queueItem.youtubeId,
                url = synchronized(PlayingQueue.queue) {
                    // Reads the stream URL under the queue's monitor, at one before the current
                    // index. getOrNull gives null when that index is out of range.
                    PlayingQueue.queue.getOrNull(PlayingQueue.currentIndex() - 1)?.hls
                },
                title = queueItem.title,
                views = queueItem.viewsCount,
                thumbnail = queueItem.thumbnail
            )
        }
    }
}
