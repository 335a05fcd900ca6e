/*
 * Shows a list of categories, each row with a title and up to three thumbnail images, and opens
 * the sports screen for the tapped category. onCreateViewHolder inflates the category_row layout
 * into a CategoriesViewHolder, and onBindViewHolder fills that holder from the category at the
 * same position and sets its click handler.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Category
import tm.jan.beletvideo.databinding.CategoryRowBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.ui.activities.MainActivity

class CategoriesAdapter(
        private val activity: FragmentActivity?,
        private val categories: List<Category>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return categories.size
    }

    /**
     * The cast to CategoriesViewHolder holds because onCreateViewHolder only ever makes that type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as CategoriesViewHolder
        val category = categories[position]

        val thumbnails = category.thumbnails
        // Only indexes 0 to 2 map to an image view, so a fourth thumbnail and any after it are
        // skipped, and a null thumbnail list loads nothing.
        thumbnails?.let {
            for ((index, item) in thumbnails.withIndex()) {
                when (index) {
                    0 -> {
                        ImageHelper.loadImage(item, viewHolder.binding.leagueThumb1)
                    }
                    1 -> {
                        ImageHelper.loadImage(item, viewHolder.binding.leagueThumb2)
                    }
                    2 -> {
                        ImageHelper.loadImage(item, viewHolder.binding.leagueThumb3)
                    }
                }
            }
        }

        viewHolder.binding.categoryTitle.text = category.title

        // This requires activity to be a MainActivity. The bundle passes categoryId and
        // category_title to the sportsFragment destination.
        viewHolder.binding.rootView.setOnClickListener {
            (activity as MainActivity).navController.navigate(
                R.id.sportsFragment,
                bundleOf("categoryId" to category.categoryId, "category_title" to category.title),
                null
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context).inflate(R.layout.category_row, parent, false)
        val binding = CategoryRowBinding.bind(root)
        return CategoriesViewHolder(binding)
    }
}
