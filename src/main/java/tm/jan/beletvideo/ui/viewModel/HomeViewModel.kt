/*
 * Drives the home screen by combining two sources. One is a list of trending categories fetched
 * once at creation and reported through a LOADING/DONE/ERROR status. The other is a paged video
 * feed from the repository. The categories request runs on the IO dispatcher and its result and
 * status are posted back on the main thread.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.MainCategory
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.enums.FetchStatus

class HomeViewModel(
    repository: VideoRepository
) : ViewModel() {
    private val _chipsStatus = MutableLiveData<FetchStatus>()
    val chipsStatus: LiveData<FetchStatus> get() = _chipsStatus

    private val _trendingCategories = MutableLiveData<List<MainCategory>>()
    val trendingCategories: LiveData<List<MainCategory>> get() = _trendingCategories

    /**
     * Runs before the videos property below is initialised. This is harmless because
     * fetchTrendingGenres does not touch it.
     */
    init {
        fetchTrendingGenres()
    }

    val videos: Flow<PagingData<Content>> = Pager(PagingConfig(pageSize = 15)) {
        // cachedIn keeps loaded pages alive in viewModelScope, so collectors that resubscribe
        // share them instead of reloading.
        repository.videoPagingSource()
    }.flow.cachedIn(viewModelScope)

    fun fetchTrendingGenres() {
        // Set synchronously, so observers see LOADING before the request starts.
        _chipsStatus.value = FetchStatus.LOADING
        viewModelScope.launch {
            try {
                val response = withContext(Dispatchers.IO) {
                    RetrofitInstance.beletService.getCategories()
                }
                // A null content leaves the earlier categories untouched, yet the status still
                // becomes DONE.
                response.content?.let { _trendingCategories.value = it }
                _chipsStatus.value = FetchStatus.DONE
            } catch (e: Exception) {
                Timber.tag(javaClass.simpleName).e("Exception in fetchTrendingGenres: $e")
                _chipsStatus.value = FetchStatus.ERROR
            }
        }
    }

}
