/*
 * Supplies the two watch-history tabs. Each tab is a WatchHistoryContentFragment with a
 * content_type argument of either video or film.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tm.jan.beletvideo.ui.fragments.WatchHistoryContentFragment

class ViewPagerHistoryAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> WatchHistoryContentFragment().apply {
                arguments = bundleOf(
                    "content_type" to "video",
                )
            }

            1 -> WatchHistoryContentFragment().apply {
                arguments = bundleOf(
                    "content_type" to "film",
                )
            }

            else -> throw IllegalArgumentException("Invalid tab position")
        }

    }
}
