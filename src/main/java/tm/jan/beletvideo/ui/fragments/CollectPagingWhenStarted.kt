/*
 * Feeds each PagingData from the flow into the adapter, but only while the fragment's view is at
 * least STARTED.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingData
import tm.jan.beletvideo.api.model.Content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

import tm.jan.beletvideo.ui.adapters.ContentsAdapter

suspend fun ContentsFragment.collectPagingWhenStarted(
    pagingData: Flow<PagingData<Content>>,
    listAdapter: ContentsAdapter,
) {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collectLatest cancels an unfinished submitData when newer paging data arrives.
        pagingData.collectLatest(listAdapter::submitData)
    }
}
