/*
 * Handles swipe-to-refresh by reloading the paging adapter. If the adapter property is still
 * uninitialized, the pull is ignored.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SavedContentsRefreshListener(
    private val fragment: SavedContentsFragment
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        try {
            fragment.savedContentsAdapter.refresh()
        } catch (e: UninitializedPropertyAccessException) {
            // Adapter not created yet, nothing to refresh
        }
    }
}
