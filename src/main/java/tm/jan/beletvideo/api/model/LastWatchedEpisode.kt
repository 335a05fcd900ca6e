/*
 * Serializable record that identifies one episode by id, index, seasonId and seriesId.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class LastWatchedEpisode(
	val id: String,
	val index: Int,
	val seasonId: Int,
	val seriesId: String,
)
