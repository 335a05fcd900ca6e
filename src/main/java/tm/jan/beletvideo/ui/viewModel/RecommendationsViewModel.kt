/*
 * Supplies paged video recommendations from the repository, fifteen per page, cached in
 * viewModelScope so the loaded pages are kept while the view model lives.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import tm.jan.beletvideo.datasource.VideoRepository

class RecommendationsViewModel(repository: VideoRepository) : ViewModel() {

    val recommendations = Pager(PagingConfig(pageSize = 15)) {
        VideoRecommendSource(repository)
    }.flow.cachedIn(viewModelScope)

}
