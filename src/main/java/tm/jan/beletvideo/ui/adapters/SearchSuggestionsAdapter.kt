/*
 * Renders a mixed list of Query items, where each item's type string selects one of three row
 * layouts: trend, stored history or plain suggestion. getItemViewType maps the type to a code,
 * onCreateViewHolder inflates the matching layout and stores only that binding on the holder, and
 * onBindViewHolder fills whichever binding is non-null, highlighting the queried text in every
 * row. Taps submit through the shared SearchView, and history rows can also be deleted from the
 * list and the database.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import tm.jan.beletvideo.databinding.SearchHistoryRowBinding
import tm.jan.beletvideo.databinding.SearchSuggestionRowBinding
import tm.jan.beletvideo.databinding.SearchTrendRowBinding
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.ui.stateModel.Query
import tm.jan.beletvideo.util.TextUtil

class SearchSuggestionsAdapter(
    private val suggestions: ArrayList<Query>,
    val searchView: SearchView,
    private val queried: String,
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are view-type codes returned by getItemViewType and switched on in onCreateViewHolder.
     */
    companion object {
        private const val NORMAL_TYPE = 0
        private const val HISTORY_TYPE = 1
        private const val TREND_TYPE = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SearchSuggestionsViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            HISTORY_TYPE -> {
                val binding = SearchHistoryRowBinding.bind(
                    inflater.inflate(
                        R.layout.search_history_row, parent, false
                    )
                )
                // Only the binding for this view type is set and the other two stay null;
                // onBindViewHolder relies on this to tell the row kinds apart.
                SearchSuggestionsViewHolder(binding.rootView).apply {
                    searchHistoryRowBinding = binding
                }
            }

            TREND_TYPE -> {
                val binding = SearchTrendRowBinding.bind(
                    inflater.inflate(
                        R.layout.search_trend_row, parent, false
                    )
                )
                SearchSuggestionsViewHolder(binding.rootView).apply {
                    searchTrendRowBinding = binding
                }
            }

            else -> {
                val binding = SearchSuggestionRowBinding.bind(
                    inflater.inflate(
                        R.layout.search_suggestion_row, parent, false
                    )
                )
                SearchSuggestionsViewHolder(binding.rootView).apply {
                    suggestionRowBinding = binding
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return suggestions.size
    }

    /**
     * For example, a Query with type "popular" yields 2 (trend row), "local" yields 1 (history
     * row), and any other string yields 0 (plain row).
     */
    override fun getItemViewType(position: Int): Int {
        val item = suggestions[position]
        return when (item.type) {
            "popular" -> TREND_TYPE
            "local" -> HISTORY_TYPE
            else -> NORMAL_TYPE
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as SearchSuggestionsViewHolder
        val item = suggestions[position]
        // Each holder has exactly one non-null binding, so only one of the three blocks below runs
        // for a given row.
        holder.suggestionRowBinding?.apply {
            val suggestion = item.query
            suggestionText.text = suggestion
            val textView = suggestionText

            // queried is fixed when the adapter is built, so the highlighting always reflects that
            // one query.
            TextUtil.highlightText(textView, queried, R.attr.colorPrimary)
            rootView.setOnClickListener {
                searchView.setQuery(item.query, true)
            }
            // The arrow passes false, which fills the search box without submitting so the user
            // can refine the suggestion first.
            arrow.setOnClickListener {
                searchView.setQuery(item.query, false)
            }
        }
        holder.searchTrendRowBinding?.apply {
            val context = this.rootView.context
            // MimeTypeResolver.getColor resolves colorOutline from the theme and returns 0 if the
            // attribute is missing.
            val textColor =
                MimeTypeResolver.getColor(context, R.attr.colorOutline, 0)
            trendText.setTextColor(textColor)
            val trend = item.query
            trendText.text = trend
            val textView = trendText
            TextUtil.highlightText(textView, queried, R.attr.colorPrimary)
            rootView.setOnClickListener {
                searchView.setQuery(trend, true)
            }
        }
        holder.searchHistoryRowBinding?.apply {
            val context = this.rootView.context
            val textColor =
                MimeTypeResolver.getColor(context, R.attr.colorOutline, 0)
            historyText.setTextColor(textColor)
            val history = item.query
            historyText.text = history
            val textView = historyText
            TextUtil.highlightText(textView, queried, R.attr.colorPrimary)

            rootView.setOnClickListener {
                searchView.setQuery(item.query, true)
            }
            deleteHistory.setOnClickListener {
                // Unlike the history-only adapter, this one runs no empty-state callback when the
                // last item goes.
                suggestions.remove(item)
                // The call blocks until the IO delete completes; the database entry is matched by
                // the query text.
                runBlocking(Dispatchers.IO) {
                    DatabaseHolder.database.searchHistoryDao().deleteById(item.query)
                }
                notifyItemRemoved(position)
                // Later rows are rebound so their listeners pick up the shifted positions.
                notifyItemRangeChanged(position, suggestions.size)
            }
        }
    }
}
