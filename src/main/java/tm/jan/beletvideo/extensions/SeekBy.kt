package tm.jan.beletvideo.extensions

import androidx.media3.common.Player

fun Player.seekBy(offset: Long) {
    // The offset is not clamped here, so the target can fall below zero or past the duration.
    seekTo(currentPosition + offset)
}
