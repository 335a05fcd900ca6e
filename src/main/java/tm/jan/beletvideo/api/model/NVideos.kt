/*
 * Holds one decoded page of videos plus nextPage, which defaults to 0 when absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NVideos(
    val content: List<Content>? = emptyList(),
    val nextPage: Int? = 0
)
