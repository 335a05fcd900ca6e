package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import tm.jan.beletvideo.datasource.VideoRepository

class PlansViewModel(repository: VideoRepository) : ViewModel() {

    private var paymentsSource: PaymentsSource? = null

    /**
     * The Pager builds a fresh PaymentsSource per invalidation; cachedIn shares pages with later
     * collectors.
     */
    val subscriptionHistory = Pager(PagingConfig(pageSize = 15)) {
        PaymentsSource(repository).also { paymentsSource = it }
    }.flow.cachedIn(viewModelScope)

    /** Invalidates the current source, so the Pager loads the history again from the first page. */
    fun refreshPlanHistory() {
        paymentsSource?.invalidate()
    }

}
