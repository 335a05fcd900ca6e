/*
 * Holds search terms from serialized data; a missing field yields an empty list.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PopularSearches(val searchTerms: List<String>? = emptyList())
