/*
 * A swipe-to-refresh reloads the contents adapter and sets needScroll, and the spinner is turned
 * off at once.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ContentsRefreshListener(val fragment: ContentsFragment) :
            SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                fragment.contentsAdapter?.refresh()
                fragment.needScroll = true
                fragment._binding?.filmsRefresh?.isRefreshing = false
            }
        }
