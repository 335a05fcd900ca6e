package tm.jan.beletvideo.ui.fragments

import android.view.View

import tm.jan.beletvideo.extensions.togglePlayPauseState

    /**
     * An [View.OnClickListener] that toggles the play state of the player, sets the error retry view's visibility
     * to [View.GONE], resets the ambient mode and schedules the watching runnable again.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this listener is set
     * */

    class TogglePlayRetryClick(private val fragment: NewPlayerFragment): View.OnClickListener {
        override fun onClick(view: View?) {
            fragment.viewModel.player.togglePlayPauseState()
            fragment.errorRetry?.visibility = View.GONE
            fragment.resetAmbient(true)
            // The finished-state callback removes this runnable, so a retry posts it again, to run
            // after 60000 ms (one minute).
            fragment.handler.postDelayed(fragment.watchingRunnable, 60000)
        }
    }
