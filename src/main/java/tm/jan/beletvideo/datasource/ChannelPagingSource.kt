package tm.jan.beletvideo.datasource

import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Content

/**
 * A channel's videos in sortBy order. A null channelId is sent as an empty id.
 */
class ChannelPagingSource(
    private val service: BeletService,
    private val channelId: String?,
    private val sortBy: String
) : NumberedPagingSource<Content>() {
    override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
        val response = service.getChannelVideos(channelId ?: "", sortBy, page, PAGE_SIZE)
        return response.content.orEmpty() to nextPageOf(response.nextPage)
    }
}
