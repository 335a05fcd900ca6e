/*
 * Orders VideoResolution values by their resolution field, highest first.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.stateModel.VideoResolution

class DescendingResolutionComparator : java.util.Comparator<VideoResolution> {
    override fun compare(first: VideoResolution, second: VideoResolution): Int {
        // compare(1080, 720) calls compareValues(720, 1080), which is negative, so 1080 sorts
        // first.
        return compareValues(second.resolution, first.resolution) // descending
    }
}
