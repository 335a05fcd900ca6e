/*
 * Loads a channel's home page for the channelId kept in the saved state and splits the response
 * into live streams and content lists. Nothing loads until fetchChannelHome is called. It sets
 * homeStatus to ERROR on failure, otherwise to DONE before publishing the lists.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Stream
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG

class ChannelHomeViewModel(savedStateHandle: SavedStateHandle?) : ViewModel() {
    /**
     * A missing handle or key leaves the id empty, and the request is still sent with it.
     */
    val youtubeId: String = savedStateHandle?.get<String>("channelId") ?: ""

    private val _latest = MutableLiveData<List<Content>>()
    val latest = _latest

    private val _streams = MutableLiveData<List<Stream>>()
    val streams = _streams

    private val _homeStatus = MutableLiveData<FetchStatus>()
    val homeStatus = _homeStatus

    fun fetchChannelHome() {
        viewModelScope.launch {
            val channelHome = try {
                withContext(Dispatchers.IO) {
                    RetrofitInstance.beletService.getChannelHome(youtubeId, "popular")
                }
            } catch (e: Exception) {
                Timber.tag(TAG()).e("Exception, ${e.localizedMessage}")
                _homeStatus.value = FetchStatus.ERROR
                return@launch
            }
            // DONE is set at once while the lists go through postValue, so an observer of
            // homeStatus can run before latest and streams change. Null parts of the response
            // leave their previous values.
            _homeStatus.value = FetchStatus.DONE
            if (channelHome.liveStreams != null) _streams.postValue(channelHome.liveStreams!!)
            if (channelHome.content != null) _latest.postValue(channelHome.content!!)
        }
    }
}
