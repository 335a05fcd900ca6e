/*
 * Feeds a pager with one fragment page per MainCategory, and each page is titled with its
 * category's title. getItem builds a fresh fragment from the category at that position and passes
 * the category's data to it through arguments.
 */
package tm.jan.beletvideo.ui.adapters

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import tm.jan.beletvideo.api.model.MainCategory
import tm.jan.beletvideo.ui.fragments.CategoriesFragment
import tm.jan.beletvideo.ui.fragments.ContentsFragment

class HomePagerAdapter(
    fm: FragmentManager,
    val categories: List<MainCategory>
) : FragmentStatePagerAdapter(fm) {
    /**
     * Page count and titles follow the categories list by position.
     */
    override fun getCount() = categories.size
    override fun getPageTitle(position: Int) = categories[position].title

    /**
     * The "All" entry (id -1) lists the categories; every other page lists its category's contents
     * with the category's genres as chips.
     */
    override fun getItem(position: Int): Fragment {
        val category = categories[position]
        return if (category.id == -1) {
            CategoriesFragment().apply {
                // The categories page receives the whole list, including the id -1 entry itself.
                arguments = Bundle().apply { putParcelableArrayList("categories", ArrayList(categories)) }
            }
        } else {
            ContentsFragment().apply {
                arguments = Bundle().apply {
                    putInt("content_category_id", category.id)
                    putString("content_type", category.type)
                    putParcelableArrayList("genres", ArrayList(category.genres))
                    // Null sub-genres become an empty list, so this key is always present.
                    putParcelableArrayList("SUB_GENRES", ArrayList(category.subGenres.orEmpty()))
                }
            }
        }
    }
}
