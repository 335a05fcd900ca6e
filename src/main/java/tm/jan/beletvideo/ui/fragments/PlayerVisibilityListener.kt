/*
 * Reacts to the player controller showing or hiding by adjusting the time bar. In dark theme
 * outside mini-player mode it recolors the played part. It shows the scrubber only when the
 * controller becomes visible and the player is not locked.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.media3.ui.PlayerView

class PlayerVisibilityListener(private val fragment: PlayerFragment) : PlayerView.ControllerVisibilityListener {
    override fun onVisibilityChanged(visibility: Int) {
        if (fragment.isDarkTheme && !fragment.isMiniPlayer) {
            fragment._binding?.let { binding ->
                with (binding.youtubeTimeBar) {
                    // The color depends on whether an ad is playing and whether the controller is
                    // now hidden.
                    setPlayedColor(fragment.exoPlayer.isPlayingAd, visibility == View.GONE)
                }
            }
        }

        // Any other visibility, or a locked player, hides the scrubber.
        if (visibility == View.VISIBLE && !fragment.isPlayerLocked) {
            fragment._binding?.let { binding ->
                with (binding.youtubeTimeBar) {
                    showScrubber = true
                    invalidate()
                }
            }
        } else {
            fragment._binding?.let { binding ->
                with (binding.youtubeTimeBar) {
                    hideScrubber()
                }
            }
        }

    }
}
