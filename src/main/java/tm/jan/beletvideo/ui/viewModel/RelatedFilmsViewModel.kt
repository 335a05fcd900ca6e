/*
 * Holds a paged film stream that callers must assign before reading it, since an unassigned
 * lateinit property throws.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow

import tm.jan.beletvideo.api.model.Content

class RelatedFilmsViewModel : ViewModel() {
    @Suppress("unused")
    lateinit var relatedFilms: Flow<PagingData<Content>>
}
