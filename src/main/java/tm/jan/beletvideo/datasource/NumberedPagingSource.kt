package tm.jan.beletvideo.datasource

import androidx.paging.PagingSource
import androidx.paging.PagingState

/**
 * Items the sources ask the server for per page. Pages are numbered, so every page of one list
 * must have the same size; the Pager's larger first load is not passed on.
 */
const val PAGE_SIZE = 15

/**
 * A list paged by page number, starting at 1. [loadPage] returns the items of one page and the
 * number of the page after it, or null when the list ends with this page.
 */
abstract class NumberedPagingSource<T : Any> : PagingSource<Int, T>() {

    abstract suspend fun loadPage(page: Int): Pair<List<T>, Int?>

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, T> {
        val page = params.key ?: 1
        return try {
            val (items, nextPage) = loadPage(page)
            LoadResult.Page(
                data = items,
                prevKey = if (page == 1) null else page - 1,
                nextKey = nextPage
            )
        } catch (e: Exception) {
            LoadResult.Error(e)
        }
    }

    /**
     * Reloads the page around the last position the list showed.
     */
    override fun getRefreshKey(state: PagingState<Int, T>): Int? {
        return state.anchorPosition?.let { position ->
            state.closestPageToPosition(position)?.let { page ->
                page.prevKey?.plus(1) ?: page.nextKey?.minus(1)
            }
        }
    }
}

/**
 * The next page of a response that tells it: 0 or null means there is none.
 */
fun nextPageOf(nextPage: Int?): Int? = nextPage?.takeIf { it > 0 }

/**
 * The next page of a response that does not tell it: an empty page ends the list.
 */
fun nextPageAfter(page: Int, items: List<*>): Int? = if (items.isEmpty()) null else page + 1
