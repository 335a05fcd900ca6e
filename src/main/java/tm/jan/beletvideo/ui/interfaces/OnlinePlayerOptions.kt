package tm.jan.beletvideo.ui.interfaces

/**
 * Actions of the player's controls that the hosting player fragment carries out.
 */
interface OnlinePlayerOptions {
    fun onQualityClicked()

    fun onAudioTrackClicked()

    fun onCaptionsClicked()

    fun onScreenLocked()

    fun onPlayPause()

    fun exitFullscreen()
}
