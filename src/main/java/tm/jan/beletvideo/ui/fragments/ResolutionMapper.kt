package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.Format
import tm.jan.beletvideo.ui.stateModel.VideoResolution

/**
 * Maps a [Format] to a [VideoResolution]:
 *  1. Look up the track name whose format has the same width, height and bitrate.
 *  2. If the extracted part of that name is a known quality, use it.
 *  3. Otherwise fall back to the width*height pixel-count approximation.
 */
internal class ResolutionMapper(
    /** Track names mapped to their [Format]. */
    private val formatsByName: Map<String, Format>,
    /** Fragment reference used only for the pixel-count fallback helper. */
    private val fragment: PlayerFragment,
    /** Known quality labels. */
    private val knownQualities: Set<String>,
) : (Format) -> VideoResolution {
    override fun invoke(format: Format): VideoResolution {
        val height = format.height
        val width = format.width
        // This is the pixel count, e.g. 1920*1080 = 2073600. The fallback lookup uses it, and it
        // is stored in the result.
        val resolution = width * height

        // Find the track name that matches this format exactly.
        var qualityFromServerName: String? = null
        var bestMatch: Map.Entry<String?, Format>? = null
        // The first entry matching width, height and bitrate wins, so the map's iteration order
        // decides between duplicates.
        for (entry in formatsByName.entries) {
            if (entry.value.width == width && entry.value.height == height && entry.value.bitrate == format.bitrate) {
                bestMatch = entry
                break
            }
        }

        if (bestMatch != null) {
            val trackName = bestMatch.key
            if (trackName != null) {
                val namePart = trackName.substringBeforeLast("").substringAfterLast("")
                if (namePart in knownQualities) {
                    qualityFromServerName = namePart
                }
            }
        }

        // A known server label takes precedence. Pixel count is used only when no track matched or
        // its label is unknown.
        val qualityName = qualityFromServerName ?: fragment.getQualityByPixels(resolution)

        return VideoResolution(
            qualityName,
            resolution,
            width,
            height,
        )
    }
}
