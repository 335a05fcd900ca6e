/*
 * Plays the next video in a LivePlayerFragment. The response must be a Content, or the cast
 * throws; its id, source, title, view count and thumbnail go to playNextVideo.
 */
package tm.jan.beletvideo.ui.sheets

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment

class LivePlayerNextVideoListener(private val fragment: LivePlayerFragment) : (Any?) -> Unit {
    override fun invoke(response: Any?) {
        val content = response as Content

        fragment.playNextVideo(
            content.id,
            content.source,
            content.title,
            content.viewsCount,
            content.thumbnail
        )
    }
}
