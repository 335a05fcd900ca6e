/*
 * Decoded channel home data: live streams and content lists.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * Missing keys decode as empty lists; explicit nulls stay null.
 */
@Serializable
data class ChannelHome(
    val liveStreams: List<Stream>? = emptyList(),
    val content: List<Content>? = emptyList()
)
