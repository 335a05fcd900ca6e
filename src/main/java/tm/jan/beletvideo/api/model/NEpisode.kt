/*
 * Serializable wrapper whose required content key decodes into a list of Episode items.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NEpisode(
    val content: List<Episode>
)
