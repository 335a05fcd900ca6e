/*
 * Calls the fragment's scroll-end handler when the nested scroll view reaches its bottom while
 * scrolling down, unless the fragment is restricted.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.widget.NestedScrollView
import tm.jan.beletvideo.extensions.dpToPx

class PlayerScrollListener(val fragment: PlayerFragment) : NestedScrollView.OnScrollChangeListener {
    override fun onScrollChange(
        v: NestedScrollView,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        if (fragment.isRestricted) return

        val playerHeight = fragment._binding?.playerTitleLayout?.measuredHeight ?: 45f.dpToPx()

        // The bottom is reached when scrollY equals content height minus viewport height, for
        // example 2000 - 800 = 1200. The scrollY > oldScrollY check skips events that do not move
        // downward.
        if (scrollY == (v.getChildAt(0)
                .measuredHeight - v.measuredHeight) && scrollY > oldScrollY
        ) {
            fragment.onScrollEnd()
        }
    }
}
