package tm.jan.beletvideo.ui.fragments

import android.content.res.Resources
import android.view.View

import com.google.android.material.chip.ChipGroup

import tm.jan.beletvideo.extensions.ScrollChipPositionRunnable as ScrollChipPosition

class SubscriptionsFragmentChipTask(
    private val f: SubscriptionsFragment,
    private val chips: ChipGroup,
) :Runnable {

    override fun run() {
        // Returns without scrolling when the binding is gone or no chip has the checked id.
        val scrollView = f._binding?.filterBarSub ?: return
        val selectedChipView = scrollView.findViewById<View>(chips.checkedChipId) ?: return

        // Center the selected chip on screen, or stay at the start if it is already in the left half
        val targetX = (selectedChipView.left - (Resources.getSystem().displayMetrics.widthPixels / 2)).let {
            // With a 1080px screen (half is 540), a chip whose left is 300 gives 0, and a 200-wide
            // chip whose left is 800 gives 800-540+100 = 360.
            if (selectedChipView.left < (Resources.getSystem().displayMetrics.widthPixels / 2))
                0
            else
                it + (selectedChipView.width / 2)
        }
        scrollView.post(ScrollChipPosition(scrollView, targetX, selectedChipView))
    }
}
