/*
 * Serializable body holding one optional video id, which is null when not given.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AddToPlaylist(
    var videoYoutubeId: String? = null
) {
    companion object
}
