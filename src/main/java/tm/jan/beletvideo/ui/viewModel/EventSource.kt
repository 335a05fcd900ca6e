/*
 * Pages the replays of one tournament by page number, requesting PAGE_SIZE at a time and stopping
 * when nextPageAfter returns no key.
 */
package tm.jan.beletvideo.ui.viewModel

import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.datasource.NumberedPagingSource
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.datasource.nextPageAfter

/**
 * The replays of one tournament, from every category.
 */
class EventSource(
    private val tournamentId: String,
    private val repository: VideoRepository
) : NumberedPagingSource<Event>() {
    override suspend fun loadPage(page: Int): Pair<List<Event>, Int?> {
        // A null content field is treated as an empty page before nextPageAfter decides whether
        // more follow.
        val events = repository.service.getEventReplays("", tournamentId, page, PAGE_SIZE).content.orEmpty()
        return events to nextPageAfter(page, events)
    }
}
