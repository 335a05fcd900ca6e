/*
 * Applies a chosen resolution to the live or on-demand player and saves it as the default quality.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.stateModel.VideoResolution

internal fun LivePlayerFragment.selectQuality(resolutions: List<VideoResolution>, i: Int) {
        val container = resolutions[i].resolution
        // Max and min height both equal the chosen value with width unbounded, so only tracks of
        // exactly that height qualify.
        val newParameters = viewModel.trackSelector.parameters.buildUpon()
            .setMaxVideoSize(Int.MAX_VALUE, container)
            .setMinVideoSize(Int.MIN_VALUE, container)
            .build()
        viewModel.trackSelector.parameters = newParameters
        // Names containing "0p", such as "720p", are saved as is; others are saved empty.
        PreferenceHelper.putString(
            "default_quality",
            if (resolutions[i].name.contains("0p")) resolutions[i].name else ""
        )
    }

@OptIn(UnstableApi::class)
internal fun PlayerFragment.selectQuality(index: Int, resolutions: List<VideoResolution>) {
    onVideoResolutionSelected(trackSelector, exoPlayer, resolutions[index])
    PreferenceHelper.putString("default_quality", resolutions[index].name)
}
