/*
 * Builds paging flows for a channel's tabs: contents by type, videos by sort order, and playlists.
 * Each method replaces the flow stored in a mutable property, so a caller must read the property
 * again after the call and collect the new flow. None of these flows is cached in viewModelScope.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.datasource.NumberedPagingSource
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.datasource.nextPageOf

class ChannelPagerViewModel(savedStateHandle: SavedStateHandle?, private val repository: VideoRepository) : ViewModel() {
    private val contentType: String? = savedStateHandle?.get<String>("content_type")

    var channelTab: Flow<PagingData<Playlist>> = emptyFlow()
    var channelVideos: Flow<PagingData<Content>> = emptyFlow()
    var channelContents: Flow<PagingData<Content>> = emptyFlow()

    fun getChannelContents(youtubeId: String?, contentType: String, sortBy: String) {
        // A null id is sent as an empty string.
        channelContents = repository.getChannelContents(youtubeId ?: "", contentType)
    }

    /** A channel's videos in sortBy order; each call builds a new flow */
    fun getChannelVideos(channelId: String?, sortBy: String): Flow<PagingData<Content>> =
        repository.getChannelVideos(channelId, sortBy)

    /** Replaces channelTab with the playlists of the channel */
    fun updateChannelTabs(youtubeId: String) {
        // Each new paging source asks the service for a page by number and passes the next key,
        // derived from the response's nextPage by nextPageOf, to the pager. Missing content
        // becomes an empty page.
        channelTab = Pager(PagingConfig(15)) {
            object : NumberedPagingSource<Playlist>() {
                override suspend fun loadPage(page: Int): Pair<List<Playlist>, Int?> {
                    val response = repository.service.getChannelPlaylists(youtubeId, page, PAGE_SIZE)
                    return response.content.orEmpty() to nextPageOf(response.nextPage)
                }
            }
        }.flow
    }
}
