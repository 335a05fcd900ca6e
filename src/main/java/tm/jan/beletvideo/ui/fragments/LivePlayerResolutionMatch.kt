/*
 * Non-null only when the selected height equals this resolution's height, which marks the current
 * choice.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.stateModel.VideoResolution

class LivePlayerResolutionMatch(private val selectedResolution: Int, private val resolution: VideoResolution) : Function0<String?> {
    override fun invoke(): String? {
        return if (selectedResolution == resolution.resolution) "" else null
    }
}
