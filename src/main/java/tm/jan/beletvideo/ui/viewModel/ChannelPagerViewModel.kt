package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.datasource.VideoRepository

class ChannelPagerViewModel(savedStateHandle: SavedStateHandle?, private val repository: VideoRepository) : ViewModel() {
    private val contentType: String? = savedStateHandle?.get<String>("content_type")

    var channelTab: Flow<PagingData<Playlist>> = emptyFlow()
    var channelVideos: Flow<PagingData<Content>> = emptyFlow()
    var channelContents: Flow<PagingData<Content>> = emptyFlow()

    fun getChannelContents(youtubeId: String?, contentType: String, sortBy: String) {
        // A null youtubeId is sent as an empty string; each call replaces the flow, so collectors
        // must collect the new one.
        channelContents = repository.getChannelContents(youtubeId ?: "", contentType)
    }
}
