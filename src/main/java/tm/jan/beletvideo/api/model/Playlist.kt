/*
 * Serializable playlist summary whose fields all default to null; only title stays mutable after
 * decoding.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Playlist(
    val id: String? = null,
    var title: String? = null,
    val thumbnail: String? = null,
    val videoYoutubeId: String? = null,
    val videosCount: Long? = null,
)
