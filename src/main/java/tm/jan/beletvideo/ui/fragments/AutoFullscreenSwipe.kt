package tm.jan.beletvideo.ui.fragments


import kotlin.Unit

import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.listeners.PlayerGestureController

    /**
     * Handles a swipe up on the player: when an event is loaded, the controller isn't fully visible, auto fullscreen
     * is off and the player is neither locked nor already swiped up, the gesture is marked as a swipe and a delayed
     * action is posted.
     *
     * @param fragment A fragment to which this update function applies
     *
     * @see PlayerGestureController
     * */

    class AutoFullscreenSwipe(private val fragment: NewPlayerFragment): () -> Unit {
        override fun invoke() {
            // All five conditions must hold. The isSwipeUp check stops repeated swipe callbacks
            // from posting the delayed action again until the flag is cleared.
            if (fragment.eventInfo != null && fragment._binding?.player?.isControllerFullyVisible != true && !PlayerHelper.autoFullscreenEnabled && !fragment.isSwipeUp && !fragment.isPlayerLocked) {
                fragment._binding?.player?.playerGestureController?.apply {
                    // Clearing wasClick and setting isSwiping make the gesture controller treat
                    // this touch as a swipe, not a tap.
                    wasClick = false
                    isSwiping = true
                }
                fragment.handler.postDelayed({ fragment.setFullscreen() }, 200)
                fragment.isSwipeUp = true
            }
        }
    }
