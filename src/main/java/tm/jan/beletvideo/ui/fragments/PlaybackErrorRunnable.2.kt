package tm.jan.beletvideo.ui.fragments

class PlaybackErrorRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        // Pausing first stops playback from continuing behind the error snackbar.
        fragment.exoPlayer.pause()
        fragment.showErrorSnack()
    }
}
