/*
 * Lists each format's pixel height in group order; in Media3 an unknown height is Format.NO_VALUE.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.Tracks

class LivePlayerTrackHeightsMapper : Function1<Tracks.Group, List<Int>> {
    public override fun invoke(group: Tracks.Group): List<Int> {
        return List(group.length) { group.getTrackFormat(it).height }
    }
}
