package tm.jan.beletvideo.datasource

import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.ui.stateModel.BrowseUiModel

/**
 * The browse feed of one genre (kind). Each carousel of a page comes first, as a header row and
 * the carousel row, then the page's trending rows.
 */
class BrowsePagingSource(
    private val service: BeletService,
    private val kind: Int
) : NumberedPagingSource<BrowseUiModel>() {
    override suspend fun loadPage(page: Int): Pair<List<BrowseUiModel>, Int?> {
        val response = service.getNovaBrowse(kind, page, PAGE_SIZE)
        val items = ArrayList<BrowseUiModel>()
        response.horizontalLists.orEmpty().forEach { carousel ->
            items.add(BrowseUiModel.CarouselHeader(carousel.title))
            items.add(BrowseUiModel.Carousel(carousel))
        }
        val trending = response.content.orEmpty()
        trending.forEach { items.add(BrowseUiModel.Trending(it)) }
        return items to nextPageAfter(page, trending)
    }
}
