/*
 * Handles a click on the retry control by clearing the player's error message, hiding the retry
 * view and restarting the stream.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.views.NewExoPlayerView

class ErrorRetryClickListener(
    private val playerView: NewExoPlayerView,
    private val fragment: LivePlayerFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        playerView.setErrorMessageProvider(null)
        fragment.errorRetry?.visibility = View.GONE
        // Passing null to playStream is how a retry starts the stream again.
        fragment.playStream(null)
    }
}
