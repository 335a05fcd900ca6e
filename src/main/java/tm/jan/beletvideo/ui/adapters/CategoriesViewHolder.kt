package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.CategoryRowBinding

/**
 * A simple [RecyclerView.ViewHolder] for the [CategoriesAdapter].
 */
class CategoriesViewHolder(val binding: CategoryRowBinding) : RecyclerView.ViewHolder(binding.rootView)
