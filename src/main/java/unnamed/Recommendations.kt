/*
 * Serializable pair of an optional trending-item list and an optional cursor string.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import tm.jan.beletvideo.api.model.TrendingItem

/**
 * SerialName pins the serial name, so renaming the class leaves it unchanged.
 */
@Serializable
@SerialName("Recommendations")
data class Recommendations(
    val content: List<TrendingItem>?,
    val nextCursor: String?
)
