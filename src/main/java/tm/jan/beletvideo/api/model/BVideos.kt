/*
 * Serializable holder for horizontal lists and content items; absent keys give empty lists.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class BVideos(
    val horizontalLists: List<HVideos>? = listOf(),
    val content: List<TrendingItem>? = listOf()
)
