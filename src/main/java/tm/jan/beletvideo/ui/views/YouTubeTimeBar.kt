/*
 * Draws a media time bar and turns touches into scrub events. Playback setters store a value and
 * invalidate. onDraw maps positions to x between barLeft and barRight, layering the unplayed,
 * buffered and played parts with a scrubber on top. A drag converts x back to a position, sets
 * isScrubbing so the drag position is drawn instead of playback, and calls the listeners in start,
 * move, stop order. Colour and mode setters change paints or flags and redraw.
 */
package tm.jan.beletvideo.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.media3.common.C
import androidx.media3.ui.TimeBar
import tm.jan.beletvideo.`R$styleable`
import tm.jan.beletvideo.extensions.dpToPx
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The thin played/buffered bar along the bottom edge of the player, with a round scrubber. Dragging
 * it reports scrubs to the listeners and shows [timeBarPreview]. Live streams show a full bar.
 */
class YouTubeTimeBar(context: Context, attrs: AttributeSet?) : View(context, attrs), TimeBar {
    /**
     * Copy-on-write lets a listener add or remove listeners while the set is being walked in
     * onTouchEvent; adding the same listener twice has no effect.
     */
    private val listeners = CopyOnWriteArraySet<TimeBar.OnScrubListener>()
    /**
     * TIME_UNSET is negative, so the duration <= 0 checks below also cover an unknown duration.
     */
    private var duration = C.TIME_UNSET
    private var position = 0L
    private var bufferedPosition = 0L
    /**
     * Drawn in place of position while isScrubbing is true.
     */
    private var scrubPosition = 0L
    private var isScrubbing = false
    /**
     * Set only by disableScrubbing; unlike disableScrubber it also hides the scrubber circle.
     */
    private var isScrubbingDisabled = false
    private var isLive = false
    private var horizontalInset = 0

    private val barHeight: Float
    private val scrubberRadius: Float
    private val playedColor: Int
    private val bufferedColor: Int
    private val unplayedColor: Int
    /**
     * Changed by setMinimalView and applied only when setPlayedColor picks the minimal case.
     */
    private var minimalPlayedColor: Int
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val bufferedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val unplayedPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val scrubberPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /** Whether the scrubber circle is drawn. */
    var showScrubber = true

    /** Turns touch scrubbing off (a locked player). */
    var disableScrubber = false

    /** Shown and moved while the bar is scrubbed. */
    var timeBarPreview: TimeBarPreview? = null

    init {
        val a = context.obtainStyledAttributes(attrs, `R$styleable`.YouTubeTimeBar)
        // Defaults are a 3dp bar and a 12dp scrubber, halved here to a radius of 6dp.
        barHeight = a.getDimension(0, 3f.dpToPx().toFloat()) // yt_barHeight
        bufferedColor = a.getColor(1, DEFAULT_BUFFERED_COLOR) // yt_bufferedColor
        playedColor = a.getColor(2, DEFAULT_PLAYED_COLOR) // yt_playedColor
        scrubberPaint.color = a.getColor(3, playedColor) // yt_scrubberColor
        scrubberRadius = a.getDimension(4, 12f.dpToPx().toFloat()) / 2 // yt_scrubberSize
        unplayedColor = a.getColor(5, DEFAULT_UNPLAYED_COLOR) // yt_unplayedColor
        a.recycle()
        // Until setMinimalView is called, the minimal view uses the played colour.
        minimalPlayedColor = playedColor
        playedPaint.color = playedColor
        bufferedPaint.color = bufferedColor
        unplayedPaint.color = unplayedColor
    }

    override fun addListener(listener: TimeBar.OnScrubListener) {
        listeners.add(listener)
    }

    override fun removeListener(listener: TimeBar.OnScrubListener) {
        listeners.remove(listener)
    }

    /**
     * Key increments are ignored; scrubbing happens by touch only.
     */
    override fun setKeyTimeIncrement(time: Long) = Unit

    override fun setKeyCountIncrement(count: Int) = Unit

    override fun setPosition(position: Long) {
        // An unchanged value skips the redraw; the same holds in the two setters below.
        if (this.position == position) return
        this.position = position
        invalidate()
    }

    override fun setBufferedPosition(bufferedPosition: Long) {
        if (this.bufferedPosition == bufferedPosition) return
        this.bufferedPosition = bufferedPosition
        invalidate()
    }

    override fun setDuration(duration: Long) {
        if (this.duration == duration) return
        this.duration = duration
        invalidate()
    }

    /** About one redraw per pixel of travel. */
    override fun getPreferredUpdateDelay(): Long {
        // Example: a duration of 600000 ms over a 1000px bar gives 600 ms. A bar not yet laid out
        // or an unknown duration gives Long.MAX_VALUE.
        val barWidth = barRight - barLeft
        if (barWidth <= 0 || duration <= 0) return Long.MAX_VALUE
        return duration / barWidth.toLong()
    }

    /**
     * Ad markers are not drawn.
     */
    override fun setAdGroupTimesMs(adGroupTimesMs: LongArray?, playedAdGroups: BooleanArray?, adGroupCount: Int) = Unit

    /**
     * Scrubbing is off in the mini player, on a locked player, during ads and for live (DVR)
     * streams.
     */
    fun disableScrubbing(
        isMiniPlayer: Boolean,
        isPlayerLocked: Boolean,
        isPlayingAd: Boolean = false,
        enableDvrMode: Boolean = false
    ) {
        // Any one of the four conditions turns scrubbing off.
        isScrubbingDisabled = isMiniPlayer || isPlayerLocked || isPlayingAd || enableDvrMode
        invalidate()
    }

    /**
     * The played part is yellow during ads, drawn in the minimal-view colour while [isMinimal]
     * (the controller is hidden) and in the played colour otherwise.
     */
    fun setPlayedColor(isPlayingAd: Boolean, isMinimal: Boolean) {
        // Ads take precedence over the minimal view.
        playedPaint.color = when {
            isPlayingAd -> AD_PLAYED_COLOR
            isMinimal -> minimalPlayedColor
            else -> playedColor
        }
        invalidate()
    }

    /** The played colour of the minimal view: white in the dark theme, else the played colour. */
    fun setMinimalView(isDarkTheme: Boolean) {
        // playedPaint is left unchanged here; the new colour shows only after setPlayedColor is
        // called with isMinimal true.
        minimalPlayedColor = if (isDarkTheme) Color.WHITE else playedColor
        invalidate()
    }

    /** Track colours for the theme; a live stream shows the whole bar as played, without scrubber. */
    fun setDefaultView(isDarkTheme: Boolean, isLive: Boolean) {
        this.isLive = isLive
        // The dark theme uses the attribute colours, and the light theme uses fixed dark
        // translucent ones.
        unplayedPaint.color = if (isDarkTheme) unplayedColor else LIGHT_UNPLAYED_COLOR
        bufferedPaint.color = if (isDarkTheme) bufferedColor else LIGHT_BUFFERED_COLOR
        invalidate()
    }

    fun hideScrubber() {
        showScrubber = false
        invalidate()
    }

    /** In fullscreen the bar keeps the controls' side margins; otherwise it spans the width. */
    fun setFullscreenMode(fullscreen: Boolean) {
        // 16dp on each side, applied to both drawing and touch mapping through barLeft and
        // barRight.
        horizontalInset = if (fullscreen) 16f.dpToPx() else 0
        invalidate()
    }

    private val barLeft: Int
        get() = paddingLeft + horizontalInset

    private val barRight: Int
        get() = width - paddingRight - horizontalInset

    /**
     * Example: duration 200000, value 50000 and a bar from 0 to 400 give x 100; values out of
     * range clamp to the ends.
     */
    private fun positionToX(value: Long): Float {
        if (duration <= 0) return barLeft.toFloat()
        val fraction = (value.toFloat() / duration).coerceIn(0f, 1f)
        return barLeft + fraction * (barRight - barLeft)
    }

    private fun xToPosition(x: Float): Long {
        // Clamped to 1 to avoid dividing by zero before layout; x past either end maps to 0 or
        // duration.
        val barWidth = (barRight - barLeft).coerceAtLeast(1)
        val fraction = ((x - barLeft) / barWidth).coerceIn(0f, 1f)
        return (fraction * duration).toLong()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Tall enough for the scrubber's diameter plus padding; the width is whatever the parent
        // offers.
        val desiredHeight = (scrubberRadius * 2).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val centerY = paddingTop + (height - paddingTop - paddingBottom) / 2f
        val top = centerY - barHeight / 2
        val bottom = centerY + barHeight / 2
        val left = barLeft.toFloat()
        val right = barRight.toFloat()

        // The full track comes first so that the buffered and played parts are drawn over it.
        canvas.drawRect(left, top, right, bottom, unplayedPaint)
        if (isLive) {
            // A live stream is drawn fully played and returns before the scrubber.
            canvas.drawRect(left, top, right, bottom, playedPaint)
            return
        }
        if (duration <= 0) return
        val shownPosition = if (isScrubbing) scrubPosition else position
        canvas.drawRect(left, top, positionToX(bufferedPosition), bottom, bufferedPaint)
        val playedX = positionToX(shownPosition)
        canvas.drawRect(left, top, playedX, bottom, playedPaint)
        // While dragging, the scrubber shows even if showScrubber is false or scrubbing is
        // disabled.
        if ((showScrubber && !isScrubbingDisabled) || isScrubbing) {
            val radius = if (isScrubbing) scrubberRadius * 1.5f else scrubberRadius
            // Enlarged by half while dragging and capped at half the view height.
            canvas.drawCircle(playedX, centerY, radius.coerceAtMost(height / 2f), scrubberPaint)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The disabled checks apply only when no drag is in progress, so a drag already started
        // still finishes.
        if (!isScrubbing && (!isEnabled || disableScrubber || isScrubbingDisabled || isLive || duration <= 0)) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps ancestors from taking over the drag once scrubbing starts.
                parent?.requestDisallowInterceptTouchEvent(true)
                isScrubbing = true
                scrubPosition = xToPosition(event.x)
                listeners.forEach { it.onScrubStart(this, scrubPosition) }
                updatePreview()
                invalidate()
            }

            MotionEvent.ACTION_MOVE -> {
                if (!isScrubbing) return false
                scrubPosition = xToPosition(event.x)
                listeners.forEach { it.onScrubMove(this, scrubPosition) }
                updatePreview()
                invalidate()
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (!isScrubbing) return false
                isScrubbing = false
                parent?.requestDisallowInterceptTouchEvent(false)
                val canceled = event.actionMasked == MotionEvent.ACTION_CANCEL
                // On release the bar keeps the dropped position rather than jumping back before
                // the player reports the new one; a cancel leaves position unchanged.
                if (!canceled) position = scrubPosition
                listeners.forEach { it.onScrubStop(this, scrubPosition, canceled) }
                timeBarPreview?.hide()
                invalidate()
            }
        }
        return true
    }

    private fun updatePreview() {
        val location = IntArray(2)
        getLocationOnScreen(location)
        // The preview's x is in screen pixels: the view's left on screen plus the scrubber's x
        // within the view.
        timeBarPreview?.show(scrubPosition, location[0] + positionToX(scrubPosition).toInt())
    }

    companion object {
        private const val DEFAULT_PLAYED_COLOR = 0xFFFF0000.toInt()
        private const val DEFAULT_BUFFERED_COLOR = 0x66FFFFFF
        private const val DEFAULT_UNPLAYED_COLOR = 0x33FFFFFF
        private const val LIGHT_BUFFERED_COLOR = 0x4D000000
        private const val LIGHT_UNPLAYED_COLOR = 0x26000000
        private const val AD_PLAYED_COLOR = 0xFFFBC02D.toInt()
    }
}
