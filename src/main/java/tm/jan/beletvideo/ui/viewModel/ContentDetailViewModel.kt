package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.Response
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.ContentDetails
import tm.jan.beletvideo.api.model.SaveContent
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.enums.FetchStatus

class ContentDetailViewModel(private val repository: VideoRepository) : ViewModel() {
    private val _contentDetail = MutableLiveData<ContentDetails>()
    val contentDetail = _contentDetail

    /** "series" after fetchSeriesDetail, "film" after fetchContentDetail; sent when saving */
    private var contentType = "film"

    /**
     * Starts as false so the first toggle in saveContent yields true.
     */
    val isSaved = MutableLiveData<Boolean>().apply { value = false }

    var relatedFilms: Flow<PagingData<Content>> = emptyFlow()

    // Mutable state holding the currently selected seasonId
    val selectedSeasonId = MutableStateFlow<Int?>(null)

    // Transform the stream of selected seasonIds into a PagingData stream
    @OptIn(ExperimentalCoroutinesApi::class)
    val episodes: Flow<PagingData<Content>> =
        selectedSeasonId
            .flatMapLatest { seasonId ->
                val config = androidx.paging.PagingConfig(
                    pageSize = 15
                )
                // When seasonId changes, a NEW Pager is created.
                // The pagingSourceFactory takes seasonId as an argument.
                Pager(
                    config = config,
                    pagingSourceFactory = EpisodesPagingSourceFactory(repository, seasonId ?: 0)
                ).flow
            }
            .cachedIn(viewModelScope)


    /**
     * This has no value until the first fetch finishes.
     */
    private val _uiState = MutableLiveData<FetchStatus>()
    val uiState = _uiState

    fun fetchContentDetail(id: String) {
        contentType = "film"
        viewModelScope.launch {
            val result = withContext(Dispatchers.IO) {
                runCatching {
                    RetrofitInstance.beletService.getContentsDetail(id)
                }
            }
            result
                .onSuccess {
                    // The detail and the saved flag are set before DONE, so DONE observers read
                    // the new values.
                    _contentDetail.value = it
                    isSaved.value = it.isSaved
                    _uiState.value = FetchStatus.DONE
                }
                .onFailure {
                    it.printStackTrace()
                    _uiState.value = FetchStatus.ERROR
                }
        }
    }

    fun fetchSeriesDetail(id: String) {
        contentType = "series"
        viewModelScope.launch {
            val seriesDetail: ContentDetails
            try {
                seriesDetail = withContext(Dispatchers.IO) {
                    RetrofitInstance.beletService.getSeriesDetail(id)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                _uiState.value = FetchStatus.ERROR
                // Returning here keeps the earlier detail in place instead of overwriting it.
                return@launch
            }
            _contentDetail.value = seriesDetail
            // The saved flag is set before DONE, so DONE observers read the new value.
            isSaved.value = seriesDetail.isSaved
            _uiState.value = FetchStatus.DONE
        }
    }

    fun saveContent(contentId: String, type: String, add: Boolean) {
        viewModelScope.launch {
            val resp: Response<*>
            try {
                resp = withContext(Dispatchers.IO) {
                    RetrofitInstance.beletService.saveFilm(SaveContent(type, contentId.toString(), add))
                }
            } catch (e: Exception) {
                // If the call throws, isSaved keeps its old value and uiState is left as it is.
                return@launch
            }
            // The flag follows the add argument once the server accepts the request.
            if (resp.isSuccessful)
                isSaved.postValue(add)
        }
    }

    /** Saves the shown content, or removes it when it is saved already */
    fun toggleBookmark() {
        val content = _contentDetail.value ?: return
        saveContent(content.id ?: "", contentType, isSaved.value != true)
    }

    /** Replaces relatedFilms with the films related to the content */
    fun getRelatedFilms(contentId: String, contentType: String) {
        relatedFilms = repository.getRelatedFilms(contentId, contentType)
    }
}
