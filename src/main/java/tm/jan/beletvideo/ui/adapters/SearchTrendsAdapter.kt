/*
 * Lists trending query strings, one row each, and submits the tapped one through the given
 * SearchView. The list is only read here, and rows have no delete action.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.databinding.SearchTrendRowBinding

class SearchTrendsAdapter(
    private val trendsList: List<String>,
    private val searchView: SearchView
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchTrendsViewHolder {
        return SearchTrendsViewHolder(
            SearchTrendRowBinding.bind(
                (LayoutInflater.from(parent.context).inflate(
                    R.layout.search_trend_row, parent, false
                ))
            )
        )
    }

    override fun getItemCount(): Int {
        return trendsList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchTrendsViewHolder).apply {
            // Each row shows its string exactly as given in trendsList.
            val item = trendsList[position]
            binding.trendText.text = item
            // Passing true to setQuery both fills the search box and submits, so a tap runs the
            // search at once.
            binding.rootView.setOnClickListener {
                searchView.setQuery(item, true)
            }
        }
    }
}
