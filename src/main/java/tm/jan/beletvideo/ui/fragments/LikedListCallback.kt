/*
 * Shows a LibraryFragment's liked videos, or its empty-state view when the list is empty.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isVisible
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.ui.adapters.LibraryAdapter

internal class LikedListCallback(private val fragment: LibraryFragment) : (List<Content?>?) -> Unit {
    override fun invoke(likesXList: List<Content?>?) {
        if (likesXList == null) return
        fragment._binding?.apply {
            showAllLiked.isVisible = likesXList.isNotEmpty()
            likedRecView.isVisible = likesXList.isNotEmpty()
            emptyLikedLib.isVisible = likesXList.isEmpty()
            // The adapter is replaced on every non-null update, even for an empty list, and null
            // entries are dropped.
            likedRecView.adapter =
                LibraryAdapter(fragment.requireActivity(), ArrayList(likesXList.filterNotNull()))
        }
    }
}
