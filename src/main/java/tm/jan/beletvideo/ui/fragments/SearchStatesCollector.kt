/*
 * Maps the search adapter's Paging load states onto the empty, list, progress and retry views, and
 * puts server error text into searchErrorMsg. The fragment collects loadStateFlow into emit, which
 * casts each value to CombinedLoadStates, so T is only usable with that type.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentSearchResultBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.SearchAdapter

class SearchStatesCollector<T>(
    private val searchAdapter: SearchAdapter,
    private val binding: FragmentSearchResultBinding,
    private val fragment: SearchResultFragment
) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        value as CombinedLoadStates
        // Empty means refresh has finished without error and no items are present; for example,
        // NotLoading with 0 items shows noSearchResult and hides the list.
        val isListEmpty =
            value.refresh is LoadState.NotLoading && searchAdapter.itemCount == 0
        binding.apply {
            noSearchResult.isVisible = isListEmpty
            searchRecycler.isVisible = !isListEmpty
            // Progress and retry follow the source's refresh rather than the combined one.
            progressSearch.isVisible = value.source.refresh is LoadState.Loading
            retrySearchResult.isVisible = value.source.refresh is LoadState.Error
        }

        // Takes the first error in this order: source append, source prepend, combined append,
        // combined prepend, then source refresh.
        val error = value.source.append as? LoadState.Error
            ?: value.source.prepend as? LoadState.Error
            ?: value.append as? LoadState.Error
            ?: value.prepend as? LoadState.Error
            ?: value.source.refresh as? LoadState.Error

        error?.let { loadState ->
            if (loadState.error is HttpException) {
                val exception = loadState.error as HttpException
                NavigationHelper.handleErrorResponse(exception, fragment, false)
                val errorMessage = NavigationHelper.readErrorResponse(exception, fragment.requireContext())
                binding.searchErrorMsg.text = errorMessage
            }
        }
    }
}
