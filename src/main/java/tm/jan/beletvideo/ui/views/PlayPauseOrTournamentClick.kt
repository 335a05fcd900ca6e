/*
 * Click listener whose kind picks the action: 0 toggles play and pause on the player view, and any
 * other kind opens the tournament page for a browse list item.
 */
package tm.jan.beletvideo.ui.views

import android.view.View

import tm.jan.beletvideo.extensions.togglePlayPauseState
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

class PlayPauseOrTournamentClick(private val kind: Int, private val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val receiver = target as CustomExoPlayerView
                receiver.player?.let { player ->
                    if (player.isPlaying && player.playerError == null) {
                        receiver.showControllerPermanently()
                    }
                    player.togglePlayPauseState()
                }
            }
            else -> {
                val receiver = target as BrowseEpoxyController.TournamentEpoxyModel
                NavigationHelper.navigateTournament(receiver.activity, receiver.item?.tournamentId)
            }
        }
    }
}
