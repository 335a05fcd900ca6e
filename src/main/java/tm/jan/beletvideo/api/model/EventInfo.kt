/*
 * Holds one event's details as decoded by kotlinx.serialization and maps them into an EventDesc or
 * an Event. Every field defaults to null, so keys missing from the input decode to null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable
import tm.jan.beletvideo.ui.stateModel.EventDesc

/**
 * The notification flag, views and tournament subscription flag are var, so they can change after
 * decoding; each mapper copies their values at the moment it is called.
 */
@Serializable
data class EventInfo(
    val eventId: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val tournamentTitle: String? = null,
    var isNotificationEnabled: Boolean? = null,
    val status: String? = null,
    val startTime: String? = null,
    val startTimeInUnix: Long? = null,
    val endTime: String? = null,
    val endTimeInUnix: Long? = null,
    var views: Long? = null,
    val hls: String? = null,
    val description: String? = null,
    val tournamentId: String? = null,
    val tournamentThumbnail: String? = null,
    var isTournamentSubscribed: Boolean? = null,
    val tournamentSubscribersCount: Long? = null
) {
    fun toDescription(): EventDesc {
        // Tournament fields become channel fields here. For example, tournamentId becomes
        // channelId and isTournamentSubscribed becomes isSubscribed. The thumbnail, notification
        // flag, hls, endTime and Unix timestamps are dropped.
        return EventDesc(
            eventId = eventId,
            title = title,
            channelTitle = tournamentTitle,
            status = status,
            startTime = startTime,
            views = views,
            description = description,
            channelId = tournamentId,
            isSubscribed = isTournamentSubscribed,
            subscribersCount = tournamentSubscribersCount,
            channelThumbnail = tournamentThumbnail
        )
    }
    /**
     * hls, description, endTime, the Unix timestamps and the tournament subscription fields are not
     * carried over.
     */
    fun toEvent(): Event {
        // Field names match one-to-one, and nulls pass through without defaults being substituted.
        return Event(
            eventId = eventId,
            title = title,
            thumbnail = thumbnail,
            tournamentTitle = tournamentTitle,
            isNotificationEnabled = isNotificationEnabled,
            status = status,
            startTime = startTime,
            views = views,
            tournamentId = tournamentId,
            tournamentThumbnail = tournamentThumbnail
        )
    }
}
