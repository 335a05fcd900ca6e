package tm.jan.beletvideo.ui.fragments

internal class PlaybackErrorRunnable(private val fragment: LivePlayerFragment) : Runnable {

    override fun run() {
        // Pause first so playback stays stopped while the error is shown.
        fragment.viewModel.player.pause()
        fragment.apply {
            showErrorSnack()
        }
    }

}
