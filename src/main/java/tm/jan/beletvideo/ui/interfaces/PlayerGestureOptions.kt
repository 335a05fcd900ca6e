package tm.jan.beletvideo.ui.interfaces

/**
 * Gestures on the player that PlayerGestureController reports. distanceY is the vertical move since
 * the last report, positive upwards.
 */
interface PlayerGestureOptions {
    fun onSingleTap()

    fun onDoubleTapCenterScreen()

    fun onSwipeLeftScreen(distanceY: Float)

    fun onSwipeRightScreen(distanceY: Float)

    fun onSwipeCenterScreen(distanceY: Float)

    fun onSwipeEnd()

    fun onZoom()

    fun onFitScreen()

    fun onPortraitMode()

    fun onFullscreenChange(fullscreen: Boolean)

    fun onLongPress(isLongPress: Boolean)
}
