/*
 * Holds one video record as decoded from serialized data and copies subsets of its fields into two
 * narrower models: Content for listings and VideoDesc for the description view.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable
import tm.jan.beletvideo.ui.stateModel.VideoDesc

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes.
 * isSubscribed is the only var and can change after decoding.
 */
@Serializable
data class Video(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val duration: Long? = null,
    val adUri: String? = null,
    val hls: String? = null,
    var isSubscribed: Boolean? = null,
    val likes: Long? = null,
    val videoReaction: String? = null,
    val watchedTime: Long? = null,
    val uploadedDate: String? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val channelYoutubeId: String? = null,
    val channelSubscribersCount: Long? = null,
    val channelIsForeign: Boolean? = null,
    val viewsCount: Long? = null,
    val channelIsVerified: Boolean? = null,
    val sessionId: String? = null,
    val seriesId: String? = null,
    val prevEpisodeId: String? = null,
    val nextEpisodeId: String? = null,
    val country: String? = null,
) {

    /**
     * Copies ten fields to Content by name. The stream, session, reaction, like and episode fields
     * are not carried over.
     */
    fun toContent(): Content {
        return Content(
            id = this.id,
            title = this.title,
            duration = this.duration,
            thumbnail = this.thumbnail,
            viewsCount = this.viewsCount,
            adUri = this.adUri,
            uploadedDate = this.uploadedDate,
            channelName = this.channelName,
            channelAvatarUrl = this.channelAvatarUrl,
            channelYoutubeId = this.channelYoutubeId
        )
    }

    /**
     * VideoDesc is built from positional arguments, so this order must match its constructor.
     * Swapping two same-typed values, such as id and title, would still compile.
     */
    fun toDescription(): VideoDesc {
        return VideoDesc(
            this.id,
            this.title,
            this.viewsCount,
            this.uploadedDate,
            this.channelYoutubeId,
            this.isSubscribed,
            this.channelSubscribersCount,
            this.channelName,
            this.channelAvatarUrl,
            this.description,
            this.likes,
            this.country
        )
    }
}
