/*
 * Serializable wrapper holding a genre list; absent content decodes as an empty list.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Genres(
    val content: List<Genre>? = emptyList()
)
