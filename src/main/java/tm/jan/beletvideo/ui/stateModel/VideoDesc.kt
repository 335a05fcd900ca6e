/*
 * Immutable details of one video and its channel; every field is nullable and defaults to null, so
 * an instance can hold only the values that are known.
 */
package tm.jan.beletvideo.ui.stateModel

data class VideoDesc(
    val youtubeId: String? = null,
    val title: String? = null,
    val viewsCount: Long? = null,
    val uploadedDate: String? = null,
    val channelYoutubeId: String? = null,
    val isSubscribed: Boolean? = null,
    val subscribersCount: Long? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val description: String? = null,
    val likes: Long? = null,
    val country: String? = null
)
