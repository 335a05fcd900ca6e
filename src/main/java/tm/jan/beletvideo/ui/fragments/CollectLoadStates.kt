/*
 * Mirrors the paging adapter's load states onto the contents screen: for each emission it decides
 * which of the list, no-internet view, spinner, retry button and empty-result message are visible.
 * It then looks for an HTTP error in any load phase and passes it to the error handler and the
 * error text view. Network availability is checked once per emission, not continuously.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import retrofit2.HttpException

import tm.jan.beletvideo.databinding.FragmentContentsBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter

suspend fun ContentsFragment.collectLoadStates(
    binding: FragmentContentsBinding,
    listAdapter: ContentsAdapter,
) {
    // Suspends for as long as the adapter's load-state flow keeps emitting.
    listAdapter.loadStateFlow.collect { loadStates: CombinedLoadStates ->
        val noData =
            (loadStates.refresh is LoadState.NotLoading &&
                listAdapter.itemCount == 0)
        val bsLoadingOrError = loadStates.refresh is LoadState.Loading || loadStates.refresh is LoadState.Error
        val webAvailable = NetworkHelper.isNetworkAvailable(requireContext())
        // The list shows only when a refresh has finished with items and the network is reachable.
        binding.filmsRecView.visibility = if (noData || bsLoadingOrError || !webAvailable) View.GONE else View.VISIBLE
        binding.noInternet.root.visibility = if (!webAvailable) View.VISIBLE else View.GONE
        // The spinner and retry button follow the source's own refresh, while the list follows the
        // combined refresh state.
        binding.progressFilms.visibility =
            if (loadStates.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        binding.retryFilms.visibility =
            if (loadStates.source.refresh is LoadState.Error && webAvailable && binding.noInternet.root.visibility != View.VISIBLE) View.VISIBLE else View.GONE
        binding.noFilterResult.visibility = if (noData && webAvailable) View.VISIBLE else View.GONE

        // The first error wins, in this order: source append, source prepend, combined append,
        // combined prepend, source refresh.
        val error =
            loadStates.source.append as? LoadState.Error
                ?: loadStates.source.prepend as? LoadState.Error
                ?: loadStates.append as? LoadState.Error
                ?: loadStates.prepend as? LoadState.Error
                ?: loadStates.source.refresh as? LoadState.Error
        if (error != null) {
            // Handle potential errors
            if (error.error is HttpException) {
                // Errors that are not HttpException leave the message text unchanged.
                NavigationHelper.handleErrorResponse(error.error as HttpException, this, false)
                binding.filmsErrorMsg.text =
                    NavigationHelper.readErrorResponse(
                        error.error as HttpException,
                        requireContext(),
                    )
            }
        }
    }
}
