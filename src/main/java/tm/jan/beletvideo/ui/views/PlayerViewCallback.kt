/*
 * Forwards to the view's audio-track click handler, if one is set.
 */
package tm.jan.beletvideo.ui.views

class PlayerViewCallback(private val view: CustomExoPlayerView) : () -> Unit {
    override fun invoke() {
        view.onlinePlayerOptions?.onAudioTrackClicked()
    }
}
