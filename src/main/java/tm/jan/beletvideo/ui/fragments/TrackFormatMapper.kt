/*
 * Turns a track group into a lazy sequence of its track formats, from index 0 to length - 1. An
 * empty group gives an empty sequence, because IntRange(0, -1) is empty.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.media3.common.Format
import androidx.media3.common.Tracks

internal class TrackFormatMapper : Function1<Tracks.Group, Sequence<Format>> {
    override fun invoke(group: Tracks.Group): Sequence<Format> {
        return IntRange(0, group.length - 1).asSequence().map { index ->
            group.getTrackFormat(index)
        }
    }
}
