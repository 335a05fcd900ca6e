/*
 * An absent content key decodes as an empty list; an explicit null stays null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TvChannels(
    val content: List<TVChannel>? = emptyList()
)
