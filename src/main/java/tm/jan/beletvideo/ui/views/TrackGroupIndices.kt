/*
 * Lazily lists every track format in a group in index order, reading each format only when
 * iteration reaches it.
 */
package tm.jan.beletvideo.ui.views

import androidx.media3.common.Format
import androidx.media3.common.Tracks

class TrackGroupIndices : (Tracks.Group) -> Sequence<Format> {
    override fun invoke(group: Tracks.Group): Sequence<Format> {
        return (0 until group.length).asSequence().map { group.getTrackFormat(it) }
    }
}
