/*
 * Serializable titled group of trending items; absent keys give a null title and empty content.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class HVideos(
    val title: String? = null,
    val content: List<TrendingItem>? = emptyList()
)
