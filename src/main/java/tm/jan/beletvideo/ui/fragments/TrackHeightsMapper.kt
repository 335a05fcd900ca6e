/*
 * Turns a media3 track group into a list of its tracks' heights, one per track in index order.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.Tracks

// Maps track group to their heights
class TrackHeightsMapper : Function1<Tracks.Group, List<Int>> {
    override fun invoke(trackGroup: Tracks.Group): List<Int> =
        (0 until trackGroup.length).map { trackIndex ->
            trackGroup.getTrackFormat(trackIndex).height
        }
}
