/*
 * Turns a track format into a VideoResolution holding a quality label, a pixel count and the
 * dimensions. The label comes from the map key of a format with equal width, height and bitrate,
 * but only when that key names a known quality.
 */
package tm.jan.beletvideo.ui.views

import androidx.media3.common.Format

import tm.jan.beletvideo.ui.stateModel.VideoResolution

class VideoResolutionMapper(
    private val map: Map<out String?, Format>,
    private val view: CustomExoPlayerView,
    private val qualities: Set<String>
) : (Format) -> VideoResolution {
    override fun invoke(format: Format): VideoResolution {
        val width = format.width
        val height = format.height
        val pixels = width * height
        val matchingEntry = map.entries.firstOrNull { entry ->
            val matchingFormat = entry.value
            matchingFormat.width == width && matchingFormat.height == height &&
                matchingFormat.bitrate == format.bitrate
        }
        // Prefer the quality label taken from the matching key, otherwise derive it from the pixel count
        val qualityLabel = if (matchingEntry != null) {
            // For example, the key a/b/720p.m3u8 yields 720p; a null key, or a label not in
            // qualities, falls back to the pixel-based quality.
            matchingEntry.key
                ?.substringBeforeLast('.')
                ?.substringAfterLast('/')
                ?.takeIf { label -> label in qualities } ?: view.getQualityByPixels(pixels)
        } else {
            view.getQualityByPixels(pixels)
        }
        return VideoResolution(qualityLabel, pixels, width, height)
    }
}
