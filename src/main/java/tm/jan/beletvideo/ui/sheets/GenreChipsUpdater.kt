/*
 * Callback that rebuilds BrowseFragment's genre chip group from a newly delivered genre list. A
 * null list or a destroyed view returns early and leaves the current chips untouched. Otherwise
 * every old chip is removed and one chip per genre is added. Afterwards the chip count is recorded
 * and BrowseFragmentHideChipsBottomSheet is posted to run after the group processes the change.
 */
package tm.jan.beletvideo.ui.sheets

import com.google.android.material.chip.Chip
import com.alderia.R
import tm.jan.beletvideo.api.model.Genre
import tm.jan.beletvideo.ui.fragments.BrowseFragment

class GenreChipsUpdater(private val fragment: BrowseFragment) : (List<Genre>?) -> Unit {

    override fun invoke(t: List<Genre>?) {
        val localGenres = t ?: return
        val binding = fragment._binding ?: return
        with(binding) {
            // Removes all chips currently in the group before the new genre chips are added.
            if (homeChips.childCount >= 1)
                homeChips.removeViews(0, homeChips.childCount)
            for (item in localGenres) {
                val chip =
                    fragment.layoutInflater.inflate(
                        R.layout.single_home_chip,
                        homeChips,
                        false
                    ) as Chip
                chip.apply {
                    id = item.id
                    // The tag holds the string form of the id, e.g. id 7 gives tag "7".
                    tag = item.id.toString()
                    text = item.title
                    // At most one chip is checked: the one whose id equals the fragment's
                    // checkedChip.
                    isChecked = fragment.checkedChip == item.id
                }
                homeChips.addView(chip)
            }
            fragment.chipCount = homeChips.childCount
            // post defers the runnable until the chip views have been added to the queue.
            homeChips.post(BrowseFragmentHideChipsBottomSheet(fragment))
        }
    }
}
