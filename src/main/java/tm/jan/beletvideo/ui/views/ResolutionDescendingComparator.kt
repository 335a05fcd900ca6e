/*
 * Orders VideoResolution items highest resolution first, e.g. 1080 before 720; items of other
 * types throw ClassCastException.
 */
package tm.jan.beletvideo.ui.views

import tm.jan.beletvideo.ui.stateModel.VideoResolution

class ResolutionDescendingComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o2 as VideoResolution).resolution, (o1 as VideoResolution).resolution)
    }

}
