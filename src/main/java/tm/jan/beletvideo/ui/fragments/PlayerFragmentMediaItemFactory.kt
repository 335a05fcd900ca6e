/*
 * Builds an HLS MediaItem for a given URL, tagged with a duration and the fragment's current video
 * id.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.net.toUri
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import tm.jan.beletvideo.ui.stateModel.MediaItemTag

class PlayerFragmentMediaItemFactory(
    private val url: String?,
    private val durationSeconds: Long?,
    private val fragment: PlayerFragment
) : () -> Any {
    override fun invoke(): Any {
        return MediaItem.Builder()
            .setUri(url?.toUri())
            .setMimeType(MimeTypes.APPLICATION_M3U8)
            .setTag(
                MediaItemTag(
                    duration = durationSeconds?: (fragment.exoPlayer.duration / 1000),
                    videoId = fragment.videoId ?: ""
                )
            )
            .build()
    }
}
