package tm.jan.beletvideo.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children

/**
 * A layout whose own click listener gets every tap that does not land on a clickable child, even
 * when a child below takes the touch (such as the ad's video view).
 */
class ClickableParentView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val hitRect = Rect()

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            if (!isOnClickableChild(this@ClickableParentView, e.x.toInt(), e.y.toInt())) performClick()
            return true
        }
    })

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        gestureDetector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Clicks come from the gesture detector only, so a tap is not reported twice.
        return isClickable
    }

    private fun isOnClickableChild(group: ViewGroup, x: Int, y: Int): Boolean {
        return group.children.any { child ->
            if (child.visibility != View.VISIBLE) return@any false
            child.getHitRect(hitRect)
            if (!hitRect.contains(x, y)) return@any false
            child.isClickable ||
                (child is ViewGroup && isOnClickableChild(child, x - child.left, y - child.top))
        }
    }
}
