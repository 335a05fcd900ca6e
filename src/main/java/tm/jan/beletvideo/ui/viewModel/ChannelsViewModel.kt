/*
 * Holds a cached paging flow of channels and a one-shot TV channel request whose outcome is
 * exposed as a StateFlow of Result.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.TvChannels
import tm.jan.beletvideo.datasource.VideoRepository

class ChannelsViewModel(repository: VideoRepository) : ViewModel() {
    private val _tvChannels = MutableStateFlow<Result<TvChannels>?>(null)
    val tvChannels: StateFlow<Result<TvChannels>?> = _tvChannels.asStateFlow()

    /**
     * The factory lambda makes a fresh source from the repository each time the pager needs one,
     * such as after invalidation.
     */
    val channels = Pager(config = PagingConfig(30), pagingSourceFactory = { repository.getChannels() }).flow.cachedIn(viewModelScope)

    fun fetchTvChannels() {
        // Null marks a request in progress, so collectors can tell a refresh from an earlier
        // success or failure.
        _tvChannels.value = null
        with (viewModelScope) {
            launch {
                _tvChannels.value = runCatching { RetrofitInstance.beletService.getTvChannels("v2") }
            }
        }
    }
}
