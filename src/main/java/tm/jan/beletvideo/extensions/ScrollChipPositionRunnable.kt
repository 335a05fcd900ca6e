/*
 * Posted by scrollChipPosition to smooth-scroll the bar to a precomputed x offset later, using the
 * target's top as y.
 */
package tm.jan.beletvideo.extensions

import android.view.View
import android.widget.HorizontalScrollView

class ScrollChipPositionRunnable(
    private val scrollView: HorizontalScrollView,
    private val scrollPx: Int,
    private val target: View
) : Runnable {
    override fun run() {
        scrollView.smoothScrollTo(scrollPx, target.top)
    }
}
