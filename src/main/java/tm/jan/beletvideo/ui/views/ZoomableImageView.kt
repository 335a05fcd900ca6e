/*
 * Displays an image through a matrix built from two parts: baseMatrix fits the drawable centred
 * into the padded view area, and zoomMatrix holds the pinch, double-tap and drag changes made on
 * top of it. Every change ends in updateImageMatrix, which joins the two, measures where the image
 * lands and shifts both matrices so that no gap opens at an edge. scale mirrors the zoom level, so
 * gestures can clamp it and decide whether a drag pans. A new drawable resets the zoom, and a size
 * change refits the base.
 */
package tm.jan.beletvideo.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image fitted to the view that can be zoomed by pinching (up to [MAX_SCALE]) or double tapping,
 * and moved while zoomed. A single tap is a click.
 */
class ZoomableImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val baseMatrix = Matrix()
    private val zoomMatrix = Matrix()
    private val drawMatrix = Matrix()
    private val rect = RectF()
    /**
     * Zoom relative to the fitted image; the pinch keeps it between 1 and MAX_SCALE, and a double
     * tap sets only 1 or DOUBLE_TAP_SCALE.
     */
    private var scale = 1f

    /** False while the super constructor runs (it may set the image before these fields exist). */
    private var isInitialized = false

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val newScale = (scale * detector.scaleFactor).coerceIn(1f, MAX_SCALE)
            // Only the factor that stays inside the limits is applied: at scale 3.5, a pinch of
            // 1.5 gives newScale 4 and a factor of about 1.14.
            val factor = newScale / scale
            scale = newScale
            zoomMatrix.postScale(factor, factor, detector.focusX, detector.focusY)
            updateImageMatrix()
            return true
        }
    })

    private val gestureDetector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapConfirmed(e: MotionEvent): Boolean = performClick()

        override fun onDoubleTap(e: MotionEvent): Boolean {
            if (scale > 1f) {
                zoomMatrix.reset()
                scale = 1f
            } else {
                scale = DOUBLE_TAP_SCALE
                // setScale replaces any earlier pan or centring offset and zooms about the tapped
                // point.
                zoomMatrix.setScale(scale, scale, e.x, e.y)
            }
            updateImageMatrix()
            return true
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            // At the fitted size a drag is not consumed here.
            if (scale <= 1f) return false
            zoomMatrix.postTranslate(-distanceX, -distanceY)
            updateImageMatrix()
            return true
        }
    })

    init {
        scaleType = ScaleType.MATRIX
        isInitialized = true
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
        if (!isInitialized) return
        zoomMatrix.reset()
        scale = 1f
        updateBaseMatrix()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateBaseMatrix()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // During a pinch the gesture detector is not fed, so the moving fingers are not also taken
        // as a scroll or a tap.
        if (!scaleDetector.isInProgress) gestureDetector.onTouchEvent(event)
        // While zoomed, the parents (such as a bottom sheet) must not take the drag.
        parent?.requestDisallowInterceptTouchEvent(scale > 1f)
        // Always true, so the detectors receive the rest of every gesture.
        return true
    }

    /** Fits the drawable into the view, centred, as FIT_CENTER would. */
    private fun updateBaseMatrix() {
        val d = drawable ?: return
        val viewWidth = width - paddingLeft - paddingRight
        val viewHeight = height - paddingTop - paddingBottom
        // Before layout, or for a drawable without an intrinsic size, the base matrix keeps its
        // last value.
        if (viewWidth <= 0 || viewHeight <= 0 || d.intrinsicWidth <= 0 || d.intrinsicHeight <= 0) return
        baseMatrix.setRectToRect(
            RectF(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat()),
            RectF(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat()),
            Matrix.ScaleToFit.CENTER
        )
        updateImageMatrix()
    }

    /** Applies the zoom, keeping the image over the view's edges (or centred where smaller). */
    private fun updateImageMatrix() {
        val d = drawable ?: return
        drawMatrix.set(baseMatrix)
        drawMatrix.postConcat(zoomMatrix)
        rect.set(0f, 0f, d.intrinsicWidth.toFloat(), d.intrinsicHeight.toFloat())
        drawMatrix.mapRect(rect)
        val viewWidth = (width - paddingLeft - paddingRight).toFloat()
        val viewHeight = (height - paddingTop - paddingBottom).toFloat()
        val dx = when {
            // With a view 1000 wide, an image mapped 800 wide at left 50 gives dx = 100 - 50 = 50,
            // centring it; one zoomed to 2000 wide at left 30 gives dx = -30, pulling its edge
            // back to 0.
            rect.width() <= viewWidth -> (viewWidth - rect.width()) / 2 - rect.left
            rect.left > 0 -> -rect.left
            rect.right < viewWidth -> viewWidth - rect.right
            else -> 0f
        }
        val dy = when {
            rect.height() <= viewHeight -> (viewHeight - rect.height()) / 2 - rect.top
            rect.top > 0 -> -rect.top
            rect.bottom < viewHeight -> viewHeight - rect.bottom
            else -> 0f
        }
        // The correction is stored in zoomMatrix as well, so the next gesture starts from the
        // corrected position.
        zoomMatrix.postTranslate(dx, dy)
        drawMatrix.postTranslate(dx, dy)
        imageMatrix = drawMatrix
    }

    companion object {
        private const val MAX_SCALE = 4f
        private const val DOUBLE_TAP_SCALE = 2f
    }
}
