/*
 * Scrolls the fragment's chip bar to the checked chip id, and does nothing once the view is gone.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.extensions.scrollToCenter

class BrowseHomeBarScroll(
    private val fragment: BrowseFragment
) : Runnable {
    override fun run() {
        fragment._binding?.homeBar?.scrollToCenter(fragment.checkedChip.toString())
    }
}
