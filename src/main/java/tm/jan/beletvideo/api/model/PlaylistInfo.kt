package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * actualVideosCount counts only the videos still available, so it may be lower than videosCount.
 */
@Serializable
data class PlaylistInfo(
    val id: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val channelName: String? = null,
    val videosCount: Long? = null,
    val actualVideosCount: Int? = null
)
