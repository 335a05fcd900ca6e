package tm.jan.beletvideo.datasource

import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Content

/**
 * Films related to one content; contentType tells whether contentId is a film or a series.
 */
class RelatedFilmsPagingSource(
    private val service: BeletService,
    private val contentId: String,
    private val contentType: String
) : NumberedPagingSource<Content>() {
    override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
        val content = service.getRelatedFilms(contentId, contentType, page, PAGE_SIZE).content
        return content to nextPageAfter(page, content)
    }
}
