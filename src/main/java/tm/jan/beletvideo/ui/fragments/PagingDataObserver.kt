/*
 * Pushes history paging data into the adapter while the view is started; newer data cancels the
 * previous submission.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.collectLatest

suspend fun HistoryContentFragment.observePagingData() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        viewModel.history.collectLatest {
            contentsAdapter.submitData(it)
        }
    }
}
