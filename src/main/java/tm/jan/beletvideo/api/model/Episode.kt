/*
 * Models one episode for kotlinx serialization, with every field nullable and defaulting to null
 * so that keys missing from the input leave fields null; toContent then copies the episode into a
 * Content for code that works with that type.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Episode(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val duration: Long? = null,
    val likes: Int? = null,
    val views: Long? = null,
    val isAgeRestricted: Boolean? = null,
    val adsFree: Boolean? = null,
    val isFree: Boolean? = null,
    val hls: String? = null,
    val channelId: String? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val channelSubscribersCount: Long? = null,
    val channelIsForeign: Boolean? = null,
    val channelIsVerified: Boolean? = null,
    val isSubscribed: Boolean? = null,
    val watchedTime: Long? = null,
    val contentType: String? = null,
    val seasonId: Int? = null,
    val seriesId: String? = null,
    val prevEpisodeId: String? = null,
    val nextEpisodeId: String? = null
) {
    /**
     * Copies fields mostly by name, but views becomes viewsCount and channelId becomes
     * channelYoutubeId; contentType is always the literal "series" whatever this episode holds,
     * and likes, isAgeRestricted, adsFree, isFree, seasonId, channelIsForeign and
     * channelIsVerified are not passed.
     */
    fun toContent(): Content {
        return Content(
            id = id,
            title = title,
            duration = duration,
            thumbnail = thumbnail,
            watchedTime = watchedTime,
            viewsCount = views,
            hls = hls,
            channelYoutubeId = channelId,
            channelName = channelName,
            channelAvatarUrl = channelAvatarUrl,
            channelSubscribersCount = channelSubscribersCount,
            isSubscribed = isSubscribed,
            contentType = "series",
            nextEpisodeId = nextEpisodeId,
            prevEpisodeId = prevEpisodeId,
            description = description,
            seriesId = seriesId
        )
    }
}
