/*
 * Exposes liked content as paged data from the repository, loaded in pages of 15 and cached in
 * viewModelScope so loaded pages survive configuration changes.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import tm.jan.beletvideo.datasource.VideoRepository

class LikedViewModel(repository: VideoRepository) : ViewModel() {
    val liked = Pager(PagingConfig(15), pagingSourceFactory = { repository.getLikedPagingSource() }).flow
        .cachedIn(viewModelScope)
}
