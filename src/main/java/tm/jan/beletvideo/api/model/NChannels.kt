/*
 * Serializable holder for a genre title and its channels; missing keys decode to empty defaults.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NChannels(
    val genreTitle: String? = "",
    val channels: List<ChannelInfo>? = listOf()
)
