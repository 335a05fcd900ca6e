/*
 * Updates the live player when it switches between mini and full size. It records the mode,
 * reconfigures the time bar, then sets the status bar and the restricted, upcoming and finished
 * overlays.
 */
package tm.jan.beletvideo.ui.fragments

class LivePlayerMiniPlayerChange(private val fragment: LivePlayerFragment) : (Boolean) -> Unit {
    public override fun invoke(booleanValue: Boolean) {
        fragment.isMiniPlayer = booleanValue
        val binding = fragment._binding
        if (binding != null) {
            // Passes the mini-player state, the lock state and whether the stream is not
            // on-demand.
            binding.youtubeTimeBar.disableScrubbing(
                booleanValue, fragment.isPlayerLocked,
                false, fragment.streamType != "ondemand"
            )
            // Only in dark theme; the flag is true only when the player is full size and the
            // controller is not fully shown.
            if (fragment.isDarkTheme) binding.youtubeTimeBar.setPlayedColor(
                false,
                !(booleanValue || binding.player.isControllerFullyVisible)
            )
        }
        // The mini player clears the status bar colour, and full size restores the stored ambience
        // colour.
        fragment.resetStatusBar(if (booleanValue) null else fragment.ambianceColor)
        if (fragment.isUnauthorized) fragment.setRestriction(booleanValue)
        if (fragment.streamType == "upcoming") fragment.setUpComing(booleanValue)
        if (fragment.streamType == "finished") fragment.setUpFinished(booleanValue)
    }
}
