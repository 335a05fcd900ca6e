/*
 * Holds one content record as a plain serializable value for kotlinx.serialization, with flat
 * fields beside nested lists of Season and Actor and one LastWatchedEpisode.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so a payload missing any key still decodes, and
 * callers must check each field for null, including the lists. The generated serializer requires
 * LastWatchedEpisode, Season and Actor to be serializable. As a data class, equals and copy cover
 * all fields.
 */
@Serializable
data class ContentDetails(
    val id: String? = null,
    val categoryId: Int? = null,
    val channelId: String? = null,
    val title: String? = null,
    val description: String? = null,
    val keywords: List<String>? = null,
    val thumbnail: String? = null,
    val duration: Int? = null,
    val likes: Int? = null,
    val dislikes: Int? = null,
    val views: Long? = null,
    val qualities: List<String>? = null,
    val isAgeRestricted: Boolean? = null,
    val hls: String? = null,
    val originalLanguage: String? = null,
    val age: Int? = null,
    val adsFree: Boolean? = null,
    val userReaction: String? = null,
    val watchedTime: Int? = null,
    val audioTracks: List<String>? = null,
    val subtitles: List<String>? = null,
    val countries: List<String>? = null,
    val releaseDate: String? = null,
    val imdb: Double? = null,
    val kinopoisk: Double? = null,
    val channelName: String? = null,
    val channelAvatarUrl: String? = null,
    val channelSubscribersCount: Long? = null,
    val channelIsForeign: Boolean? = null,
    val channelIsVerified: Boolean? = null,
    val isSubscribed: Boolean? = null,
    val isSaved: Boolean? = null,
    val isPaid: Boolean? = null,
    val isPremium: Boolean? = null,
    val isFree: Boolean? = null,
    val price: Int? = null,
    val startYear: Int? = null,
    val endYear: Int? = null,
    val lastWatchedEpisode: LastWatchedEpisode? = null,
    val seasons: List<Season>? = null,
    val actors: List<Actor>? = null
)
