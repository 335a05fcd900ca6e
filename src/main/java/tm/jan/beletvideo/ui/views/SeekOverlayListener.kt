/*
 * Links the double-tap fast-seek overlay to the player. It picks a seek direction for the tapped
 * side, shows or hides the overlay around a double-tap, and seeks by PlayerHelper.seekIncrement.
 * The null check reads view.player, while position checks and seeks use the mediaPlayer passed in.
 */
package tm.jan.beletvideo.ui.views

import androidx.media3.common.Player
import tm.jan.beletvideo.enums.DisplayPortion
import tm.jan.beletvideo.extensions.animate
import tm.jan.beletvideo.extensions.seekBy
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay

class SeekOverlayListener(
    private val overlay: PlayerFastSeekOverlay,
    private val view: CustomExoPlayerView,
    private val mediaPlayer: Player
) : PlayerFastSeekOverlay.PerformListener {
    override fun getFastSeekDirection(portion: DisplayPortion): PlayerFastSeekOverlay.PerformListener.FastSeekDirection {
        // With no player on the view, the multi-tap gesture is ended and no seek direction is
        // returned.
        if (view.player == null) {
            view.playerGestureController.endMultiDoubleTap()
            return PlayerFastSeekOverlay.PerformListener.FastSeekDirection.NONE

        }

        return if (portion == DisplayPortion.LEFT) {
            // Backward seeking is refused within the first 500 ms; for example, at 300 ms a left
            // double-tap gives NONE.
            if (mediaPlayer.currentPosition < 500) PlayerFastSeekOverlay.PerformListener.FastSeekDirection.NONE else PlayerFastSeekOverlay.PerformListener.FastSeekDirection.BACKWARD
        } else if (portion == DisplayPortion.RIGHT) {
            // Forward seeking is refused once playback has ended or the position has reached the
            // duration.
            if (mediaPlayer.playbackState == Player.STATE_ENDED || mediaPlayer.currentPosition >= mediaPlayer.duration) PlayerFastSeekOverlay.PerformListener.FastSeekDirection.NONE else PlayerFastSeekOverlay.PerformListener.FastSeekDirection.FORWARD
        } else PlayerFastSeekOverlay.PerformListener.FastSeekDirection.NONE
    }

    override fun onDoubleTap() {
        overlay.animate(show = true)
    }

    override fun onDoubleTapEnd() {
        overlay.animate(show = false)
    }

    override fun seek(forward: Boolean) {
        // A tap on a non-seekable item does nothing. Otherwise the controller is hidden and
        // double-tap mode is kept, so further taps keep seeking.
        if (mediaPlayer.isCurrentMediaItemSeekable) {
            view.hideController()
            view.playerGestureController.keepInDoubleTapMode()
            if (forward) {
                mediaPlayer.seekBy(PlayerHelper.seekIncrement);
            } else {
                mediaPlayer.seekBy(-PlayerHelper.seekIncrement);
            }
        }
    }
}
