/*
 * Supplies the title of the player's current audio track when invoked, via PlayerHelper.
 */
package tm.jan.beletvideo.ui.views

import tm.jan.beletvideo.helpers.PlayerHelper

class AudioTrackTitleProvider(private val view: CustomExoPlayerView) : () -> String {
    override fun invoke(): String {
        return PlayerHelper.getCurrentAudioTrackTitle(view.context, view.player)
    }
}
