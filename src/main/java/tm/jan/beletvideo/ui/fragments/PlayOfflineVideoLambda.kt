/*
 * A Content callback that starts offline playback of the given item, then refreshes the playlist
 * thumbnails.
 */
package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.CoroutineScope
import tm.jan.beletvideo.api.model.Content

class PlayOfflineVideoLambda(private val fragment: PlayerFragment, private val scope: CoroutineScope) :
    (Content) -> Unit {
    override fun invoke(it: Content) {
        fragment.playNextOffline(it.id, it.hls, it.title, it.viewsCount, it.thumbnail)
        // Any failure while refreshing thumbnails is discarded.
        runCatching {
            fragment.initializePlaylistThumbs()
        }
    }
}
