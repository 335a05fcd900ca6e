/*
 * Turns each paging load-state snapshot from ChannelsAdapter into visibility changes on the
 * subscriptions screen and, for HTTP failures, an error message. AllSubsFragment creates it in
 * onViewCreated, and it holds that view's binding, so it must only run while that view exists.
 * emit is called once per emitted CombinedLoadStates.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentAllSubsBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ChannelsAdapter

class LoadStateCollector(
    private val channelAdapter: ChannelsAdapter,
    private val binding: FragmentAllSubsBinding,
    private val fragment: AllSubsFragment,
) :
    FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        //Hide the list when refresh finished without any items
        val noSubs =
            value.refresh is LoadState.NotLoading && channelAdapter.itemCount == 0
        // Uses the combined refresh state, while progress and retry below read the source state.
        binding.subscriptionsRecView.visibility = if (noSubs) View.GONE else View.VISIBLE
        //Show progress if refresh is loading
        binding.allSubsProgress.isVisible = value.source.refresh is LoadState.Loading
        //Show retry if refresh was error
        binding.retryAllSubs.isVisible = value.source.refresh is LoadState.Error
        //Pick the first error among the load states
        val errorState = if (value.source.append is LoadState.Error) {
            // Order is source append, source prepend, combined append, combined prepend, then
            // source refresh; if source append and source refresh both fail, the append error is
            // used.
            value.source.append as LoadState.Error
        } else {
            if (value.source.prepend is LoadState.Error)
                value.source.prepend as LoadState.Error
            else if (value.append is LoadState.Error)
                value.append as LoadState.Error
            else if (value.prepend is LoadState.Error)
                value.prepend as LoadState.Error
            else if (value.source.refresh is LoadState.Error)
                value.source.refresh as LoadState.Error
            else null
        }
        errorState?.let {
            val httpException = it.error
            // Only Retrofit HttpException is handled; any other error, such as an IOException,
            // leaves allSubsErrorMsg as it was.
            if (httpException is HttpException) {
                NavigationHelper.handleErrorResponse(httpException, fragment, false)
                //Display error message in the view
                binding.allSubsErrorMsg.text = NavigationHelper.readErrorResponse(httpException, fragment.requireContext())
            }
        }
    }
}
