/*
 * Holds channel data decoded with kotlinx.serialization and derives a smaller ChannelExpo from it.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable
import tm.jan.beletvideo.ui.stateModel.ChannelExpo

/**
 * Every property defaults to null, so JSON missing any key still decodes.
 */
@Serializable
data class ChannelInfo(
    val youtubeId: String? = null,
    val title: String? = null,
    val avatarUrl: String? = null,
    val bannerUrl: String? = null,
    val description: String? = null,
    val subscribersCount: Long? = null,
    val videosCount: Long? = null,
    val uploadedDate: String? = null,
    val isSubscribed: Boolean? = null,
    val channelIsForeign: Boolean? = null,
    val isVerified: Boolean? = null,
    val isLive: Boolean? = null,
    val liveStreamId: String? = null
) {
    /**
     * A custom getter, so each read builds a new ChannelExpo from six fields passed by position;
     * their order must match ChannelExpo's parameters.
     */
    val explore
        get() = ChannelExpo(
            youtubeId,
            title,
            avatarUrl,
            subscribersCount,
            isSubscribed,
            isVerified
        )
}
