/*
 * A swipe-to-refresh reloads the fragment's contents adapter, or does nothing while it is null.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HistoryContentRefreshListener(private val fragment: HistoryContentFragment) :
        SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.contentsAdapter?.refresh()
    }
}
