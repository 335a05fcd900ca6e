/*
 * Loads the user's library in one request, splits its sections into separate LiveData lists, and
 * separately tracks the download count. fetchLibrary moves the status from LOADING to DONE or
 * ERROR, running the network call on the IO dispatcher. startTracker opens its own IO scope that
 * collects the download count into downloadSize. stopFlow cancels that scope, so startTracker must
 * run first.
 */
package tm.jan.beletvideo.ui.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Library
import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.services.DownloadUtil
import timber.log.Timber

class LibraryViewModel : ViewModel() {
    val _history = MutableLiveData<List<Content>?>()
    val _liked = MutableLiveData<List<Content>?>()
    val _playlists = MutableLiveData<List<Playlist>?>()
    val _savedContents = MutableLiveData<List<Content>?>()

    val _libraryStatus = MutableLiveData<FetchStatus>()
    lateinit var coroutineScope: CoroutineScope

    val libraryStatus = _libraryStatus

    val liked = _liked
    val playlists = _playlists
    val savedContents = _savedContents

    val _downloadSize = MutableLiveData<Int>()
    val downloadSize = _downloadSize

    fun fetchLibrary() {

        // Set synchronously before launch, so observers see LOADING before the request begins.
        _libraryStatus.value = FetchStatus.LOADING
        viewModelScope.launch {
            val libraryResponse: Library = try {
                withContext(Dispatchers.IO)
                {
                    RetrofitInstance.beletService.getLibrary()
                }
            } catch (exception: Exception) {
                Timber.e("Exception, $exception")
                // Returning here skips posting, so the lists keep their earlier values after a
                // failure.
                _libraryStatus.value = FetchStatus.ERROR
                return@launch
            }
            // DONE is set directly while the lists are posted, so observers may see DONE before
            // the new lists arrive.
            _libraryStatus.value = FetchStatus.DONE

            val history = libraryResponse.history
            val liked = libraryResponse.liked
            val playlists = libraryResponse.playlists
            val savedContents = libraryResponse.content

            // Null sections are skipped rather than posted, which leaves that LiveData unchanged.
            history?.let {
                _history.postValue(it)
            }
            liked?.let {
                _liked.postValue(it)
            }
            playlists?.let {
                _playlists.postValue(it)
            }
            savedContents?.let {
                _savedContents.postValue(it)
            }

        }
    }

    /**
     * The scope is not tied to viewModelScope, so the collector keeps running until stopFlow
     * cancels it.
     */
    fun startTracker(context: Context) {
        // Publishes the current number of downloads whenever it changes
        coroutineScope = CoroutineScope(Dispatchers.IO).apply {
            launch {
                DownloadUtil.getDownloadTracker(context).getDownloadCountFlow().collect {
                    _downloadSize.postValue(it)
                }
            }
        }
    }

    /** Stops the download count started by startTracker */
    fun stopFlow() {
        // Throws if startTracker was never called, because coroutineScope is lateinit.
        coroutineScope.cancel()
    }
}
