package tm.jan.beletvideo.datasource

import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Event

/**
 * Events of one status ("live", "upcoming", "canceled"), optionally within a category or a
 * tournament; an empty id leaves that criterion open.
 */
class EventPagingSource(
    private val service: BeletService,
    private val categoryId: String,
    private val tournamentId: String,
    private val status: String
) : NumberedPagingSource<Event>() {
    override suspend fun loadPage(page: Int): Pair<List<Event>, Int?> {
        val events = service.getEvents(categoryId, tournamentId, status, page, PAGE_SIZE).content.orEmpty()
        return events to nextPageAfter(page, events)
    }
}
