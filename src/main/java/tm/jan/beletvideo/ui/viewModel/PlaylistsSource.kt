/*
 * Pages the user's playlists by page number, PAGE_SIZE per request.
 */
package tm.jan.beletvideo.ui.viewModel

import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.datasource.NumberedPagingSource
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository
import tm.jan.beletvideo.datasource.nextPageOf

/**
 * The user's own playlists.
 */
class PlaylistsSource(
    private val repository: VideoRepository
) : NumberedPagingSource<Playlist>() {
    override suspend fun loadPage(page: Int): Pair<List<Playlist>, Int?> {
        val response = repository.service.getUserPlaylists(page, PAGE_SIZE)
        // The next page comes from the server's nextPage through nextPageOf. A null content field
        // gives an empty page.
        return response.content.orEmpty() to nextPageOf(response.nextPage)
    }
}
