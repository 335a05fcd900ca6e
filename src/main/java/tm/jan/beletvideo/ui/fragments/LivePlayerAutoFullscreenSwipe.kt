/*
 * Handles a swipe-up on the live player. The swipe is acted on only when stream info is loaded,
 * the controller is not fully shown, auto-fullscreen is off, no swipe is already pending and the
 * player is unlocked. It then marks the gesture as a swipe rather than a click and enters
 * fullscreen 200 ms later.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.helpers.PlayerHelper

/**
 * classId 0 handles a swipe-up on the player fragment; no other value does anything.
 */
class LivePlayerAutoFullscreenSwipe(private val target: Any, private val classId: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (classId) {
            0 -> {
                val fragment = target as LivePlayerFragment
                // A missing binding counts as the controller not being visible.
                if (fragment.streamInfo != null && !(fragment._binding != null && fragment._binding!!.player.isControllerFullyVisible)) {
                    if (!PlayerHelper.autoFullscreenEnabled && !fragment.isSwipeUp && !fragment.isPlayerLocked) {
                        if (fragment._binding != null) {
                            fragment._binding!!.player.playerGestureController?.wasClick = false
                            fragment._binding!!.player.playerGestureController?.isSwiping = true
                        }
                        fragment.handler.postDelayed({ fragment.setFullscreen() }, 200L)
                        // Set right away, not when the delayed call runs, so repeated swipe events
                        // in the 200 ms window do not post a second setFullscreen.
                        fragment.isSwipeUp = true
                    }
                }
                // Returns Unit whenever id 0 is handled, even if no condition matched.
                return Unit
            }
            else -> return null
        }
    }
}
