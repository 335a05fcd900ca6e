/*
 * Supplies a value on demand, and the kind of value depends on type. Type 0 builds an HLS media
 * item for a PlayerFragment's current request URI. Any other type works out the display name of
 * the quality now playing in a CustomExoPlayerView. The quality path keeps only the video tracks
 * the device supports, maps them to named resolutions and appends an Auto entry. It then matches
 * the selected track's size against that list. The result is null when the view has no player.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.net.toUri
import androidx.media3.common.AdViewProvider
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.hls.HlsManifest
import com.alderia.R
import tm.jan.beletvideo.ui.stateModel.MediaItemTag
import tm.jan.beletvideo.ui.stateModel.VideoResolution
import tm.jan.beletvideo.ui.views.CustomExoPlayerView
import tm.jan.beletvideo.ui.views.HeightFilter
import tm.jan.beletvideo.ui.views.ResolutionDescendingComparator
import tm.jan.beletvideo.ui.views.TrackGroupIndices
import tm.jan.beletvideo.ui.views.VideoResolutionMapper
import tm.jan.beletvideo.util.Utils

class PlayerFragmentDeferredValue(val pickerFragment: AdViewProvider, val type: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val requestUri = (pickerFragment as PlayerFragment).requestUri
                // Duration is stored in seconds by integer division of the player's millisecond
                // duration, so 125400 ms gives 125.
                MediaItem.Builder()
                    .setUri(requestUri?.toUri())
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .setTag(MediaItemTag(pickerFragment.exoPlayer.duration / 1000, pickerFragment.videoId ?: ""))
                    .build()
            }

            else -> { //Name of the currently played quality
                with(pickerFragment as CustomExoPlayerView) {
                    player?.let { player ->
                        val highResolutionSupport = Utils.supportsHighResolutionVideo(context)
                        // A missing key defaults to false, so HeightFilter then drops tracks of
                        // that height.
                        val video1080p = highResolutionSupport["1080p"] as Boolean? ?: false
                        val video2K = highResolutionSupport["2K"] as Boolean? ?: false
                        val video4K = highResolutionSupport["4K"] as Boolean? ?: false

                        val hlsManifest = player.currentManifest as? HlsManifest

                        val allowedQualities = setOf(
                            "4K",
                            "2K",
                            "1080p",
                            "720p",
                            "480p",
                        )

                        // The tracks pass through toSet before sorting, so entries that are equal
                        // by VideoResolution's equals collapse into one. They are then ordered
                        // with the descending comparator.
                        val resolutionEntries = mutableListOf<VideoResolution>()

                        // Maps each multivariant variant's URL string to its Format, and for
                        // duplicate URLs the last variant wins. When the current manifest is
                        // absent or not HLS, the map is empty.
                        val variantsByUrl = hlsManifest?.multivariantPlaylist?.variants?.associateBy(
                            { it.url.toString() },
                            { it.format },
                        ) ?: emptyMap()

                        //Fill qualities from the current video tracks
                        resolutionEntries.addAll(
                            player.currentTracks
                                .groups
                                .asSequence()
                                .flatMap(TrackGroupIndices())
                                .filter(
                                    HeightFilter(
                                        allow2160 = video4K,
                                        allow1440 = video2K,
                                        allow1080 = video1080p
                                    )
                                )
                                .map(
                                    VideoResolutionMapper(
                                        variantsByUrl,
                                        this,
                                        allowedQualities,
                                    )
                                )
                                .toSet()
                                .sortedWith(ResolutionDescendingComparator())
                        )

                        //Add auto option
                        val autoOption = VideoResolution(
                            name = context.getString(R.string.auto_quality),
                            height = Integer.MAX_VALUE,
                            width = Integer.MAX_VALUE,
                            resolution = Integer.MAX_VALUE,
                        )

                        // Auto is appended after the sorted entries, so it always sits last.
                        resolutionEntries.add(autoOption)

                        val entriesList = resolutionEntries.toList()

                        // Only the first selected video group is inspected. If no group is
                        // selected, the chain yields null and the result falls back to Auto.
                        player.currentTracks.groups.firstOrNull {
                            it.isSelected && it.type == C.TRACK_TYPE_VIDEO
                        }?.let { selectedVideoGroup ->
                            val trackSelectionStates = (0 until selectedVideoGroup.length).map {
                                selectedVideoGroup.isTrackSelected(it)
                            }
                            val activeCount = trackSelectionStates.count { it }
                            // More than one selected track in the group is reported as Auto. This
                            // return leaves invoke directly, not just the lambda.
                            if (activeCount > 1) {
                                return context.getString(R.string.auto_quality)
                            }
                            val activeIndex = trackSelectionStates.indexOfFirst { it }
                            // With no selected track the index is -1, so no format is read. The
                            // lambdas then yield null, which falls through to Auto.
                            val selectedFormat = activeIndex.takeIf { it >= 0 }?.let { selectedVideoGroup.getTrackFormat(it) }
                            selectedFormat?.let { format ->
                                val width = format.width
                                val height = format.height
                                // Area is matched together with width and height, so 1280x720
                                // gives 921600. When no entry matches exactly, the name comes from
                                // getQualityByPixels on that area.
                                val resolution = width * height
                                entriesList.find {
                                    it.resolution == resolution && it.width == width && it.height == height
                                }?.name ?: getQualityByPixels(resolution)
                            }
                        } ?: context.getString(R.string.auto_quality)
                    }
                }
            }
        }

    }
}
