/*
 * Applies a chosen resolution to the player's track selector and remembers it as the default
 * quality. Minimum and maximum heights are both set to the chosen height, so only that height is
 * eligible while width stays unconstrained. An index outside the list throws.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.stateModel.VideoResolution

class NewPlayerQualitySelection(
    private val resolutions: List<VideoResolution>,
    private val fragment: NewPlayerFragment
) {
    suspend operator fun invoke(index: Int) {
        val maxVideoSize = resolutions[index].resolution
        val trackSelector = fragment.viewModel.trackSelector
        val parametersBuilder = trackSelector.parameters.buildUpon()
        // Pin the video height to the chosen resolution
        parametersBuilder.setMaxVideoSize(Int.MAX_VALUE, maxVideoSize)
        // E.g. a 720 entry sets both bounds to 720.
        parametersBuilder.setMinVideoSize(Int.MIN_VALUE, maxVideoSize)
        val mTrackSelectionParameters = parametersBuilder.build()
        trackSelector.setParameters(mTrackSelectionParameters)
        // Only a name containing "0p", such as "720p", is remembered; any other name clears the
        // preference to an empty string.
        PreferenceHelper.putString("default_quality", if (resolutions[index].name.contains("0p")) resolutions[index].name else "")
    }
}
