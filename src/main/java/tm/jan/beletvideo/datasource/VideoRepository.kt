/*
 * Turns calls on one BeletService into paged lists of content, channels, events and transactions
 * for the screens. Most methods wrap a paging source in a Pager with PagingConfig(15) and return
 * its flow. The transaction, trending, feed, liked and channel methods instead return a bare
 * NumberedPagingSource, so the caller must build the Pager itself. Inline sources only implement
 * loadPage, which fetches one numbered page and pairs its items with the next key. That key comes
 * either from nextPageAfter, using the page number and loaded list, or from nextPageOf, using the
 * server's nextPage field.
 */
package tm.jan.beletvideo.datasource

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Channel
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.api.model.FilteredContent
import tm.jan.beletvideo.api.model.Transaction
import tm.jan.beletvideo.api.model.Trending
import tm.jan.beletvideo.ui.stateModel.BrowseUiModel

/**
 * Keeps no state besides the service, so every flow and source this class builds reads from the
 * same BeletService instance.
 */
class VideoRepository(val service: BeletService) {

    /**
     * The factory builds a new BrowsePagingSource each time, because Paging needs a fresh source
     * after every invalidation. PagingConfig(15) by default asks for 45 items first, then 15 per
     * page; the sources fetch PAGE_SIZE items a page either way.
     */
    fun getBrowseContent(
        kind: Int
    ): Flow<PagingData<BrowseUiModel>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            BrowsePagingSource(service, kind)
        }
    ).flow


    /**
     * The channel id may be null and is passed on unchanged; what a null id loads is decided by
     * ChannelPagingSource.
     */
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
     * A category listing; see ContentPagingSource for how the type picks the list.
     */
    fun getContents(
        id: Int,
        type: String,
        genreId: Int,
        subgenreId: Int,
        countryCodes: List<String>,
        sort: String?,
        searchTerm: String?
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            ContentPagingSource(
                service,
                id,
                type,
                genreId,
                subgenreId,
                countryCodes,
                sortBy = sort,
                searchTerm = searchTerm,
            )
        }
    ).flow


    /**
     * The filter's page and limit are set for each page it loads.
     */
    fun getFilteredContents(
        filter: FilteredContent
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            object : NumberedPagingSource<Content>() {
                /**
                 * Called with the page number the NumberedPagingSource asks for, once per page.
                 */
                override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
                    // copy gives each page its own FilteredContent, so the filter captured by the
                    // factory keeps its original values across pages and invalidations.
                    val content = service.getFilteredContent(filter.copy(page = page, limit = PAGE_SIZE)).content
                    // Here the next key is worked out from the current page number and the loaded
                    // list, not from any field of the response.
                    return content to nextPageAfter(page, content)
                }
            }
        }
    ).flow


    /**
     * The three strings are handed to EventPagingSource as they are, and each new source gets the
     * same values.
     */
    fun getEvents(
        categoryId: String,
        tournamentId: String,
        status: String,
    ): Flow<PagingData<Event>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            EventPagingSource(service, categoryId, tournamentId, status)
        }
    ).flow


    // Requests a single-item first page and returns its only entry, if any
    suspend fun getFirstTransaction(
        type: String,
    ): Transaction? = service.getTransactions(
        type = type,
        page = 1,
        limit = 1,
    ).content.firstOrNull()


    /**
     * Each call builds a new source object; a source that Paging has invalidated cannot be loaded
     * again, so the caller needs a fresh call for each Pager load.
     */
    fun transactionsPagingSource(type: String) = object : NumberedPagingSource<Transaction>() {
        override suspend fun loadPage(page: Int): Pair<List<Transaction>, Int?> {
            // This uses the same endpoint as getFirstTransaction, but with PAGE_SIZE items per
            // page instead of one.
            val transactions = service.getTransactions(type, page, PAGE_SIZE).content
            return transactions to nextPageAfter(page, transactions)
        }
    }


    /**
     * Film history has its own FilmsHistoryPagingSource, while video history below is paged
     * inline.
     */
    fun getFilmsWatchHistory(
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            FilmsHistoryPagingSource(service)
        }
    ).flow


    /**
     * The related list depends on both the content id and its type, and both are passed to each
     * new source.
     */
    fun getRelatedFilms(
        contentId: String,
        contentType: String
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            RelatedFilmsPagingSource(service, contentId, contentType)
        }
    ).flow


    fun getActorFilms(
        actorId: String
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            object : NumberedPagingSource<Content>() {
                override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
                    // Fetches one page of the actor's content by actor id, with the same page size
                    // as the other listings.
                    val content = service.getContentByActorId(actorId, page, PAGE_SIZE).content
                    return content to nextPageAfter(page, content)
                }
            }
        }
    ).flow


    fun getSavedContents(
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            object : NumberedPagingSource<Content>() {
                override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
                    // The saved list takes only a page and a size, so its contents depend only on
                    // the server's side.
                    val content = service.getSavedContents(page, PAGE_SIZE).content
                    return content to nextPageAfter(page, content)
                }
            }
        }
    ).flow


    /**
     * The contents of one type (for example films or series) of a channel.
     */
    fun getChannelContents(
        youtubeId: String,
        type: String
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            object : NumberedPagingSource<Content>() {
                override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
                    // The channel is named by its youtubeId here, not by the channelId used in
                    // getChannelVideos.
                    val content = service.getChannelContents(youtubeId, type, page, PAGE_SIZE).content
                    return content to nextPageAfter(page, content)
                }
            }
        }
    ).flow


    fun getVideosWatchHistory(
    ): Flow<PagingData<Content>> = Pager(
        config = PagingConfig(15),
        pagingSourceFactory = {
            object : NumberedPagingSource<Content>() {
                override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
                    // The response is kept whole because both its content and its nextPage are
                    // needed.
                    val response = service.getWatchHistory(page, PAGE_SIZE)
                    // orEmpty turns a missing content list into an empty page instead of failing,
                    // and the next key comes from the server's own nextPage field.
                    return response.content.orEmpty() to nextPageOf(response.nextPage)
                }
            }
        }
    ).flow


    /**
     * The trending videos of the home screen.
     */
    fun videoPagingSource() = object : NumberedPagingSource<Content>() {
        // Like the other bare sources, this object is new on each call and is meant to be wrapped
        // by the caller's own Pager.
        override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
            // The trending request sends page and limit inside a Trending body object instead of
            // as separate arguments.
            val response = service.getTrending(Trending(page = page, limit = PAGE_SIZE))
            return response.content.orEmpty() to nextPageOf(response.nextPage)
        }
    }


    /**
     * The latest videos of the channels the user subscribes to.
     */
    fun feedPagingSource() = object : NumberedPagingSource<Content>() {
        override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
            val response = service.getFeed(page, PAGE_SIZE)
            // A null content becomes an empty page, and the server's nextPage decides whether the
            // feed continues.
            return response.content.orEmpty() to nextPageOf(response.nextPage)
        }
    }


    fun getLikedPagingSource() = object : NumberedPagingSource<Content>() {
        override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
            val response = service.getLikedVideos(page, PAGE_SIZE)
            // The liked list is paged the same way as the feed, ending where the server's nextPage
            // says.
            return response.content.orEmpty() to nextPageOf(response.nextPage)
        }
    }


    /**
     * The channels the user subscribes to.
     */
    fun getChannels() = object : NumberedPagingSource<Channel>() {
        override suspend fun loadPage(page: Int): Pair<List<Channel>, Int?> {
            // Subscriptions come back as Channel items, so this source is typed on Channel rather
            // than Content.
            val response = service.subscriptions(page, PAGE_SIZE)
            return response.content.orEmpty() to nextPageOf(response.nextPage)
        }
    }
}
