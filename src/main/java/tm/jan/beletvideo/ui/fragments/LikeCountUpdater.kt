/*
 * Updates the ticker-style like count with animation. Its scroll direction follows whether the new
 * count is lower or higher than the number currently shown.
 */
package tm.jan.beletvideo.ui.fragments

import android.text.TextUtils
import tm.jan.beletvideo.extensions.formatShort
import tm.jan.beletvideo.ui.views.ticker.TickerView

class LikeCountUpdater(private val fragment: PlayerFragment) : Function1<Long, Unit> {
    override fun invoke(l: Long) {
        val likeCount = fragment._binding?.likeCount ?: return
        val text = likeCount.text
        if (text != null) {
            // Text that is empty or holds non-digits counts as 0, so the ticker then scrolls up.
            // For example, text "12" with l = 5 scrolls down.
            val currentCount = if (text.isNotEmpty() && TextUtils.isDigitsOnly(text)) text.toInt() else 0
            likeCount.setPreferredScrollingDirection(
                if (currentCount > l) {
                    TickerView.ScrollingDirection.DOWN
                } else {
                    TickerView.ScrollingDirection.UP
                }
            )

            val context = fragment.requireContext()
            likeCount.setText(formatShort(context, l), true)
        }
    }
}
