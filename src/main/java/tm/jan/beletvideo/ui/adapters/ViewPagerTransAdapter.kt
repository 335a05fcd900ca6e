/*
 * Pages come from fragmentList, which the caller must fill before the pager reads the count. Each
 * position returns the stored instance and never a new one.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tm.jan.beletvideo.ui.fragments.AllTransactionsFragment

class ViewPagerTransAdapter(fragment: AllTransactionsFragment) :
    FragmentStateAdapter(fragment) {

    val fragmentList = arrayListOf<Fragment>()
    override fun createFragment(position: Int): Fragment = fragmentList[position]
    override fun getItemCount() = fragmentList.size
}
