package tm.jan.beletvideo.ui.viewModel

import androidx.paging.PagingSource
import androidx.paging.PagingState
import tm.jan.beletvideo.api.model.TrendingItem
import tm.jan.beletvideo.datasource.PAGE_SIZE
import tm.jan.beletvideo.datasource.VideoRepository

/**
 * The videos recommended to the user. Pages are keyed by the cursor the previous page returned;
 * the first page is asked for with an empty cursor, and a missing or blank cursor ends the list.
 */
class VideoRecommendSource(
    private val repository: VideoRepository
) : PagingSource<String, TrendingItem>() {
    override suspend fun load(params: LoadParams<String>): LoadResult<String, TrendingItem> {
        return try {
            val response = repository.service.getRecommendationsYou(params.key ?: "", PAGE_SIZE)
            LoadResult.Page(
                data = response.content.orEmpty(),
                prevKey = null,
                nextKey = response.nextCursor?.takeIf { it.isNotBlank() }
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * A cursor can't be worked out from a position, so a refresh starts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, TrendingItem>): String? = null
}
