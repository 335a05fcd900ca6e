package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData

import kotlinx.coroutines.flow.ReadonlySharedFlow
import kotlinx.coroutines.flow.collectLatest

import tm.jan.beletvideo.ui.adapters.ContentsAdapter

suspend fun <T : Any> ContentsFragment.collectPagingWhenStarted(
    pagingData: ReadonlySharedFlow<PagingData<T>>,
    listAdapter: ContentsAdapter,
) {
    // Collects only while the view is STARTED. collectLatest cancels an unfinished submitData when
    // newer paging data arrives.
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        pagingData.collectLatest(listAdapter::submitData)
    }
}
