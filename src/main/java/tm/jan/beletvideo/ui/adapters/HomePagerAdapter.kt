package tm.jan.beletvideo.ui.adapters

import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import tm.jan.beletvideo.api.model.MainCategory

class HomePagerAdapter(
    fm: FragmentManager,
    val categories: ArrayList<MainCategory>
) : FragmentStatePagerAdapter(fm) {
    /**
     * There is one page per category, and titles come from the same list.
     */
    override fun getCount() = categories.size
    override fun getPageTitle(position: Int) = categories[position].title

}
