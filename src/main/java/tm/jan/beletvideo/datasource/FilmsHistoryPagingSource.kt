/*
 * Loads the user's watch history of films and series, one numbered page of PAGE_SIZE items at a
 * time.
 */
package tm.jan.beletvideo.datasource

import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Content

/**
 * The films and series the user has watched.
 */
class FilmsHistoryPagingSource(
    private val service: BeletService
) : NumberedPagingSource<Content>() {
    override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
        val content = service.getContentWatchHistory(page, PAGE_SIZE).content
        // An empty page gives no next page number, which ends the list.
        return content to nextPageAfter(page, content)
    }
}
