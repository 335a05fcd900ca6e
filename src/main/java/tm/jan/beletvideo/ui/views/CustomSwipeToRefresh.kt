/*
 * A swipe-to-refresh layout that takes its colors from the current theme and lets sideways drags
 * pass through to its children instead of starting a refresh.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.elevation.ElevationOverlayProvider
import com.alderia.R
import kotlin.math.abs

class CustomSwipeToRefresh(context: Context?, attrs: AttributeSet?) : SwipeRefreshLayout(context!!, attrs) {
    /**
     * Holds the X position of the last ACTION_DOWN, so each MOVE measures the total sideways
     * distance from where the touch began.
     */
    private var mPrevX = 0F
    private val mTouchSlop: Int = ViewConfiguration.get(this.context).scaledTouchSlop

    init {
        setColorSchemeColors(MimeTypeResolver.getColor(this.context, R.attr.colorPrimary, 0))
        // The spinner background is the surface color with an elevation overlay for 20 composited
        // onto it.
        setProgressBackgroundColorSchemeColor(
            ElevationOverlayProvider(this.context).compositeOverlay(
                MimeTypeResolver.getColor(
                    this.context,
                    R.attr.colorSurface,
                    0
                ),
                20F
            )

        )
    }

    override fun onInterceptTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> mPrevX = event.x
            MotionEvent.ACTION_MOVE -> {
                val eventX: Float = event.x
                val xDiff = abs(eventX - mPrevX)
                // Once the finger has moved further sideways than the touch slop, e.g. 30 px
                // against a slop of 24, the gesture is not intercepted and the child keeps it.
                if (xDiff > mTouchSlop) return false
            }
        }
        return super.onInterceptTouchEvent(event)
    }
}
