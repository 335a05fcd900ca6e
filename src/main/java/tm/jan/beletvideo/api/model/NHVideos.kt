/*
 * Serializable entry holding a type string, a TrendingItem and a SportItem, each null when absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NHVideos(
    val type: String? = null,
    val youtubeEntity: TrendingItem? = null,
    val sportEntity: SportItem? = null
)
