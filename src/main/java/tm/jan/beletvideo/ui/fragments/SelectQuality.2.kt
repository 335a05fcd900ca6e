package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.util.UnstableApi
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.stateModel.VideoResolution

@OptIn(UnstableApi::class)
internal fun PlayerFragment.selectQuality(index: Int, resolutions: List<VideoResolution>) {
    onVideoResolutionSelected(trackSelector, exoPlayer, resolutions[index])
    // Stored under default_quality by resolution name, not by list index.
    PreferenceHelper.putString("default_quality", resolutions[index].name)
}
