/*
 * Backs a browse screen with two things: a cached paging flow of browse content and a genre chip
 * list. The genres are fetched when the view model is created and again on demand. Genre loading
 * reports LOADING, DONE or ERROR through chipsStatus, while the genres themselves arrive
 * separately in browseGenres.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Genre
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.stateModel.BrowseUiModel

class BrowseViewModel(val repository: VideoRepository) : ViewModel() {

    var browseDataFlow: Flow<PagingData<BrowseUiModel>> = emptyFlow()

    private val _chipsStatus = MutableLiveData<FetchStatus>()
    val chipsStatus = _chipsStatus

    private val _browseGenres = MutableLiveData<List<Genre>>()
    val browseGenres = _browseGenres

    init {
        fetchTrendingGenres()
        // cachedIn keeps loaded pages in viewModelScope, so collecting again after a configuration
        // change reuses them instead of reloading.
        browseDataFlow = repository.getBrowseContent(0).cachedIn(viewModelScope)
    }

    fun fetchTrendingGenres() {
        _chipsStatus.value = FetchStatus.LOADING
        viewModelScope.launch {
            try {
                val genres = withContext(Dispatchers.IO) { RetrofitInstance.beletService.getGenres() }
                // A response with null content still ends in DONE and leaves any earlier genre
                // list in place.
                if (genres.content != null) {
                    _browseGenres.value = genres.content!!
                }
                _chipsStatus.value = FetchStatus.DONE
            } catch (e: Exception) {
                // For HTTP failures the message from getHttpError is logged, falling back to the
                // response status message when it returns null.
                Timber.tag(TAG()).e("Exception, ${if (e is HttpException) NavigationHelper.getHttpError(e) ?: e.message() else e.localizedMessage}")
                _chipsStatus.value = FetchStatus.ERROR
            }
        }
    }
}
