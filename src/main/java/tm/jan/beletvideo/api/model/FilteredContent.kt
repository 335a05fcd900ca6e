/*
 * Holds optional filter, sort, search and paging values in a serializable data class whose fields
 * all default to null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * Only page and limit are var, so they can change after construction.
 */
@Serializable
data class FilteredContent(
    val categoryId: Int? = null,
    val genreIds: List<Int>? = null,
    val qualities: List<String>? = null,
    val productionCountries: List<String>? = null,
    val startYear: Int? = null,
    val endYear: Int? = null,
    val sortBy: String? = null,
    val searchStr: String? = null,
    var page: Int? = null,
    var limit: Int? = null
)
