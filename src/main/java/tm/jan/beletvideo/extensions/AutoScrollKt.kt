package tm.jan.beletvideo.extensions

import android.view.ViewGroup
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
    // Every AppBarLayout met is expanded. The first ScrollView, NestedScrollView or RecyclerView
    // found scrolls to the top and ends this level's loop.
    for (child in this) {
        (child as? AppBarLayout)?.setExpanded(true)
        when (child) {
            is ScrollView -> {
                child.smoothScrollTo(0, 0)
                return
            }

            is NestedScrollView -> {
                // Scrolls back by the current offset, which brings both axes to zero.
                child.smoothScrollBy(0 - child.scrollX, 0 - child.scrollY)
                return
            }

            is RecyclerView -> {
                child.scrollToPosition(0)
                return
            }

            else -> {
                // Recursion into a child group only returns from that nested call, so siblings
                // here are still visited.
                Timber.tag("Taboo").i("Scrollview is called")
                (child as? ViewGroup).resetScroll()
            }
        }
    }
}

/**
 * Relies on FragmentStateAdapter tagging fragments "f" plus the item id. The id matches
 * currentItem only while getItemId is not overridden.
 */
fun ViewPager2.findCurrentFragment(fm: FragmentManager): Fragment? {
    val currentFragmentTag = "f$currentItem"
    return fm.findFragmentByTag(currentFragmentTag)
}

/**
 * Replaces any existing click listener on each chip. The callback fires only if the chip is
 * checked after the click.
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
