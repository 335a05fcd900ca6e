/*
 * Carries a serializable TV channel record, with every field nullable and defaulting to null, and
 * turns it into a StreamInfo.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TVChannelInfo(
    val id: String? = null,
    val videoType: String? = null,
    val title: String? = null,
    val description: String? = null,
    val thumbnail: String? = null,
    val hls: String? = null,
    val streamUrl: String? = null,
    var viewsCount: Long? = null
) {
    /**
     * Copies the fields across, with id becoming streamId; hls takes streamUrl when it is non-null
     * and otherwise falls back to hls.
     */
    fun toStreamInfo(): StreamInfo {
        return StreamInfo(
            streamId = id,
            videoType = videoType,
            title = title,
            description = description,
            hls = streamUrl ?: hls,
            thumbnail = thumbnail,
            viewsCount = viewsCount
        )
    }
}
