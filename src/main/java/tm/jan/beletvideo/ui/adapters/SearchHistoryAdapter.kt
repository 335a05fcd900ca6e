/*
 * Shows saved search queries as rows: tapping a row submits that query through the shared
 * SearchView, and its delete icon removes the entry from both the backing list and the
 * search-history table. The list passed in is changed in place, and noHistory runs once the last
 * entry is deleted so the caller can show an empty state.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import tm.jan.beletvideo.databinding.SearchHistoryRowBinding
import tm.jan.beletvideo.db.DatabaseHolder

class SearchHistoryAdapter(
    private val historyList: ArrayList<String>,
    private val searchView: SearchView,
    private val noHistory: () -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchHistoryViewHolder {
        return SearchHistoryViewHolder(
            SearchHistoryRowBinding.bind(
                (LayoutInflater.from(parent.context).inflate(
                    R.layout.search_history_row, parent, false
                ))
            )
        )
    }

    override fun getItemCount(): Int {
        return historyList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchHistoryViewHolder).apply {
            val item = historyList[position]
            binding.historyText.text = item
            // Passing true to setQuery submits as well as filling the box, so one tap runs the
            // search.
            binding.rootView.setOnClickListener {
                searchView.setQuery(item, true)
            }
            binding.deleteHistory.setOnClickListener {
                // The list must shrink before the notify calls so that getItemCount already agrees
                // with the removal RecyclerView is told about.
                historyList.remove(item)
                // runBlocking holds the calling thread until the IO-dispatched delete finishes;
                // the stored row is matched by its query text.
                runBlocking(Dispatchers.IO) {
                    DatabaseHolder.database.searchHistoryDao().deleteById(item)
                }
                notifyItemRemoved(position)
                // Rows after the removed one are rebound, so their click listeners capture their
                // new, shifted positions.
                notifyItemRangeChanged(position, historyList.size)
                if (historyList.isEmpty()) noHistory()
            }
        }
    }
}
