/*
 * Serializable wrapper whose content list defaults to empty when the key is missing, but still
 * decodes to null if the input gives null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class RVideos(
    val content: List<TrendingItem>? = emptyList(),
)
