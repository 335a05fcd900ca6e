package tm.jan.beletvideo.datasource

import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.FilteredContent
import tm.jan.beletvideo.api.model.Trending

/**
 * A category listing. Videos come from the trending list of the genre or subgenre; films and
 * series from the contents of the category, narrowed to the genre when one is chosen. A genre or
 * subgenre of 0 means none.
 */
class ContentPagingSource(
    private val service: BeletService,
    private val categoryId: Int,
    private val type: String,
    private val genreId: Int,
    private val subgenreId: Int,
    private val countryCodes: List<String>,
    private val sortBy: String?,
    private val searchTerm: String?
) : NumberedPagingSource<Content>() {
    override suspend fun loadPage(page: Int): Pair<List<Content>, Int?> {
        if (type == "video") {
            val response = service.getTrending(
                Trending(
                    genreId = genreId,
                    subgenreId = subgenreId,
                    sortBy = sortBy,
                    searchStr = searchTerm,
                    productionCountries = countryCodes,
                    page = page,
                    limit = PAGE_SIZE
                )
            )
            return response.content.orEmpty() to nextPageOf(response.nextPage)
        }
        val content = service.getContents(
            FilteredContent(
                categoryId = categoryId,
                genreIds = listOf(genreId).filter { it != 0 },
                productionCountries = countryCodes,
                sortBy = sortBy,
                searchStr = searchTerm,
                page = page,
                limit = PAGE_SIZE
            )
        ).content
        return content to nextPageAfter(page, content)
    }
}

