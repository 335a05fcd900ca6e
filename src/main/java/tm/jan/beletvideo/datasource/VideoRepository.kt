package tm.jan.beletvideo.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.ui.stateModel.BrowseUiModel

/**
 * Each call builds a new Pager, so calling a method again starts paging from the first page.
 */
class VideoRepository(val service: BeletService) {

    /**
     * The factory builds a new BrowsePagingSource each time, because Paging needs a fresh source
     * after every invalidation. PagingConfig(15) by default loads 45 items first, then 15 per
     * page.
     */
    fun getBrowseContent(
        kind: Int
    ): Flow<PagingData<BrowseUiModel>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            BrowsePagingSource(service, kind)
        }
    ).flow


    fun getChannelVideos(
        channelId: String?,
        sortBy: String,
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            ChannelPagingSource(service, channelId, sortBy)
        }
    ).flow


    /**
     * pageSize goes only to ContentPagingSource. The Pager itself still asks for 15-item pages, so
     * the two sizes can differ.
     */
    fun getContents(
        categoryId: Int,
        type: String,
        pageCount: Int,
        pageSize: Int,
        tags: ArrayList<Int?>,
        sortBy: String?,
        orderBy: String?
    ) = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            ContentPagingSource(
                service,
                categoryId,
                pageSize,
                tags,
                type,
                pageCount,
                sortBy = sortBy,
                orderBy = orderBy,
            )
        }
    ).flow


    fun getEvents(
        categoryId: String,
        tournamentId: String,
        seasonId: String?,
    ): Flow<PagingData<Event>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            EventPagingSource(service, categoryId, tournamentId, seasonId)
        }
    ).flow


    // Requests a single-item first page and returns its only entry, if any
    suspend fun getFirstTransaction(
        resourceId: String?,
    ): Content? = service.getTransactions(
        channelId = resourceId,
        page = 1,
        pageSize = 1,
    ).content.firstOrNull()


    fun getFilmsWatchHistory(
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            FilmsHistoryPagingSource(service)
        }
    ).flow


    fun getRelatedFilms(
        contentId: String,
        listId: String?
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            RelatedFilmsPagingSource(service, contentId, listId)
        }
    ).flow
}
