/*
 * Provides the repository's list of playlists, fifteen items per page, cached in viewModelScope so
 * the loaded pages are kept while the view model lives.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import tm.jan.beletvideo.datasource.VideoRepository

class PlaylistsViewModel(repository: VideoRepository) : ViewModel() {

    val playlists = Pager(PagingConfig(pageSize = 15)) {
        PlaylistsSource(repository)
    }.flow.cachedIn(viewModelScope)

}
