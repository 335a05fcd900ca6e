/*
 * Serializable set of four lists: absent keys become empty lists, and explicit nulls stay null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Library(
	val history: List<Content>? = emptyList(),
	val playlists: List<Playlist>? = emptyList(),
	val liked: List<Content>? = emptyList(),
	val content: List<Content>? = emptyList(),
)
