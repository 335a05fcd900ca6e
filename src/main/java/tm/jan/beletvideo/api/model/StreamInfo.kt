/*
 * Holds one stream's details as decoded by kotlinx.serialization and copies them into two UI-side
 * models: a Content card and an EventDesc. Every field is nullable with a null default, so a
 * payload missing any key still decodes. Neither conversion checks for nulls; each passes values
 * through as they are.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable
import tm.jan.beletvideo.ui.stateModel.EventDesc

@Serializable
data class StreamInfo(
    val streamId: String? = null,
    val videoType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
    val endTimeInUnix: Long? = null,
    val hls: String? = null,
    val relatedVideoId: String? = null,
    var isSubscribed: Boolean? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val channelYoutubeId: String? = null,
    val channelSubscribersCount: Long? = null,
    val channelIsForeign: Boolean? = null,
    var viewsCount: Long? = null,
    val channelIsVerified: Boolean? = null,
) {
    /**
     * startTime becomes uploadedDate; description, hls, the end times and the channel flags are
     * left out.
     */
    fun toContent(): Content {
        return Content(
            id = streamId,
            title = title,
            thumbnail = thumbnail,
            viewsCount = viewsCount,
            uploadedDate = startTime,
            channelName = channelName,
            channelAvatarUrl = channelAvatarUrl,
            channelYoutubeId = channelYoutubeId
        )
    }

    /**
     * isSubscribed and viewsCount are mutable, so this copies whatever values they hold when it is
     * called.
     */
    fun toDescription(): EventDesc {
        return EventDesc(
            streamId = streamId,
            title = title,
            channelTitle = channelName,
            startTime = startTime,
            views = viewsCount,
            description = description,
            channelId = channelYoutubeId,
            isSubscribed = isSubscribed,
            subscribersCount = channelSubscribersCount,
            channelThumbnail = channelAvatarUrl
        )
    }
}
