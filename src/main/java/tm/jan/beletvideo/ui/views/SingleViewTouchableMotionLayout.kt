package tm.jan.beletvideo.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.motion.widget.MotionLayout
import com.alderia.R
import kotlin.math.abs

/**
 * A MotionLayout whose transitions are driven only by touches that start on its single touchable
 * view (R.id.main_container, the player area), even where a child such as the player takes the
 * touch. Vertical swipes there are also reported to [swipeUpListener] (only from the start state)
 * and [swipeDownListener].
 */
class SingleViewTouchableMotionLayout(context: Context, attributeSet: AttributeSet? = null) :
    MotionLayout(context, attributeSet) {
    private val viewToDetectTouch: View? by lazy { findViewById(R.id.main_container) }
    private val viewRect = Rect()
    private val swipeThreshold = ViewConfiguration.get(context).scaledTouchSlop * 3
    private var touchStarted = false
    private var startedAtStart = false
    private var swipeReported = false

    val swipeUpListener = mutableListOf<() -> Unit>()
    val swipeDownListener = mutableListOf<() -> Unit>()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (e1 == null || swipeReported) return false
            val dx = e2.x - e1.x
            val dy = e2.y - e1.y
            if (abs(dy) < swipeThreshold || abs(dy) < abs(dx)) return false
            swipeReported = true
            if (dy < 0) {
                if (startedAtStart) swipeUpListener.toList().forEach { it() }
            } else {
                swipeDownListener.toList().forEach { it() }
            }
            return true
        }
    })

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            touchStarted = isOnTouchableView(ev)
            startedAtStart = progress == 0f
            swipeReported = false
        }
        if (touchStarted) gestureDetector.onTouchEvent(ev)
        val handledByChildren = super.dispatchTouchEvent(ev)
        // The transition follows touches that began on the touchable view, whoever takes them.
        val handledHere = touchStarted && super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            touchStarted = false
        }
        return handledByChildren || handledHere
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches reach the transition through dispatchTouchEvent only.
        return false
    }

    private fun isOnTouchableView(event: MotionEvent): Boolean {
        val view = viewToDetectTouch ?: return false
        view.getHitRect(viewRect)
        return viewRect.contains(event.x.toInt(), event.y.toInt())
    }
}
