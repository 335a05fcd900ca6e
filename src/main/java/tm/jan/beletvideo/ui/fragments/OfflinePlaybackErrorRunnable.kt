/*
 * Pauses playback, then shows the fragment's error snackbar when run.
 */
package tm.jan.beletvideo.ui.fragments

class OfflinePlaybackErrorRunnable(private val fragment: PlayerFragment) : Runnable {
    override fun run() {
        fragment.exoPlayer.pause()
        fragment.showErrorSnack()
    }

}
