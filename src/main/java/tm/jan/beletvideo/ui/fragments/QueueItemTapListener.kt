/*
 * A queue tap plays the tapped item using its id, source, title, view count and thumbnail. Unless
 * auto-queue is on, it then refreshes the playlist thumbnails, and any exception from that refresh
 * is swallowed.
 */
package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.CoroutineScope
import tm.jan.beletvideo.api.model.Content

class QueueItemTapListener(private val fragment: PlayerFragment, private val scope: CoroutineScope) :
    (Content) -> Unit {
    override fun invoke(it: Content) {
        fragment.playNextVideo(it.id, it.source, it.title, it.viewsCount, it.thumbnail)
        runCatching {
            if (!fragment.isAutoQueue)
                fragment.initializePlaylistThumbs()
        }
    }
}
