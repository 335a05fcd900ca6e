package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import tm.jan.beletvideo.extensions.togglePlayPauseState

/**
 * A PlayerFragment only toggles its player. Any other fragment must be a LivePlayerFragment.
 */
class PlayPauseClickListener(
    private val fragment: Fragment,
) : View.OnClickListener {
    /**
     * For a LivePlayerFragment: toggles playback, hides the retry view and schedules
     * watchingRunnable 60000 ms later.
     */
    override fun onClick(view: View) {
        if (fragment is PlayerFragment) {
            fragment.exoPlayer.togglePlayPauseState()
            return
        }
        val fragment = fragment as LivePlayerFragment
        fragment.viewModel.player.togglePlayPauseState()
        fragment.errorRetry?.visibility = View.GONE
        fragment.resetAmbient(true)

        fragment.handler.postDelayed(
            fragment.watchingRunnable,
            60000L
        ) // check watching state each min.
    }
}
