package tm.jan.beletvideo.ui.sheets

import android.view.View
import tm.jan.beletvideo.ui.fragments.BrowseFragment

/**
 * Posted once the genre chips are laid out (GenreChipsUpdater): the chip placeholders give way to
 * the chips and the explore button, as FetchStatusHandler does when the chips have loaded.
 */
class BrowseFragmentHideChipsBottomSheet(private val fragment: BrowseFragment) : Runnable {
    override fun run() {
        // Does nothing once the fragment's view has been destroyed.
        val binding = fragment._binding ?: return
        binding.shimmerExplore.visibility = View.GONE
        binding.shimmerChips.visibility = View.GONE
        binding.explorer.visibility = View.VISIBLE
    }
}
