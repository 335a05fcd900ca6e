/*
 * Turns each combined load-state emission from the adapter into visibility changes for the empty
 * notice, the grid, the shimmer and the retry block. When the failure is an HTTP error, it also
 * shows an error message. bindState creates one instance per binding and collects the adapter's
 * loadStateFlow into it.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentChannelVideosBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter

internal class ChannelVideosLoadStatesCollector(
    private val listAdapter: ContentsAdapter,
    private val binding: FragmentChannelVideosBinding,
    private val fragment: ChannelVideosFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(states: CombinedLoadStates) {
        // Counts as empty only after a finished refresh with zero items, so a list that is still
        // loading is not shown as empty.
        val isListEmpty = states.refresh is androidx.paging.LoadState.NotLoading && listAdapter.itemCount == 0

        // The grid is hidden while refresh is loading or has failed, which leaves room for the
        // shimmer or the retry block.
        val isLateralLoading = states.refresh is androidx.paging.LoadState.Loading || states.refresh is androidx.paging.LoadState.Error
        binding.noChannelVideos.isVisible = isListEmpty
        binding.channelVideos.isVisible = !isListEmpty && !isLateralLoading

        // These two read the source states rather than the combined refresh.
        binding.shimmerChVideos.isVisible = states.source.refresh is androidx.paging.LoadState.Loading
        binding.retryChVideos.isVisible = states.source.refresh is androidx.paging.LoadState.Error

        // Takes the first error in this order: source append, source prepend, combined append,
        // combined prepend, source refresh. It is null when there is none.
        val noData = (states.source.append as? androidx.paging.LoadState.Error)
            ?: (states.source.prepend as? androidx.paging.LoadState.Error)
            ?: (states.append as? androidx.paging.LoadState.Error)
            ?: (states.prepend as? androidx.paging.LoadState.Error)
            ?: (states.source.refresh as? androidx.paging.LoadState.Error)

        noData?.let {
            val throwable = it.error
            // Non-HTTP errors leave the message unchanged. HTTP errors go to NavigationHelper, and
            // their readable text fills chVideosErrorMsg.
            if(throwable is HttpException) {
                NavigationHelper.handleErrorResponse(throwable,fragment,false)
                binding.chVideosErrorMsg.text = NavigationHelper.readErrorResponse(throwable, fragment.requireContext())
            }
        }
    }

}
