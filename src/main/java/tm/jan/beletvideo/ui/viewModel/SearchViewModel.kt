/*
 * Runs paged searches: each loadPager call replaces searchDataFlow with a new Pager whose
 * anonymous NumberedPagingSource fetches one numbered page of results per load, cached in
 * viewModelScope.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import tm.jan.beletvideo.api.model.SearchItem
import tm.jan.beletvideo.datasource.NumberedPagingSource
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.datasource.nextPageOf

class SearchViewModel(private val repository: VideoRepository) : ViewModel() {

    /**
     * Empty until loadPager runs. Collectors must subscribe again after each call, because the
     * property is replaced rather than updated.
     */
    var searchDataFlow: Flow<PagingData<SearchItem>> = emptyFlow()

    /**
     * Replaces searchDataFlow with the results of query filtered by type ("all", "video", ...).
     */
    fun loadPager(query: String, type: String) {
        searchDataFlow = Pager(PagingConfig(15)) {
            object : NumberedPagingSource<SearchItem>() {
                override suspend fun loadPage(page: Int): Pair<List<SearchItem>, Int?> {
                    // The request size comes from the shared PAGE_SIZE constant.
                    val response = repository.service.getSearchResults(query, type, page, PAGE_SIZE)
                    // A null content list becomes an empty page, and nextPageOf turns the
                    // response's nextPage into the key for the next load.
                    return response.content.orEmpty() to nextPageOf(response.nextPage)
                }
            }
        }.flow.cachedIn(viewModelScope)
    }

}
