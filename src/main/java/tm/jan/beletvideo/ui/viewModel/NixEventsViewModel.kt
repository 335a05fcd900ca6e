/*
 * Exposes a paged stream of events from the repository, cached in the view model's scope, for the
 * category and tournament ids read from saved state and the fixed third argument "canceled".
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn

import tm.jan.beletvideo.datasource.VideoRepository

class NixEventsViewModel(
    stateHandle: SavedStateHandle?,
    repository: VideoRepository
) : ViewModel() {

    /**
     * A null handle or a missing key gives an empty string id.
     */
    val upEvents = repository.getEvents(stateHandle?.get<String>("categoryId") ?: "",
        stateHandle?.get<String>("tournamentId") ?: "", "canceled").cachedIn(viewModelScope)

}
