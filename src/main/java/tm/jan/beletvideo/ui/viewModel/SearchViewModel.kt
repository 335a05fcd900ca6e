package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import tm.jan.beletvideo.api.model.SearchItem
import tm.jan.beletvideo.datasource.VideoRepository

class SearchViewModel(private val repository: VideoRepository) : ViewModel() {

    /**
     * Starts empty, so collectors get no pages until a caller assigns a flow.
     */
    var searchDataFlow: Flow<PagingData<SearchItem>> = emptyFlow()

}
