package tm.jan.beletvideo.ui.fragments

import kotlin.Unit

import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.ui.views.ticker.TickerView

    /**
     * An implementation of a callback used for updating the ticker of an event's view count.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this update callback is set
     * */

    class ViewsCountUpdate(private val fragment: NewPlayerFragment): (Long?) -> Unit {
        override fun invoke(newViews: Long?) {
            val eventInfo = fragment.eventInfo
            // A null count or no loaded event leaves the ticker unchanged.
            if (newViews != null && eventInfo != null) {
                val binding = fragment._binding!!
                // A missing previous count is taken as 0, so the ticker scrolls up; e.g. 120 to 95
                // scrolls down, 95 to 120 up.
                val scrollDirection = if ((eventInfo.views ?: 0L) > newViews) {
                    TickerView.ScrollingDirection.DOWN
                } else {
                    TickerView.ScrollingDirection.UP
                }
                binding.playerViewsInfo.apply {
                    setPreferredScrollingDirection(scrollDirection)
                    setText(Localization.localizeWatchCount(fragment.requireContext(), newViews), true)
                }
                // Stored after display so the next update compares against this count.
                eventInfo.views = newViews
            }
        }
    }
