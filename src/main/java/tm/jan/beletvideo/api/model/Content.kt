package tm.jan.beletvideo.api.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import tm.jan.beletvideo.ui.stateModel.Next

/**
 * The list item of every feed, history, channel and film listing. Every field defaults to null, so
 * a listing that leaves a key out still decodes.
 */
@Serializable
@Parcelize
data class Content(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val verticalThumbnail: String? = null,
    val duration: Long? = null,
    val viewsCount: Long? = null,
    val uploadedDate: String? = null,
    val watchedTime: Long? = null,
    val source: String? = null,
    val hls: String? = null,
    val adUri: String? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val channelYoutubeId: String? = null,
    val channelSubscribersCount: Long? = null,
    val isSubscribed: Boolean? = null,
    val contentType: String? = null,
    val qualities: List<String>? = null,
    val age: Int? = null,
    val episodesCount: Int? = null,
    val isPremium: Boolean? = null,
    val price: Int? = null,
    val seriesId: String? = null,
    val prevEpisodeId: String? = null,
    val nextEpisodeId: String? = null
) : Parcelable {
    /**
     * The fields a Video shares with a listing item; likes, reactions and the session id stay null.
     */
    fun toVideo(): Video {
        return Video(
            id = id,
            title = title,
            description = description,
            thumbnail = thumbnail,
            duration = duration,
            adUri = adUri,
            hls = hls,
            isSubscribed = isSubscribed,
            watchedTime = watchedTime,
            uploadedDate = uploadedDate,
            channelName = channelName,
            channelAvatarUrl = channelAvatarUrl,
            channelYoutubeId = channelYoutubeId,
            channelSubscribersCount = channelSubscribersCount,
            viewsCount = viewsCount,
            seriesId = seriesId,
            prevEpisodeId = prevEpisodeId,
            nextEpisodeId = nextEpisodeId
        )
    }

    /**
     * The queue entry the player shows as the next (or previous) video.
     */
    fun toNext(): Next {
        return Next(
            youtubeId = id,
            source = source,
            title = title,
            viewsCount = viewsCount,
            thumbnail = thumbnail
        )
    }
}
