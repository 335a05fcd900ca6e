/*
 * Reacts to a chip selection by rebinding the feed list to the view model's feed flow, either
 * unfiltered or with every emitted paging snapshot filtered by the week, month or unwatched rule.
 * It then posts a task that scrolls the chip bar to the chosen chip.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.paging.filter

import com.google.android.material.chip.ChipGroup
import com.alderia.R

import kotlinx.coroutines.flow.map

class SubscriptionsFragmentChipFilterListener(
    private val f: SubscriptionsFragment,
): ChipGroup.OnCheckedStateChangeListener {

    override fun onCheckedChanged(chips: ChipGroup, list: MutableList<Int>) {
        // An id that matches no branch, such as when no chip is checked, keeps the current
        // binding.
        when(chips.checkedChipId) {
            R.id.chip_all_feed -> {
                f.bindState(f._binding!!, f.viewModel.feedFlow)
            }

            R.id.chip_this_week -> {
                f.bindState(f._binding!!, f.viewModel.feedFlow.map { it.filter(SubscriptionsFragmentWithinWeekFilter()) })
            }

            R.id.chip_this_month -> {
                f.bindState(f._binding!!, f.viewModel.feedFlow.map { it.filter(SubscriptionsFragmentWithinMonthFilter()) })
            }

            R.id.chip_unwatched -> {
                f.bindState(f._binding!!, f.viewModel.feedFlow.map { it.filter(SubscriptionsFragmentUnwatchedFilter()) })
            }
        }
        // This is posted even when no branch above matched.
        chips.post(SubscriptionsFragmentChipTask(f, chips))
    }

}
