/*
 * Does the same as the latest-feed collector but also manages the chip filter row for the
 * subscription list. The chips are hidden while the combined refresh is loading or has failed, and
 * a chip shimmer shows while the source refreshes. For HTTP failures the error goes to the
 * navigation helper, and its message is shown.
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

class SubscriptionsFragmentListCollector(
    val listAdapter: ContentsAdapter,
    private val binding: FragmentSubscriptionsBinding,
    private val f: SubscriptionsFragment,
) : FlowCollector<CombinedLoadStates> {

    override suspend fun emit(value: CombinedLoadStates) {
        // Empty only when refresh finished and the adapter has no items; loading or error keeps
        // the list shown.
        val showEmptyState =
            value.refresh is LoadState.NotLoading && listAdapter.itemCount == 0
        // This uses the combined refresh state, whereas the shimmer and progress below read
        // source.refresh.
        val showChipsState =
            value.refresh is LoadState.Loading || value.refresh is LoadState.Error
        binding.emptyFeed.root.visibility =
            if (showEmptyState) View.VISIBLE else View.GONE
        binding.subFeed.visibility =
            if (showEmptyState) View.GONE else View.VISIBLE
        // INVISIBLE rather than GONE keeps the chip row's space in the layout while it is hidden.
        binding.filterChipGroupSub.visibility =
            if (showChipsState) View.INVISIBLE else View.VISIBLE
        binding.shimmerSubChips.visibility =
            if (value.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        binding.subProgress.visibility =
            if (value.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
        binding.retrySubs.visibility =
            if (value.source.refresh is LoadState.Error) View.VISIBLE else View.GONE
        // The first error found wins, in this order: source append, source prepend, combined
        // append, combined prepend, then source refresh.
        val notLoadingError = value.source.append as? LoadState.Error
            ?: value.source.prepend as? LoadState.Error
            ?: value.append as? LoadState.Error
            ?: value.prepend as? LoadState.Error
            ?: value.source.refresh as? LoadState.Error
        notLoadingError?.let {
            // Other error types change no text, so an older message may remain.
            if (it.error is HttpException) {
                val e = it.error as HttpException
                NavigationHelper.handleErrorResponse(e, f, false)
                val msg = NavigationHelper.readErrorResponse(e, f.requireContext())
                binding.subsErrorMsg.text = msg
            }
        }
    }

}
