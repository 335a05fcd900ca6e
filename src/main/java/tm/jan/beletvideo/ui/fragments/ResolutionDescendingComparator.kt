/*
 * Orders video resolutions from highest to lowest by swapping the arguments passed to
 * compareValues.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.stateModel.VideoResolution

class ResolutionDescendingComparator : Comparator<VideoResolution> {
    override fun compare(
        o1: VideoResolution,
        o2: VideoResolution
    ): Int {
        return compareValues(o2.resolution, o1.resolution)
    }
}
