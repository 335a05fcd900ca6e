/*
 * Keeps the player controller visible while the time bar is dragged, then queues its auto-hide
 * again once the drag stops, whether or not the drag was canceled.
 */
package tm.jan.beletvideo.ui.views

import androidx.media3.ui.TimeBar

class PlayerScrubListener(
    private val view: CustomExoPlayerView
) : TimeBar.OnScrubListener {
    override fun onScrubStart(timeBar: TimeBar, position: Long) {
        view.cancelHideControllerTask()
    }

    override fun onScrubMove(timeBar: TimeBar, position: Long) {
        view.cancelHideControllerTask()
    }

    override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
        view.enqueueHideControllerTask()
    }
}
