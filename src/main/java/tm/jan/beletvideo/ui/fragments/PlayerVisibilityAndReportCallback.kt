package tm.jan.beletvideo.ui.fragments

import android.view.View

import androidx.media3.ui.PlayerView



// Listener for controller visibility changes
class PlayerVisibilityAndReportCallback(private val target: Any) :
    PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        // The target must be a NewPlayerFragment.
        val fragment = target as NewPlayerFragment
        // The played color follows whether the controller is hidden, and changes only in dark
        // theme outside mini player mode.
        if (fragment.isDarkTheme && !fragment.isMiniPlayer) {
            fragment._binding?.let { binding ->
                binding.youtubeTimeBar.setPlayedColor(false, visibility == View.GONE)
            }
        }
        // The scrubber shows only for a visible controller on an unlocked "ondemand" event; live
        // events, a locked player and a hidden controller all hide it.
        if (visibility == View.VISIBLE && !fragment.isPlayerLocked && fragment.eventType == "ondemand") { // Controller shown for an unlocked on-demand event
            fragment._binding?.let { binding ->
                binding.youtubeTimeBar.apply {
                    showScrubber = true // Show scrubber if not locked and on-demand event
                    invalidate() // Redraw the time bar
                }
            }
        } else {
            fragment._binding?.let {
                it.youtubeTimeBar.hideScrubber() // Hide scrubber in all other cases
            }
        }
    }
}
