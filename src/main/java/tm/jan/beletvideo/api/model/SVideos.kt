/*
 * Serializable page of SearchItem results with a next-page number; fields missing from the input
 * default to an empty list and 0.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class SVideos(
    val content: List<SearchItem>? = emptyList(),
    val nextPage: Int? = 0
)
