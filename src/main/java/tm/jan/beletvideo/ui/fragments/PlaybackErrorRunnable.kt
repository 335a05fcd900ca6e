/*
 * Pauses playback and shows the error snack bar for the fragment it holds, picking the player by
 * fragment type.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment

/**
 * The fragment must be a PlayerFragment or a LivePlayerFragment.
 */
internal class PlaybackErrorRunnable(private val fragment: Fragment) : Runnable {

    override fun run() {
        if (fragment is PlayerFragment) {
            fragment.exoPlayer.pause()
            fragment.showErrorSnack()
            return
        }
        (fragment as LivePlayerFragment).viewModel.player.pause()
        fragment.apply {
            showErrorSnack()
        }
    }

}
