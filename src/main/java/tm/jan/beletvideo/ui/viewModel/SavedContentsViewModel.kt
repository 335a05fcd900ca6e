/*
 * Holds a saved-content paging stream that must be assigned before it is first read.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import tm.jan.beletvideo.api.model.Content

class SavedContentsViewModel : ViewModel() {

    lateinit var savedContent: Flow<PagingData<Content>>

}
