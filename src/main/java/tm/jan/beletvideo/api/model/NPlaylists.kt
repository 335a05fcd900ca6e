/*
 * Holds one decoded page of playlists; absent fields default to an empty list and 0.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NPlaylists(
    val content: List<Playlist>? = emptyList(),
    val nextPage: Int? = 0
)
