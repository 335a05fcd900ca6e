/*
 * Turns each paging load-state update of the video feed into view visibility. It switches between
 * the empty placeholder and the feed list, shows a progress bar while the source refreshes and
 * shows a retry control when that refresh failed. For HTTP failures it also hands the error to the
 * navigation helper and shows the error message.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

import kotlinx.coroutines.flow.FlowCollector

import retrofit2.HttpException

import tm.jan.beletvideo.databinding.FragmentSubscriptionsBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter

class SubscriptionsFragmentLatestCollector(
    private val videoAdapter: ContentsAdapter,
    private val binding: FragmentSubscriptionsBinding,
    private val f: SubscriptionsFragment,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        // The feed counts as empty only once refresh has finished with no items, so during loading
        // or an error the list stays visible.
        val showEmptyState =
            value.refresh is LoadState.NotLoading && videoAdapter.itemCount == 0
        binding.emptyFeed.root.visibility =
            if (showEmptyState) View.VISIBLE else View.GONE
        binding.subFeed.visibility =
            if (showEmptyState) View.GONE else View.VISIBLE
        binding.subProgress.visibility =
            if (value.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        binding.retrySubs.visibility =
            if (value.source.refresh is LoadState.Error) View.VISIBLE else View.GONE
        // Append and prepend errors are checked first, source states before combined ones, and a
        // source refresh error comes last; the first match wins.
        val notLoadingError = value.source.append as? LoadState.Error
            ?: value.source.prepend as? LoadState.Error
            ?: value.append as? LoadState.Error
            ?: value.prepend as? LoadState.Error
            ?: value.source.refresh as? LoadState.Error
        notLoadingError?.let {
            // Non-HTTP errors only toggle the retry control and leave the message text as it was.
            if (it.error is HttpException) {
                val e = it.error as HttpException
                NavigationHelper.handleErrorResponse(e, f, false)
                val msg = NavigationHelper.readErrorResponse(e, f.requireContext())
                binding.subsErrorMsg.text = msg
            }
        }
    }

}
