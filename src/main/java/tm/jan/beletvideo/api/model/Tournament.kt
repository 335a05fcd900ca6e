/*
 * Models one tournament; every field is nullable and defaults to null, so missing keys decode
 * without error.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * Generates the serializer kotlinx.serialization uses for this class.
 */
@Serializable
data class Tournament(
    val tournamentId: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val liveEventsCount: Int? = null,
    val upcomingEventsCount: Int? = null,
    val description: String? = null,
    val isSubscribed: Boolean? = null,
)
