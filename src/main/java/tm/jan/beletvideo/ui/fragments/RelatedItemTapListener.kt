/*
 * Plays the tapped related item, then resets the full sheet's expansion with null. runCatching
 * keeps a failure in that reset from escaping the tap handler.
 */
package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.CoroutineScope
import tm.jan.beletvideo.api.model.Content

class RelatedItemTapListener(private val fragment: PlayerFragment, private val scope: CoroutineScope) :
    (Content) -> Unit {
    override fun invoke(it: Content) {
        fragment.playNextVideo(it.id, it.source, it.title, it.viewsCount, it.thumbnail)
        runCatching {
            fragment.viewModel.setFullSheetExpand(null)
        }
    }
}
