/*
 * Shows categories as rows with a thumbnail and a title, and passes the tapped category's id to
 * the onItemClick callback the caller supplies; what happens after a tap is decided entirely by
 * that callback.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.MainCategory
import tm.jan.beletvideo.databinding.CategoryRowYBinding
import tm.jan.beletvideo.helpers.ImageHelper

class AllCategoriesAdapter(
    val category: List<MainCategory>,
    val onItemClick: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class MainViewHolder(val binding: CategoryRowYBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    override fun getItemCount(): Int {
        return category.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return MainViewHolder(
            CategoryRowYBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.category_row_y,
                    parent,
                    false
                )
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as MainViewHolder
        val currentCategory = category[position]

        holder.binding.apply {
            // A null or empty thumbnail shows the bundled placeholder instead of calling the
            // loader; in the other branch the !! holds because isNullOrEmpty has already ruled out
            // null.
            if (currentCategory.thumbnail.isNullOrEmpty()) {
                imageView.setImageResource(R.drawable.placeholder_image)
            } else {
                ImageHelper.loadImage(currentCategory.thumbnail!!, imageView)
            }

            title.text = currentCategory.title

            // The callback receives the category id, not the adapter position, so the caller needs
            // no access to the list to identify the tap.
            rootView.setOnClickListener {
                onItemClick.invoke(
                    currentCategory.id
                )
            }
        }
    }
}
