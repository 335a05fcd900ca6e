/*
 * Serves as the single holder type for all three suggestion row kinds. SearchSuggestionsAdapter
 * sets exactly one of these binding fields per holder and leaves the others null, then binds
 * whichever one is present.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.SearchHistoryRowBinding
import tm.jan.beletvideo.databinding.SearchSuggestionRowBinding
import tm.jan.beletvideo.databinding.SearchTrendRowBinding

class SearchSuggestionsViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {
    var suggestionRowBinding: SearchSuggestionRowBinding? = null
    var searchHistoryRowBinding: SearchHistoryRowBinding? = null
    var searchTrendRowBinding: SearchTrendRowBinding? = null
}
