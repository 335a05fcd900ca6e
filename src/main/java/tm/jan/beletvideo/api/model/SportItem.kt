/*
 * Decodes a sports carousel entry and converts it to an Event through toEvent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * A sports entry of a browse carousel: an event, or a tournament with its event counts.
 */
@Serializable
data class SportItem(
    val eventId: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val status: String? = null,
    val startTime: String? = null,
    val views: Long? = null,
    val tournamentId: String? = null,
    val tournamentTitle: String? = null,
    val tournamentThumbnail: String? = null,
    val liveEventsCount: Int? = null,
    val upcomingEventsCount: Int? = null,
    val isAvailable: Boolean? = null
) {
    /**
     * Copies ten of the twelve fields by name, leaving out liveEventsCount and
     * upcomingEventsCount. Nulls pass through unchanged, so an entry without an eventId yields an
     * Event without one.
     */
    fun toEvent(): Event {
        return Event(
            eventId = eventId,
            title = title,
            thumbnail = thumbnail,
            tournamentTitle = tournamentTitle,
            status = status,
            startTime = startTime,
            views = views,
            tournamentId = tournamentId,
            tournamentThumbnail = tournamentThumbnail,
            isAvailable = isAvailable
        )
    }
}
