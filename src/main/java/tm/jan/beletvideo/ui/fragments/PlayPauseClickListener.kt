package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.extensions.togglePlayPauseState

class PlayPauseClickListener(
    private val fragment: LivePlayerFragment,
) : View.OnClickListener {
    /**
     * Toggles playback, hides the retry view and schedules watchingRunnable 60000 ms later.
     */
    override fun onClick(view: View) {
        fragment.viewModel.player.togglePlayPauseState()
        fragment.errorRetry?.visibility = View.GONE
        fragment.resetAmbient(true)

        fragment.handler.postDelayed(
            fragment.watchingRunnable,
            60000L
        ) // check watching state each min.
    }
}
