/*
 * Serializable channel; every field defaults to null when absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Channel(
    val youtubeId: String? = null,
    val title: String? = null,
    val thumbnail: String? = null,
    val description: String? = null,
    val subscribersCount: Long? = null,
    val isSubscribed: Boolean? = null,
    var newnessDot: Boolean? = null,
    val isVerified: Boolean? = null,
)
