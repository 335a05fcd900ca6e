package tm.jan.beletvideo.ui.listeners

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Keeps a horizontal swipe on a nested RecyclerView from being taken by its scrolling parents (such
 * as a ViewPager) while the list can still scroll that way. Vertical moves are left to the parents.
 */
class RecSwipeListener : RecyclerView.OnItemTouchListener {
    private var startX = 0f
    private var startY = 0f

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        when (e.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                startX = e.x
                startY = e.y
                rv.parent?.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = e.x - startX
                val dy = e.y - startY
                // Dragging right scrolls the list towards its start, dragging left towards its end.
                val keep = abs(dx) > abs(dy) && rv.canScrollHorizontally(if (dx > 0) -1 else 1)
                rv.parent?.requestDisallowInterceptTouchEvent(keep)
            }
        }
        return false
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
}
