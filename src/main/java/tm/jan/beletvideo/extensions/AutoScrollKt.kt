/*
 * Helpers that return screens and chip bars to known scroll positions. resetScroll walks a view
 * tree, expanding app bars and scrolling the first scrollable container in each group back to its
 * start. The chip helpers work out a horizontal offset from the screen center and post the scroll
 * to the view's message queue instead of running it at once.
 */
package tm.jan.beletvideo.extensions

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.ScrollView
import androidx.core.view.iterator
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import timber.log.Timber

fun ViewGroup?.resetScroll() {
    if (this == null) return
    if (childCount == 0) return
    // A scrollable child ends the loop of the group it sits in, and nested groups are searched
    // recursively; a child that is not a group becomes a null receiver and returns at once.
    for (child in this) {
        (child as? AppBarLayout)?.setExpanded(true)
        when (child) {
            is ScrollView -> {
                child.smoothScrollTo(0, 0)
                return
            }

            is NestedScrollView -> {
                // Scrolls by the negative of the current offsets, which lands at 0,0.
                child.smoothScrollBy(0 - child.scrollX, 0 - child.scrollY)
                return
            }

            is RecyclerView -> {
                child.scrollToPosition(0)
                return
            }

            else -> {
                Timber.tag("Taboo").i("Scrollview is called")
                (child as? ViewGroup).resetScroll()
            }
        }
    }
}

fun ViewPager2.findCurrentFragment(fm: FragmentManager): Fragment? {
    // Matches FragmentStateAdapter's tag, "f" plus the item id, which equals the position only
    // while item ids are not overridden; page 2 gives "f2".
    val currentFragmentTag = "f$currentItem"
    return fm.findFragmentByTag(currentFragmentTag)
}

/**
 * Replaces each chip's click listener, and children that are not Chips are skipped; the callback
 * runs only when the chip reports itself checked at click time.
 */
fun ChipGroup.scrollToTop(onChipChecked: () -> Unit) {
    for (child in this) {
        (child as? Chip)?.apply {
            setOnClickListener {
                if (isChecked)
                    onChipChecked()
            }
        }
    }
}

/**
 * Scrolls the chip bar so the chip with [checkedChipId] sits in the middle of the screen; chips
 * left of the middle scroll the bar to the start.
 */
fun HorizontalScrollView.scrollChipPosition(checkedChipId: Int) {
    val chip = findViewById<View>(checkedChipId) ?: return
    val center = Resources.getSystem().displayMetrics.widthPixels / 2
    // Example: on a 1080 px wide screen the center is 540, so a chip with left 800 and width 200
    // gives 800 - 540 + 100 = 360.
    val targetX = if (chip.left < center) 0 else chip.left - center + chip.width / 2
    post(ScrollChipPositionRunnable(this, targetX, chip))
}

/**
 * Same for the chip tagged [tag] in the home bar, whose first 72 dp are taken by the explore button.
 */
fun HorizontalScrollView.scrollToCenter(tag: String) {
    val chip = findViewWithTag<View>(tag) ?: return
    val center = Resources.getSystem().displayMetrics.widthPixels / 2
    val adjustedLeft = chip.left + 72f.dpToPx()
    val targetX = if (adjustedLeft < center) 0 else adjustedLeft - center + chip.width / 2
    post(ScrollToCenterRunnable(this, targetX, chip))
}
