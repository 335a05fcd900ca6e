/*
 * Toggles player playback, re-preparing after an error and rewinding to the start once playback
 * has ended.
 */
package tm.jan.beletvideo.extensions

import androidx.media3.common.Player

fun Player.togglePlayPauseState() {
    if (playerError != null) {
        prepare()
        play()
    } else if (!isPlaying && playbackState == Player.STATE_ENDED) {
        seekTo(0)
    } else if (!isPlaying) {
        play()
    } else {
        pause()
    }
}
