/*
 * Retry click handler: it clears the player's error message provider, hides the retry view, and
 * restarts playback through the online or offline path chosen by isOfflinePlayer.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

import androidx.media3.common.ErrorMessageProvider
import androidx.media3.common.PlaybackException

import tm.jan.beletvideo.ui.views.CustomExoPlayerView

class RetryClickListener(private val playerView:CustomExoPlayerView,
                         private val fragment:PlayerFragment):View.OnClickListener {
    override fun onClick(it: View) {
        // The null cast only fixes the parameter's type.
        playerView.setErrorMessageProvider(null as? ErrorMessageProvider<PlaybackException>)
        fragment.errorRetry?.setVisibility(View.GONE)
        if (!fragment.isOfflinePlayer) {
            fragment.playVideo()
        } else {
            fragment.playOfflineVideo()
        }}
}
