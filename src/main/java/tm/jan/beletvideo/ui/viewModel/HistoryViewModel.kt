/*
 * Holds a paged content flow that callers must assign before reading, or lateinit throws.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import tm.jan.beletvideo.api.model.Content

class HistoryViewModel : ViewModel() {
    lateinit var history : Flow<PagingData<Content>>
}
