/*
 * Pages the videos of one playlist, fifteen per page, using the playlist id from saved state and
 * caching the stream in viewModelScope.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import tm.jan.beletvideo.datasource.VideoRepository

class PlaylistViewModel(savedStateHandle: SavedStateHandle, repository: VideoRepository) :
    ViewModel() {

    /**
     * Falls back to an empty id when the key is absent.
     */
    private val playlistId = savedStateHandle.get<String>("playlistId") ?: ""

    val playlistVideos = Pager(PagingConfig(pageSize = 15)) {
        // Each new paging source reuses the id read at construction.
        IframeVideoSource(playlistId, repository)
    }.flow.cachedIn(viewModelScope)

}
