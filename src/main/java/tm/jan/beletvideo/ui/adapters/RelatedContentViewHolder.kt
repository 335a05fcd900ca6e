/*
 * Holds a movie row binding so the adapter reaches row views directly.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.MovieRowBinding

class RelatedContentViewHolder(
    val binding: MovieRowBinding
) : RecyclerView.ViewHolder(binding.rootView)
