/*
 * Takes a mini-player flag, stores it on the fragment, then updates the time bar (only while the
 * fragment's binding exists), the status bar and the restriction, upcoming or finished views from
 * the fragment's state.
 */
package tm.jan.beletvideo.ui.activities

import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.ui.views.YouTubeTimeBar

// Updates the player UI when switching between the mini and the full player
class PlayerStateListener(
    private val fragment: NewPlayerFragment,
) : (Boolean) -> Unit {
    override fun invoke(isMiniPlayer: Boolean) {
        fragment.isMiniPlayer = isMiniPlayer

        // When the binding is null the time bar is left as is, but the status bar and event-state
        // steps below still run.
        fragment._binding?.let {
            val isSeekEnabled =
                fragment.isPlayerLocked
            // DVR mode is passed as enabled for every event type except "ondemand", including a
            // null type.
            val isDvrModeEnabled = fragment.eventType == "ondemand"
            it.youtubeTimeBar.disableScrubbing(isMiniPlayer, isSeekEnabled, enableDvrMode = !isDvrModeEnabled)
            if (fragment.isDarkTheme) {
                // The dark played color is used only in the full player while the controller is
                // not fully visible.
                val darkTheme = !(isMiniPlayer || it.player.isControllerFullyVisible)
                it.youtubeTimeBar.setPlayedColor(false, darkTheme)
            }
        }
        // In mini-player mode null is passed in place of the ambiance color.
        fragment.resetStatusBar(fragment.ambianceColor.takeIf { !isMiniPlayer })
        if (fragment.isUnauthorized) {
            fragment.setRestriction(isMiniPlayer)
        }
        if (fragment.eventType in listOf("upcoming", "canceled")) {
            fragment.setUpComing(isMiniPlayer)
        }

        if (fragment.eventType == "finished")
            fragment.setUpFinished(isMiniPlayer)

    }
}
