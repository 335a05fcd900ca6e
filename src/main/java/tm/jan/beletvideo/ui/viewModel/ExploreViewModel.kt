/*
 * Fetches explore channels from the Belet service once on creation and again on each fetchExplorer
 * call. The channel list, a FetchStatus and an optional HTTP error message are published as
 * LiveData.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.NChannels
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.helpers.NavigationHelper

class ExploreViewModel : ViewModel() {
    private val _exploreChannels = MutableLiveData<List<NChannels>>()
    val exploreChannels = _exploreChannels
    private val _exploreStatus = MutableLiveData<FetchStatus>()
    val exploreStatus = _exploreStatus

    private val _errorExplore = MutableLiveData<String?>()
    val errorExplore = _errorExplore

    init {
        fetchExplorer()
    }

    fun fetchExplorer() {
        // LOADING is set before launching so observers see it at once; using value means this must
        // run on the main thread.
        _exploreStatus.value = FetchStatus.LOADING
        viewModelScope.launch {
            try {
                val explore = withContext(Dispatchers.IO) {
                    RetrofitInstance.beletService.getExplorer()
                }
                // A null content keeps the previous list but still reports DONE.
                explore.content?.let { _exploreChannels.value = it }
                _exploreStatus.value = FetchStatus.DONE
            } catch (e: Exception) {
                Timber.tag(javaClass.simpleName).e("Exception, $e")
                _exploreStatus.value = FetchStatus.ERROR
                // Only HTTP failures give a message, and only when getHttpError returns one; a
                // later success does not clear it.
                if (e is HttpException) NavigationHelper.getHttpError(e)?.let { _errorExplore.value = it }
            }

        }
    }


}
