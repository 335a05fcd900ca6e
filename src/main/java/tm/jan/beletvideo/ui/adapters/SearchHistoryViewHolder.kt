/*
 * Carries a search-history row binding so adapters can reach its views directly.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.SearchHistoryRowBinding

class SearchHistoryViewHolder(val binding: SearchHistoryRowBinding) :
    RecyclerView.ViewHolder(binding.rootView)
