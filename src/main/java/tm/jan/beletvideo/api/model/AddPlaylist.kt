/*
 * Serializable playlist record; its defaults let kotlinx decoding accept missing keys, and isExist
 * stays null unless sent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AddPlaylist(
    var title: String = "",
    val thumbnail: String? = "",
    val youtubeId: String = "",
    var isExist: Boolean? = null

) {
    companion object
}
