/*
 * Draws a non-interactive playback progress bar for media3 player controls. It takes duration,
 * position and buffered position through the TimeBar setters, but it ignores scrub listeners and
 * consumes every touch. When a setter's value changes, it calls updateUIValues to map times onto
 * pixel rectangles inside progressBar and then invalidates, so drawing only reads precomputed
 * bounds. progressBar is empty until onLayout runs, and onLayout remaps the times once it has set
 * the bounds. The accessibility callbacks present the view as a SeekBar and announce the formatted
 * position.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo

import androidx.core.graphics.withSave
import androidx.media3.common.C
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.ui.TimeBar

import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.pxToDp

class AdTimeBar(context: Context, attrs: AttributeSet?) : View(context, attrs, 0), TimeBar {

    /**
     * seekBounds is the touch-height strip between the paddings. progressBar is the thin bar inset
     * from it. positionBar and bufferedBar are copies of progressBar whose right edge is moved to
     * the mapped time.
     */
    private val seekBounds = Rect()
    private val progressBar = Rect()
    private val positionBar = Rect()
    private val bufferedBar = Rect()
    /**
     * Stays TIME_UNSET until a duration is set. Any value of zero or less makes the view draw an
     * empty bar and skip position mapping.
     */
    private var duration: Long = C.TIME_UNSET
    private var position: Long = 0
    private var bufferedPosition: Long = 0
    private val playedPaint = Paint()
    private val unPlayedPaint = Paint()
    private val formatBuilder = StringBuilder()
    /**
     * This buffer and formatter are reused by Util.getStringForTime on every progressText read.
     */
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    private val barHeight = 2f.dpToPx()
    private val touchTargetHeight = 24f.dpToPx()
    /**
     * Horizontal inset of progressBar from each end of seekBounds. Once a duration is known, the
     * left strip is always painted as played.
     */
    private val initEdgeSize = 3f.dpToPx()


    init {
        playedPaint.color = 0xFFFBC02D.toInt()
        unPlayedPaint.color = 0x40FFFFFF

        // For the layout editor preview, fixed sample times show the bar with 15 of 100 minutes
        // played.
        if (isInEditMode) {
            setDuration(TimeUnit.MINUTES.toMillis(100))
            setPosition(TimeUnit.MINUTES.toMillis(15))
            setBufferedPosition(TimeUnit.MINUTES.toMillis(40))
            updateUIValues()
            invalidate()
        }
    }

    /**
     * Equals progressBar.top apart from rounding, because half the height is subtracted from the
     * centre.
     */
    private val barTop : Int
        get() = (progressBar.centerY() - progressBar.height().toFloat() / 2).toInt()
    private val barBottom : Int
        get() = barTop + progressBar.height()

    private val progressText: String
        get() = Util.getStringForTime(formatBuilder, formatter, position)


    override fun addListener(listener: TimeBar.OnScrubListener) = Unit
    override fun removeListener(listener: TimeBar.OnScrubListener) = Unit
    /**
     * Swallows every touch without dispatching it, so the bar can never be dragged.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean = true
    override fun draw(canvas: Canvas) {
        super.draw(canvas)

        // withSave restores the canvas state after drawing, so nothing done inside drawTimeBar
        // carries over to later draws.
        canvas.withSave {
            drawTimeBar(canvas)
        }
    }

    private fun drawTimeBar(canvas: Canvas) {
        val duration = this@AdTimeBar.duration
        val unPlayedPaint = this@AdTimeBar.unPlayedPaint
        // With no known duration, the whole seek width is filled with the unplayed paint.
        if (duration <= 0) {
            canvas.drawRect(
                seekBounds.left.toFloat(),
                barTop.toFloat(),
                seekBounds.right.toFloat(),
                barBottom.toFloat(),
                unPlayedPaint
            )
            return
        }
        // Rectangles are painted in layers: the left inset strip as played, then the right inset
        // strip, then the whole progress area as unplayed, then the played part on top. The played
        // part must stay after the unplayed one.
        canvas.drawRect(seekBounds.left.toFloat(), barTop.toFloat(), progressBar.left.toFloat(), barBottom.toFloat(), playedPaint)
        // Within 200 ms of the end the bar is drawn as fully played
        canvas.drawRect(
            progressBar.right.toFloat(),
            barTop.toFloat(),
            seekBounds.right.toFloat(),
            barBottom.toFloat(),
            if (position + 200 >= this.duration) playedPaint else unPlayedPaint
        )
        canvas.drawRect(progressBar.left.toFloat(), barTop.toFloat(), progressBar.right.toFloat(), barBottom.toFloat(), unPlayedPaint)
        canvas.drawRect(
            progressBar.left.toFloat(),
            barTop.toFloat(),
            positionBar.right.toFloat() - if (position + 200 >= this.duration) -200 else 0,
            barBottom.toFloat(),
            playedPaint
        )
    }


    /**
     * All three getters return -1 while the duration is unset, even if a position was stored.
     */
    fun getBufferedPosition(): Long = if (duration == C.TIME_UNSET) -1L else bufferedPosition

    fun getDuration(): Long = if (duration == C.TIME_UNSET) -1L else duration

    fun getPosition(): Long = if (duration == C.TIME_UNSET) -1L else position

    /**
     * Gives milliseconds per dp of bar width, so each refresh moves the played edge by about one
     * dp. For example, 60000 ms over 300 dp gives 200 ms. Long.MAX_VALUE stops periodic updates
     * while there is no width or no duration.
     */
    override fun getPreferredUpdateDelay(): Long {
        val barWidthDp: Int = progressBar.width().toFloat().pxToDp()
        if (barWidthDp == 0 || duration <= 0) {
            return Long.MAX_VALUE
        }
        return duration / barWidthDp
    }

    override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
        super.onInitializeAccessibilityEvent(event)
        if (event == null) return
        // Only selection events carry the position text. performAccessibilityAction is what sends
        // them.
        if (event.eventType == AccessibilityEvent.TYPE_VIEW_SELECTED) {
            event.text.add(progressText)
        }
        event.className = "android.widget.SeekBar"
    }

    override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
        super.onInitializeAccessibilityNodeInfo(info)
        if (info == null) return
        info.className = "android.widget.SeekBar"
        info.contentDescription = progressText
        // Scroll actions are offered only when the duration is known. Performing them does not
        // change the position.
        if (duration <= 0) return
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)
        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        val height = bottom - top
        // Centres a touchTargetHeight strip vertically, then centres the barHeight bar inside it.
        // For example, height 40, target 24 and bar 2 give barY 8 and progressY 8 + 11 = 19.
        val barY = (height - touchTargetHeight) / 2
        val seekLeft = paddingLeft
        val seekRight = right - left - paddingRight
        val progressY = barY + (touchTargetHeight - barHeight) / 2

        seekBounds[seekLeft, barY, seekRight] = barY + touchTargetHeight
        progressBar[seekBounds.left + initEdgeSize, progressY, seekBounds.right - initEdgeSize] = progressY + barHeight

        // Remaps the times now that progressBar has real bounds.
        updateUIValues()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var height = MeasureSpec.getSize(heightMeasureSpec)
        // With no limit, or with an AT_MOST limit of at least the target height, the height
        // becomes touchTargetHeight. EXACTLY, or a smaller limit, keeps the given size. The width
        // always takes the spec size.
        if (heightMode == MeasureSpec.UNSPECIFIED) {
            height = touchTargetHeight
        } else if (heightMode != MeasureSpec.EXACTLY && touchTargetHeight <= height) {
            height = touchTargetHeight
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }

    /**
     * Any action the base class does not handle, including the scroll actions, only announces the
     * current position when a duration exists. No seek happens.
     */
    override fun performAccessibilityAction(action: Int, arguments: Bundle?): Boolean {
        if (super.performAccessibilityAction(action, arguments)) {
            return true
        }
        if (duration <= 0) {
            return false
        }
        sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
        return true
    }

    /**
     * Maps a time linearly to an x coordinate, clamped to progressBar. It needs a duration above
     * zero, which updateUIValues checks first. For example, left 10, width 300 and 15 of 100
     * minutes give 10 + 0.15 × 300 = 55.
     */
    private fun screenPositionOnProgressBar(value: Long): Int {
        val progressLeft = progressBar.left.toFloat()
        val progressWidth = progressBar.width().toFloat()
        var screenValue = (progressLeft + (value.toFloat() / duration) * progressWidth).toInt()
        if (screenValue < progressBar.left) {
            screenValue = progressBar.left
        }
        if (screenValue > progressBar.right) {
            screenValue = progressBar.right
        }
        return screenValue
    }

    /**
     * Ad group markers are not drawn.
     */
    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) = Unit

    override fun setBufferedPosition(bufferedPosition: Long) {
        // An unchanged value returns early, which avoids remapping and redrawing.
        if (this.bufferedPosition == bufferedPosition) return
        this.bufferedPosition = bufferedPosition
        updateUIValues()
        invalidate()
    }

    override fun setDuration(duration: Long) {
        if (this.duration == duration)  return
        this.duration = duration
        updateUIValues()
        invalidate()
    }

    override fun setKeyCountIncrement(increment: Int) {
        // Key increments are only validated, never stored. A non-positive value throws
        // IllegalArgumentException.
        Assertions.checkArgument(increment > 0)
    }

    override fun setKeyTimeIncrement(time: Long) {
        Assertions.checkArgument(time > 0)
    }

    override fun setPosition(position: Long) {
        if (this.position == position) return
        this.position = position
        updateUIValues()
        invalidate()
    }

    private fun updateUIValues() {
        // Both rectangles are first reset to the full progress bar, so with no duration they stay
        // at full width.
        positionBar.set(progressBar)
        bufferedBar.set(progressBar)

        if (duration <= 0) return
        positionBar.right = screenPositionOnProgressBar(position)
        bufferedBar.right = screenPositionOnProgressBar(bufferedPosition)
    }

}
