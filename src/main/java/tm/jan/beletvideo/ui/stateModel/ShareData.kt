/*
 * Holds optional channel, video, playlist and title strings; only thumbnailUri can be reassigned
 * after construction.
 */
package tm.jan.beletvideo.ui.stateModel

data class ShareData(
    val currentChannel: String? = null,
    val currentVideo: String? = null,
    val currentPlaylist: String? = null,
    var thumbnailUri: String? = null,
    val title: String? = null
)
