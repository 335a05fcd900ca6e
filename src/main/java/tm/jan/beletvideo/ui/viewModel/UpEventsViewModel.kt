/*
 * Provides a cached, paged flow of upcoming events, filtered by the category and tournament ids
 * read from saved state.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import tm.jan.beletvideo.datasource.VideoRepository

class UpEventsViewModel(handle: SavedStateHandle?, repository: VideoRepository) : ViewModel() {
	/**
	 * A missing handle and a missing key both fall back to an empty string.
	 */
	private val categoryId = handle?.get<String>("categoryId") ?: ""
	private val tournamentId = handle?.get<String>("tournamentId") ?: ""

	val upEvents = repository.getEvents(categoryId,tournamentId, status = "upcoming").cachedIn(viewModelScope)
}
