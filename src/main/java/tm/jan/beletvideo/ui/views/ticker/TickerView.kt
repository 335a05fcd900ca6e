/*
 * Draws the text on a canvas itself. setText stores the old and new strings, and one animator
 * moves progress from 0 to 1. Each update redraws, and it requests a new layout when measurement
 * changes are animated or the roll has ended. onMeasure and onDraw both work from previousText,
 * currentText and progress. Columns are matched from the end of each string; a changed column
 * draws the old and new characters shifted by a share of the line height, in a direction taken
 * from the preferred direction or from the characters' order in characterList.
 */
package tm.jan.beletvideo.ui.views.ticker

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import tm.jan.beletvideo.`R$styleable`
import kotlin.math.ceil
import kotlin.math.max

/**
 * Shows a short text (a counter) and, when it changes with animation, rolls each changed character
 * vertically from the old to the new one. Unchanged characters stand still; texts are aligned at
 * their end, so the last digits of two counts share their columns.
 */
class TickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    enum class ScrollingDirection { ANY, UP, DOWN }

    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private var currentText = ""
    private var previousText = ""
    /**
     * 1 means no change is rolling; below 1 both texts are measured and drawn mid-roll.
     */
    private var progress = 1f
    private var preferredScrollingDirection = ScrollingDirection.ANY
    /**
     * Order of characters that decides the roll direction under ANY.
     */
    private var characterList = NUMBER_LIST
    private var gravity = Gravity.START or Gravity.CENTER_VERTICAL
    /**
     * When true, the measured width moves gradually from the old text's width to the new one's;
     * otherwise the wider of the two is held until the roll ends.
     */
    private var animateMeasurementChange = false
    private val animator = ValueAnimator.ofFloat(0f, 1f).apply {
        interpolator = AccelerateDecelerateInterpolator()
        addUpdateListener {
            progress = it.animatedValue as Float
            // Without animateMeasurementChange, the layout is requested once more at the end, so
            // the view shrinks from the wider text to the new one.
            if (animateMeasurementChange || progress >= 1f) requestLayout()
            invalidate()
        }
    }

    var animationDuration: Long
        get() = animator.duration
        set(value) {
            animator.duration = value
        }

    var textColor: Int
        get() = textPaint.color
        set(value) {
            textPaint.color = value
            invalidate()
        }

    var textSize: Float
        get() = textPaint.textSize
        set(value) {
            textPaint.textSize = value
            requestLayout()
            invalidate()
        }

    /** The shown text, null while none is shown. Setting it animates when some text was already shown. */
    var text: String?
        get() = currentText.ifEmpty { null }
        /**
         * Keeps the property setter from clashing on the JVM with setText(String?).
         */
        @JvmName("setTextValue")
        set(value) {
            setText(value)
        }

    init {
        // Defaults that remain when neither the text appearance nor the view's attributes set a
        // value.
        var textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12f, resources.displayMetrics)
        var textColor = Color.BLACK
        var textStyle = Typeface.NORMAL
        var fontFamily: String? = null
        var shadowColor = 0
        var shadowDx = 0f
        var shadowDy = 0f
        var shadowRadius = 0f
        var text: String? = null
        var duration = DEFAULT_ANIMATION_DURATION
        var direction = 0

        val arr = context.obtainStyledAttributes(attrs, `R$styleable`.TickerView, defStyleAttr, 0)
        // Values of the text appearance come first; the view's own attributes override them.
        val appearance = arr.getResourceId(0, -1) // android:textAppearance
        val sources = if (appearance != -1) {
            listOf(context.obtainStyledAttributes(appearance, `R$styleable`.TickerView), arr)
        } else listOf(arr)
        sources.forEach { a ->
            textSize = a.getDimension(1, textSize) // android:textSize
            textStyle = a.getInt(2, textStyle) // android:textStyle
            textColor = a.getColor(3, textColor) // android:textColor
            shadowColor = a.getColor(6, shadowColor) // android:shadowColor
            shadowDx = a.getFloat(7, shadowDx) // android:shadowDx
            shadowDy = a.getFloat(8, shadowDy) // android:shadowDy
            shadowRadius = a.getFloat(9, shadowRadius) // android:shadowRadius
            // A later font family replaces an earlier one only when present, so the view's
            // attribute wins without erasing the appearance's.
            fontFamily = a.getString(10) ?: fontFamily // android:fontFamily
        }
        // The following values are read from the view's own attributes only, never from the text
        // appearance.
        gravity = arr.getInt(4, gravity) // android:gravity
        text = arr.getString(5) // android:text
        animateMeasurementChange = arr.getBoolean(11, false) // ticker_animateMeasurementChange
        duration = arr.getInt(12, duration.toInt()).toLong() // ticker_animationDuration
        if (arr.getInt(13, 1) == 2) characterList = ALPHABET_LIST // ticker_defaultCharacterList
        direction = arr.getInt(14, direction) // ticker_defaultPreferredScrollingDirection
        // Both typed arrays are recycled only after all values are read.
        sources.forEach { it.recycle() }

        textPaint.textSize = textSize
        textPaint.color = textColor
        textPaint.typeface = Typeface.create(fontFamily, textStyle)
        // A shadow colour of 0 leaves the paint without a shadow layer.
        if (shadowColor != 0) textPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
        animator.duration = duration
        // An out-of-range attribute maps to the nearest direction; for example, 5 becomes DOWN.
        preferredScrollingDirection = ScrollingDirection.entries[direction.coerceIn(0, 2)]
        // The initial text appears without animation.
        setText(text, false)
    }

    fun setPreferredScrollingDirection(direction: ScrollingDirection) {
        preferredScrollingDirection = direction
    }

    /** Sets the text, animating the change when some text was already shown. */
    fun setText(text: String?) {
        // The first text after an empty one appears at once; later changes roll.
        setText(text, currentText.isNotEmpty())
    }

    fun setText(text: String?, animate: Boolean) {
        val newText = text.orEmpty()
        // An equal text leaves any running roll untouched.
        if (newText == currentText) return
        // An interrupted roll is cut off, and the new roll starts from its target text, not from
        // the half-drawn state.
        animator.cancel()
        previousText = currentText
        currentText = newText
        // The width can change with the text.
        requestLayout()
        if (animate) {
            progress = 0f
            animator.start()
        } else {
            progress = 1f
            invalidate()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val fm = textPaint.fontMetrics
        // For an old text 40 px wide and a new one 60 px wide at progress 0.5, this gives 50 px
        // with animateMeasurementChange and 60 px without it.
        val textWidth = when {
            progress >= 1f -> textPaint.measureText(currentText)
            animateMeasurementChange -> textPaint.measureText(previousText) +
                (textPaint.measureText(currentText) - textPaint.measureText(previousText)) * progress
            else -> max(textPaint.measureText(previousText), textPaint.measureText(currentText))
        }
        val desiredWidth = ceil(textWidth).toInt() + paddingLeft + paddingRight
        // The height comes from the font metrics alone, so it is the same for any text.
        val desiredHeight = ceil(fm.descent - fm.ascent).toInt() + paddingTop + paddingBottom
        setMeasuredDimension(
            resolveSize(desiredWidth, widthMeasureSpec),
            resolveSize(desiredHeight, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val fm = textPaint.fontMetrics
        val lineHeight = fm.descent - fm.ascent
        val contentWidth = width - paddingLeft - paddingRight
        val contentHeight = height - paddingTop - paddingBottom
        val columns = max(currentText.length, previousText.length)

        // Width of each column (aligned at the end), moving from the old to the new character.
        val widths = FloatArray(columns) { column ->
            val old = previousText.charFromEnd(columns - 1 - column)
            val new = currentText.charFromEnd(columns - 1 - column)
            val oldWidth = old?.let { textPaint.measureText(it.toString()) } ?: 0f
            val newWidth = new?.let { textPaint.measureText(it.toString()) } ?: 0f
            if (progress >= 1f) newWidth else oldWidth + (newWidth - oldWidth) * progress
        }
        val totalWidth = widths.sum()

        // Absolute gravity resolves START and END by layout direction; LEFT and any other value
        // start at the left padding.
        var x = paddingLeft + when (Gravity.getAbsoluteGravity(gravity, layoutDirection) and Gravity.HORIZONTAL_GRAVITY_MASK) {
            Gravity.RIGHT -> contentWidth - totalWidth
            Gravity.CENTER_HORIZONTAL -> (contentWidth - totalWidth) / 2
            else -> 0f
        }
        // The ascent is negative, so subtracting it puts the baseline one ascent below the top;
        // with 60 px of content and a 40 px line, centring adds 10.
        val baseline = paddingTop - fm.ascent + when (gravity and Gravity.VERTICAL_GRAVITY_MASK) {
            Gravity.TOP -> 0f
            Gravity.BOTTOM -> contentHeight - lineHeight
            else -> (contentHeight - lineHeight) / 2
        }

        canvas.save()
        // Rolling characters are cut off at the padded content area.
        canvas.clipRect(paddingLeft, paddingTop, width - paddingRight, height - paddingBottom)
        for (column in 0 until columns) {
            val indexFromEnd = columns - 1 - column
            val old = previousText.charFromEnd(indexFromEnd)
            val new = currentText.charFromEnd(indexFromEnd)
            // Finished rolls and unchanged columns draw only the new character; a column with no
            // new character, where the text got shorter, draws nothing.
            if (progress >= 1f || old == new) {
                new?.let { canvas.drawText(it.toString(), x, baseline, textPaint) }
            } else {
                // UP: the old character leaves upwards and the new one comes in from below.
                val sign = if (scrollsUp(old, new)) -1f else 1f
                // At progress 0.25 with a 40 px line, the old character is 10 px off the baseline
                // and the new one 30 px off on the other side, which reaches the baseline at 1.
                val offset = lineHeight * progress
                old?.let { canvas.drawText(it.toString(), x, baseline + sign * offset, textPaint) }
                new?.let { canvas.drawText(it.toString(), x, baseline - sign * (lineHeight - offset), textPaint) }
            }
            x += widths[column]
        }
        canvas.restore()
    }

    private fun scrollsUp(old: Char?, new: Char?): Boolean {
        return when (preferredScrollingDirection) {
            ScrollingDirection.UP -> true
            ScrollingDirection.DOWN -> false
            ScrollingDirection.ANY -> {
                // Absent characters and characters not in the list count as index -1; the
                // lowercase lookup lets letters of either case match ALPHABET_LIST.
                val oldIndex = old?.let { characterList.indexOf(it.lowercaseChar()) } ?: -1
                val newIndex = new?.let { characterList.indexOf(it.lowercaseChar()) } ?: -1
                // For example, '3' to '7' rolls up and '7' to '3' rolls down; equal indexes, such
                // as two characters both missing from the list, roll up.
                newIndex >= oldIndex
            }
        }
    }

    /**
     * Index 0 is the last character; an index past the start gives null, which is how a shorter
     * text leaves empty columns.
     */
    private fun String.charFromEnd(index: Int): Char? = getOrNull(length - 1 - index)

    companion object {
        private const val DEFAULT_ANIMATION_DURATION = 350L
        private const val NUMBER_LIST = "0123456789"
        private const val ALPHABET_LIST = "abcdefghijklmnopqrstuvwxyz"
    }
}
