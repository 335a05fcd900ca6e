package tm.jan.beletvideo.ui.views.fastSeekOverlay

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import tm.jan.beletvideo.enums.DisplayPortion
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay.PerformListener.FastSeekDirection

/**
 * Shows the seconds of a run of double-tap seeks on the side that was tapped. The seeking itself and
 * the direction allowed for a side come from [performListener].
 */
class PlayerFastSeekOverlay(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val secondsView = SecondsView(context, null)

    var performListener: PerformListener? = null

    /** Seconds added to the shown total by each seek. */
    var seekSecondsSupplier: () -> Int = { 0 }

    init {
        addView(
            secondsView,
            LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.END)
        )
    }

    fun onDoubleTapStarted(portion: DisplayPortion) {
        val listener = performListener ?: return
        if (listener.getFastSeekDirection(portion) == FastSeekDirection.NONE) return
        listener.onDoubleTap()
        secondsView.seconds = 0
        secondsView.startAnimation()
    }

    fun onDoubleTapProgressDown(portion: DisplayPortion) {
        val listener = performListener ?: return
        val direction = listener.getFastSeekDirection(portion)
        if (direction == FastSeekDirection.NONE) return
        val forward = direction == FastSeekDirection.FORWARD
        if (secondsView.isForward != forward) {
            // A change of side starts the count again on the other side.
            secondsView.isForward = forward
            secondsView.seconds = 0
            placeSecondsView(forward)
        }
        secondsView.seconds += seekSecondsSupplier()
        listener.seek(forward)
    }

    fun onDoubleTapFinished() {
        secondsView.stopAnimation()
        secondsView.seconds = 0
        performListener?.onDoubleTapEnd()
    }

    private fun placeSecondsView(forward: Boolean) {
        (secondsView.layoutParams as LayoutParams).apply {
            gravity = Gravity.CENTER_VERTICAL or if (forward) Gravity.END else Gravity.START
            // Centred in the outer third of the overlay.
            marginStart = width / 8
            marginEnd = width / 8
        }
        secondsView.requestLayout()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        placeSecondsView(secondsView.isForward)
    }

    interface PerformListener {
        fun onDoubleTap()

        fun onDoubleTapEnd()

        /** The seek a double tap on [portion] does now, NONE when it does none. */
        fun getFastSeekDirection(portion: DisplayPortion): FastSeekDirection

        fun seek(forward: Boolean)

        enum class FastSeekDirection {
            NONE,
            FORWARD,
            BACKWARD
        }
    }
}
