/*
 * Acts as a nested-scrolling parent through CoordinatorLayout and as a nested-scrolling child of
 * its own ancestors through a NestedScrollingChildHelper. Each callback from a scrolling
 * descendant goes first to this layout's behaviours via super. Whatever they leave is then
 * dispatched to the outer parent, and the consumed amounts of both are summed. Flings take the
 * other order: the outer parent is asked first. The outer scroll is started in onStartNestedScroll
 * and ended in onStopNestedScroll, so dispatches between them reach the parent that accepted.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper

/**
 * A CoordinatorLayout that is also a nested-scrolling child: scrolls of its content go to its own
 * behaviours (such as a collapsing app bar) and also to the scrolling parents around it.
 */
class NestedScrollCoordinatorLayout(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout(context, attrs), NestedScrollingChild3 {
    /**
     * Holds which outer parent accepted each scroll type; every child-side method below reads or
     * changes this state.
     */
    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * The helper dispatches nothing until enabled, and it is off by default.
     */
    init {
        isNestedScrollingEnabled = true
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Called before super and unconditionally, so the outer parent is engaged even when this
        // layout's own behaviours accept.
        val parentAccepts = startNestedScroll(axes, type)
        // Accepting when either side accepts keeps the descendant sending events even if only the
        // outer parent wants them.
        return super.onStartNestedScroll(child, target, axes, type) || parentAccepts
    }

    /**
     * Example: dy 30, the app bar behaviour takes 20 and the outer parent gets 10; if it takes all
     * 10, consumed[1] becomes 30.
     */
    override fun onNestedPreScroll(target: View, dx: Int, dy: Int, consumed: IntArray, type: Int) {
        val superConsumed = IntArray(2)
        super.onNestedPreScroll(target, dx, dy, superConsumed, type)
        val parentConsumed = IntArray(2)
        dispatchNestedPreScroll(dx - superConsumed[0], dy - superConsumed[1], parentConsumed, null, type)
        consumed[0] = superConsumed[0] + parentConsumed[0]
        consumed[1] = superConsumed[1] + parentConsumed[1]
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        val superConsumed = IntArray(2)
        // The behaviours get the unconsumed distance and record their share in a fresh array.
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, superConsumed)
        consumed[0] += superConsumed[0]
        consumed[1] += superConsumed[1]
        // What the behaviours took is moved from unconsumed to consumed for the outer parent; for
        // example, dyUnconsumed 50 with 15 taken becomes 15 more consumed and 35 unconsumed. The
        // parent adds its share to the same consumed array.
        dispatchNestedScroll(
            dxConsumed + superConsumed[0],
            dyConsumed + superConsumed[1],
            dxUnconsumed - superConsumed[0],
            dyUnconsumed - superConsumed[1],
            null,
            type,
            consumed
        )
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        // Stops the outer scroll after the behaviours, for the same type started in
        // onStartNestedScroll.
        stopNestedScroll(type)
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        // The outer parent goes first; if it takes the pre-fling, the behaviours are never asked.
        return dispatchNestedPreFling(velocityX, velocityY) || super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onNestedFling(target: View, velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        // Same order as pre-fling, with the same short-circuit.
        return dispatchNestedFling(velocityX, velocityY, consumed) || super.onNestedFling(target, velocityX, velocityY, consumed)
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        // The helper does not exist yet while the super constructor runs.
        @Suppress("SENSELESS_COMPARISON")
        if (childHelper != null) childHelper.isNestedScrollingEnabled = enabled
    }

    override fun isNestedScrollingEnabled(): Boolean = childHelper.isNestedScrollingEnabled

    /**
     * The overloads without a type act on the touch type.
     */
    override fun startNestedScroll(axes: Int): Boolean = childHelper.startNestedScroll(axes)

    override fun startNestedScroll(axes: Int, type: Int): Boolean = childHelper.startNestedScroll(axes, type)

    override fun stopNestedScroll() = childHelper.stopNestedScroll()

    override fun stopNestedScroll(type: Int) = childHelper.stopNestedScroll(type)

    override fun hasNestedScrollingParent(): Boolean = childHelper.hasNestedScrollingParent()

    override fun hasNestedScrollingParent(type: Int): Boolean = childHelper.hasNestedScrollingParent(type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type)

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int,
        consumed: IntArray
    ) = childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean =
        childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        childHelper.dispatchNestedFling(velocityX, velocityY, consumed)

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        childHelper.dispatchNestedPreFling(velocityX, velocityY)
}
