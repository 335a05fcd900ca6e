/*
 * Adjusts the time bar whenever the player controller shows or hides. The scrubber appears only
 * when the controller is visible, the player is unlocked and the stream is on-demand, and is
 * hidden in every other case.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.media3.ui.PlayerView

class LivePlayerVisibilityListener(private val fragment: LivePlayerFragment) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        // In dark theme at full size, the flag is true only when the controller is gone.
        if (fragment.isDarkTheme && !fragment.isMiniPlayer) fragment._binding?.youtubeTimeBar?.setPlayedColor(
            false,
            visibility == View.GONE
        )
        if (visibility == View.VISIBLE && !fragment.isPlayerLocked && fragment.streamType == "ondemand") {
            val binding = fragment._binding
            if (binding != null) {
                binding.youtubeTimeBar.showScrubber = true
                // Redraws, since setting the flag directly does not repaint.
                binding.youtubeTimeBar.invalidate()
            }
        } else fragment._binding?.youtubeTimeBar?.hideScrubber()
    }
}
