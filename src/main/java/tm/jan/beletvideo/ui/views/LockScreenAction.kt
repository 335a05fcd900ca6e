/*
 * Forwards a lock-screen request to the player's options, doing nothing if there are none.
 */
package tm.jan.beletvideo.ui.views

class LockScreenAction(private val view: CustomExoPlayerView) : () -> Unit {
    override fun invoke() {
        view.onlinePlayerOptions?.onScreenLocked()
    }
}
