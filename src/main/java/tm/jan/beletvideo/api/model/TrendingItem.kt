package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * One row of the browse, related and recommendation lists: a video, a channel or a playlist, told
 * apart by type. Every field defaults to null.
 */
@Serializable
data class TrendingItem(
    val type: String? = null,
    val id: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val uploadedDate: String? = null,
    val viewsCount: Long? = null,
    val duration: Long? = null,
    val watchedTime: Long? = null,
    val source: String? = null,
    val channelYoutubeId: String? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val videosCount: Long? = null,
    val subscribersCount: Long? = null,
    val isSubscribed: Boolean? = null,
    val channelIsVerified: Boolean? = null
) {
    fun toContent() = Content(
        id = id,
        title = title,
        thumbnail = thumbnail,
        source = source,
        channelName = channelName,
        channelYoutubeId = channelYoutubeId,
        channelAvatarUrl = channelAvatarUrl,
        uploadedDate = uploadedDate,
        duration = duration,
        viewsCount = viewsCount,
        watchedTime = watchedTime
    )
}
