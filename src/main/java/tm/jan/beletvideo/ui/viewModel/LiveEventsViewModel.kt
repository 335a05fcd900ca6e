/*
 * Exposes live events from the repository, filtered by category and tournament ids taken from
 * saved state, with the paged results cached in viewModelScope.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import tm.jan.beletvideo.datasource.VideoRepository

class LiveEventsViewModel(handle: SavedStateHandle?, repository: VideoRepository) : ViewModel() {
    /**
     * The ids are read once at construction, and a null handle or missing key falls back to an
     * empty string.
     */
    val events =
        repository.getEvents(
            handle?.get<String>("categoryId") ?: "",
            handle?.get<String>("tournamentId") ?: "",
            "live"
        )
            .cachedIn(viewModelScope)
}
