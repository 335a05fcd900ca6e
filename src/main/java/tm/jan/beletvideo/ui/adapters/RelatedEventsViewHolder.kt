/*
 * Holds a related-event row binding whose rootView is the holder's itemView.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.EventRowRelatedBinding

class RelatedEventsViewHolder(
    val binding: EventRowRelatedBinding
) : RecyclerView.ViewHolder(binding.rootView)
