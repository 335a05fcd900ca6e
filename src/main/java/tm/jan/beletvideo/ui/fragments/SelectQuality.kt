package tm.jan.beletvideo.ui.fragments

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.stateModel.VideoResolution

internal fun LivePlayerFragment.selectQuality(resolutions: List<VideoResolution>, i: Int) {
        val container = resolutions[i].resolution
        // Equal max and min heights pin the video to exactly this height; the width range stays
        // open.
        val newParameters = viewModel.trackSelector.parameters.buildUpon()
            .setMaxVideoSize(Int.MAX_VALUE, container)
            .setMinVideoSize(Int.MIN_VALUE, container)
            .build()
        viewModel.trackSelector.parameters = newParameters
        // Only names containing "0p" are saved; any other choice saves an empty string.
        PreferenceHelper.putString(
            "default_quality",
            if (resolutions[i].name.contains("0p")) resolutions[i].name else ""
        )
    }
