/*
 * Answers whether the given resolution is the one currently playing, returning "1" on a match and
 * null otherwise. The current quality name comes from the first selected video track group in the
 * player's tracks. Several selected tracks, no selected track, or no such group all count as auto
 * quality.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.C
import com.alderia.R
import tm.jan.beletvideo.ui.stateModel.VideoResolution

class QualityMatchProvider(
    private val fragment: PlayerFragment,
    private val resolution: VideoResolution,
) : () -> String? {
    override fun invoke(): String? {
        val player = fragment.exoPlayer
        val availableResolutions = fragment.getAvailableResolutions(player)
        val tracks = player.currentTracks
        var currentQ: String
        val videoTracks = tracks.groups.firstOrNull {
            it.isSelected && it.mediaTrackGroup.type == C.TRACK_TYPE_VIDEO
        }
        if (videoTracks != null) {
            val trackCount = videoTracks.length
            val selectedTracksCount = (0 until trackCount).count { videoTracks.isTrackSelected(it) }
            // More than one selected track in the group is shown as auto quality.
            currentQ = if (selectedTracksCount > 1) {
                fragment.getString(R.string.auto_quality)
            } else {
                val selectedIndex = (0 until trackCount).firstOrNull { videoTracks.isTrackSelected(it) }
                val format = selectedIndex?.let { i ->
                    videoTracks.getTrackFormat(i)
                }
                if (format != null) {
                    val selectedWidth = format.width
                    val selectedHeight = format.height
                    val selectedPixels = selectedWidth * selectedHeight
                    // A listed resolution must match the width, the height and their product; for
                    // example 1280x720 needs resolution 921600. Without a match, the name comes
                    // from getQualityByPixels.
                    val r = availableResolutions.find { res ->
                        res.resolution == selectedPixels && res.width == selectedWidth && res.height == selectedHeight
                    }
                    r?.name ?: fragment.getQualityByPixels(selectedPixels)
                } else {
                    fragment.getString(R.string.auto_quality)
                }
            }
        } else {
            currentQ = fragment.getString(R.string.auto_quality)
        }
        // The comparison is by name, so auto matches only a resolution whose name equals the
        // auto_quality string.
        return if (currentQ == resolution.name) "1" else null
    }
}
