/*
 * Pages one playlist's videos by page number, PAGE_SIZE per request.
 */
package tm.jan.beletvideo.ui.viewModel

import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.datasource.NumberedPagingSource
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.datasource.nextPageOf

/**
 * The videos of one playlist.
 */
class IframeVideoSource(
    private val playlistId: String,
    private val repository: VideoRepository
) : NumberedPagingSource<Content>() {
    override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
        val response = repository.service.getPlaylistVideos(playlistId, page, PAGE_SIZE)
        // The next key comes from the response's own nextPage field through nextPageOf, not from
        // the page's size. Null content becomes an empty list.
        return response.content.orEmpty() to nextPageOf(response.nextPage)
    }
}
