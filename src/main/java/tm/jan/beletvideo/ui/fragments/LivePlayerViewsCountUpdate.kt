/*
 * Updates the live view counter. It picks the scroll direction by comparing against the stored
 * count, shows the localized count with animation, then stores it so the next update compares
 * against it. Null counts, or a missing stream info, are ignored.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.ui.views.ticker.TickerView

class LivePlayerViewsCountUpdate(private val fragment: LivePlayerFragment) : Function1<Long?, Unit> {
    override fun invoke(longValue: Long?) {
        if (longValue != null && fragment.streamInfo != null) {
            // Throws if the view is gone while stream info is still set.
            val binding = fragment._binding!!
            // Scroll the counter down when the count decreased
            val direction = if ((fragment.streamInfo.viewsCount ?: 0L) > longValue)
                // E.g. stored 1200 and new 1150 scrolls down; equal counts scroll up, and a
                // missing stored count counts as 0.
                TickerView.ScrollingDirection.DOWN else TickerView.ScrollingDirection.UP
            binding.playerViewsInfo.setPreferredScrollingDirection(direction)
            binding.playerViewsInfo.setText(
                Localization.localizeWatchCount(fragment.requireContext(), longValue),
                true
            )
            fragment.streamInfo.viewsCount = longValue
        }
    }
}
