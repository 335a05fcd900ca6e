/*
 * Serializable page of AddPlaylist items and next page number; missing fields decode to an empty
 * list and 0.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class APlaylists(val content: List<AddPlaylist>? = emptyList(),
                      val nextPage: Int? = 0)
