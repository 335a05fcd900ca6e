/*
 * Builds a paged stream of replay events for the tournament id from saved state. replays stays
 * empty until getReplayEvents replaces it with a new, uncached pager.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.datasource.VideoRepository

class ReplaysViewModel(handle: SavedStateHandle?, private val repository: VideoRepository) : ViewModel() {
    var replays: Flow<PagingData<Event>> = emptyFlow()
    /**
     * Each call creates a fresh Pager, so collectors must read replays again afterwards.
     */
    fun getReplayEvents(sortBy: String) {
        replays = Pager(PagingConfig(pageSize = 15)) {
            EventSource(tournamentId, repository)
        }.flow
    }

    /**
     * Though declared below the method, it is set during construction, before any call can read
     * it.
     */
    private val tournamentId: String = handle?.get<String>("tournamentId") ?: ""

}
