/*
 * Carries optional playlist details and two nullable flags; every field defaults to null.
 */
package tm.jan.beletvideo.ui.stateModel

data class QueueInfo(
    val firstTitle: String? = null,
    val playlistId: String? = null,
    val isPrivate: Boolean? = null,
    val isDownloaded: Boolean? = null,
    val channelName: String? = null
)
