/*
 * Gives the Pager a new numbered paging source for one season on each call, since a PagingSource
 * cannot be reused once invalidated. Every source asks the repository for that season, page by
 * page.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.paging.PagingSource
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.datasource.NumberedPagingSource
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.datasource.nextPageAfter

/**
 * Makes a fresh source of one season's episodes each time the Pager asks for one.
 */
class EpisodesPagingSourceFactory(
    private val repository: VideoRepository,
    private val seasonId: Int
) : () -> PagingSource<Int, Content> {
    override fun invoke(): PagingSource<Int, Content> = object : NumberedPagingSource<Content>() {
        override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
            // Each fetched item is mapped to Content. nextPageAfter then decides from the page
            // number and the result whether another page follows.
            val episodes = repository.service.getSeason(seasonId, page, PAGE_SIZE).content.map { it.toContent() }
            return episodes to nextPageAfter(page, episodes)
        }
    }
}
