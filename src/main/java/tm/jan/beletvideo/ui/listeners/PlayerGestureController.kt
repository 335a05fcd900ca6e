package tm.jan.beletvideo.ui.listeners

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import tm.jan.beletvideo.enums.DisplayPortion
import tm.jan.beletvideo.ui.interfaces.PlayerGestureOptions
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay
import kotlin.math.abs

/**
 * Turns the touches on the player into the gestures of [PlayerGestureOptions]: taps, double taps
 * (center: play/pause, sides: fast seek through [doubleTapControls]), vertical swipes on the left,
 * center and right third, pinches and long presses. Swipes and pinches count only in fullscreen.
 */
@SuppressLint("ClickableViewAccessibility")
class PlayerGestureController(
    private val activity: FragmentActivity,
    private val listener: PlayerGestureOptions
) : View.OnTouchListener {
    private val playerViewModel = ViewModelProvider(activity)[PlayerViewModel::class.java]
    private val handler = Handler(Looper.getMainLooper())

    /** Shows the fast-seek animation of side double taps and does the seeking. */
    var doubleTapControls: PlayerFastSeekOverlay? = null

    /** False while the player is locked: then only single taps are passed on. */
    var isEnabled = true

    /** True while a swipe is being reported. Set to false to drop the rest of the swipe. */
    var isMoving = false

    /** True from touch down until the touch moves; a tap is reported only while it holds. */
    var wasClick = true

    /** Set when the touch was taken as a swipe elsewhere (the motion layout); swipes are then ignored. */
    var isSwiping = false

    private var isDoubleTapping = false
    private var isScaling = false
    private var isLongPressing = false
    private var swipeStarted = false
    private var swipePortion: DisplayPortion? = null
    private var scaleFactor = 1f
    private var viewWidth = 0

    private val doubleTapRunnable = Runnable { endMultiDoubleTap() }

    private val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
            if (!isDoubleTapping && wasClick && !isSwiping) listener.onSingleTap()
            return true
        }

        override fun onDoubleTap(e: MotionEvent): Boolean {
            // In double-tap mode every tap was already counted on touch down.
            if (!isEnabled || isDoubleTapping) return true
            val portion = getDisplayPortion(e.x)
            if (portion == DisplayPortion.MIDDLE) {
                listener.onDoubleTapCenterScreen()
            } else {
                doubleTapControls?.let { controls ->
                    keepInDoubleTapMode()
                    controls.onDoubleTapStarted(portion)
                    controls.onDoubleTapProgressDown(portion)
                }
            }
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!isEnabled || isSwiping || isScaling || !isFullscreen()) return false
            if (!swipeStarted) {
                // Only a mainly vertical move starts a swipe; its third of the screen is kept
                // until the finger is lifted.
                if (abs(distanceY) < abs(distanceX)) return false
                swipeStarted = true
                isMoving = true
                wasClick = false
                swipePortion = getDisplayPortion(e1?.x ?: e2.x)
            }
            if (!isMoving) return false
            when (swipePortion) {
                DisplayPortion.LEFT -> listener.onSwipeLeftScreen(distanceY)
                DisplayPortion.RIGHT -> listener.onSwipeRightScreen(distanceY)
                else -> listener.onSwipeCenterScreen(distanceY)
            }
            return true
        }

        override fun onLongPress(e: MotionEvent) {
            if (!isEnabled || isMoving || isScaling || isDoubleTapping) return
            isLongPressing = true
            listener.onLongPress(true)
        }
    })

    private val scaleGestureDetector = ScaleGestureDetector(activity, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            if (!isEnabled || !isFullscreen()) return false
            isScaling = true
            wasClick = false
            scaleFactor = 1f
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            scaleFactor *= detector.scaleFactor
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            // Spreading the fingers zooms the video, pinching them fits it to the screen.
            if (scaleFactor > 1f) listener.onZoom() else listener.onFitScreen()
        }
    })

    init {
        playerViewModel.isFullscreen.observe(activity) { fullscreen ->
            listener.onFullscreenChange(fullscreen)
            if (!fullscreen) listener.onPortraitMode()
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        viewWidth = v.width
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                wasClick = true
                if (isDoubleTapping && isEnabled) {
                    // Every further tap on a side while in double-tap mode seeks once more.
                    val portion = getDisplayPortion(event.x)
                    if (portion != DisplayPortion.MIDDLE) {
                        keepInDoubleTapMode()
                        doubleTapControls?.onDoubleTapProgressDown(portion)
                    }
                }
            }
        }

        scaleGestureDetector.onTouchEvent(event)
        gestureDetector.onTouchEvent(event)

        when (event.actionMasked) {
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (swipeStarted) listener.onSwipeEnd()
                if (isLongPressing) listener.onLongPress(false)
                swipeStarted = false
                swipePortion = null
                isMoving = false
                isSwiping = false
                isScaling = false
                isLongPressing = false
            }
        }
        return true
    }

    /** Restarts the time after which the double-tap mode ends without further taps. */
    fun keepInDoubleTapMode() {
        isDoubleTapping = true
        handler.removeCallbacks(doubleTapRunnable)
        handler.postDelayed(doubleTapRunnable, DOUBLE_TAP_DELAY)
    }

    /** Leaves the double-tap mode at once. */
    fun endMultiDoubleTap() {
        handler.removeCallbacks(doubleTapRunnable)
        if (!isDoubleTapping) return
        isDoubleTapping = false
        doubleTapControls?.onDoubleTapFinished()
    }

    private fun isFullscreen(): Boolean {
        return playerViewModel.isFullscreen.value
            ?: (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /** The third of the view's width that [x] lies in. */
    private fun getDisplayPortion(x: Float): DisplayPortion {
        return when {
            x < viewWidth / 3f -> DisplayPortion.LEFT
            x > viewWidth * 2f / 3f -> DisplayPortion.RIGHT
            else -> DisplayPortion.MIDDLE
        }
    }

    companion object {
        private const val DOUBLE_TAP_DELAY = 650L
    }
}
