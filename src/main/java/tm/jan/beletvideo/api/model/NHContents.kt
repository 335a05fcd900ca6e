/*
 * Serializable titled group of NHVideos; missing title becomes null, missing content an empty
 * list.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NHContents(
    val title: String? = null,
    val content: List<NHVideos>? = emptyList()
)
