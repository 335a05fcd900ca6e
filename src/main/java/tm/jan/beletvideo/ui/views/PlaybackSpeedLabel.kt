/*
 * Formats the player's speed rounded to two places with an x suffix, for example 1.25x.
 */
package tm.jan.beletvideo.ui.views

import tm.jan.beletvideo.extensions.round

class PlaybackSpeedLabel(private val view: CustomExoPlayerView) : () -> String {
    override fun invoke(): String {
        return "${view.player?.playbackParameters?.let { it.speed.round(2) }}" + "x"
    }
}
