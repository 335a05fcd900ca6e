/*
 * Holds the inflated search-trend row binding so an adapter can reach the row's views.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.SearchTrendRowBinding

class SearchTrendsViewHolder(val binding: SearchTrendRowBinding):RecyclerView.ViewHolder(binding.root)
