/*
 * Keeps the untrimmed text in a field and builds what is displayed from it on each change. In line
 * mode the cut point is unknown until a layout exists, so the full text is shown first. A global
 * layout listener then records where the third line ends and redisplays the trimmed text. A shared
 * clickable span at the end flips between collapsed and expanded. Each new text from callers
 * resets to collapsed and re-measures.
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import androidx.appcompat.widget.AppCompatTextView
import tm.jan.beletvideo.`R$styleable`

/**
 * A text view that shows only the first [TRIM_LINES] lines (trimMode trimModeLine, the default) or
 * trimLength characters (trimModeLength) of its text followed by a clickable trimCollapsedText;
 * tapping it shows the whole text followed by trimExpandedText, which collapses it again.
 */
class ReadMoreTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * The text as given by callers; the displayed text is derived from it and never written back.
     */
    private var fullText: CharSequence? = null
    private var bufferType = BufferType.NORMAL
    private var isExpanded = false
    /**
     * Set while showText calls setText, so that call reaches super instead of overwriting
     * fullText.
     */
    private var isShowing = false
    /**
     * 0 means not yet measured, -1 means the text fits in TRIM_LINES lines, and a positive value
     * is the character offset where the last kept line ends.
     */
    private var lineEndIndex = 0
    private val colorClickableText: Int
    private val trimCollapsedText: CharSequence
    private val trimExpandedText: CharSequence
    private val trimLength: Int
    val trimMode: Int

    /** False while the super constructor runs; a text set then is shown once the fields exist. */
    private var isInitialized = false

    /**
     * Kept as a field so the same instance added on attach can be removed on detach.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { onGlobalLayoutLineEndIndex() }

    /**
     * One span instance serves both labels; each tap flips the state and rebuilds the shown text.
     */
    private val toggleSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            isExpanded = !isExpanded
            showText()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = colorClickableText
        }
    }

    init {
        val a = context.obtainStyledAttributes(attrs, `R$styleable`.ReadMoreTextView)
        colorClickableText = a.getColor(0, currentTextColor) // colorClickableText
        trimCollapsedText = a.getText(1) ?: ELLIPSIS // trimCollapsedText
        trimExpandedText = a.getText(2) ?: "" // trimExpandedText
        trimLength = a.getInt(3, DEFAULT_TRIM_LENGTH) // trimLength
        trimMode = a.getInt(4, TRIM_MODE_LINES) // trimMode
        a.recycle()
        // Needed so taps on the ClickableSpan reach its onClick.
        movementMethod = LinkMovementMethod.getInstance()
        // Until this point setText goes straight to super, so the text set during construction is
        // picked up from text here.
        isInitialized = true
        fullText = text
        showText()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onDetachedFromWindow() {
        viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        super.onDetachedFromWindow()
    }

    /** In line mode the cut is found once the whole text has been laid out. */
    fun onGlobalLayoutLineEndIndex() {
        val textLayout = layout
        // Runs only while unmeasured and collapsed. The trimmed text shown afterwards is not
        // measured again, because lineEndIndex is no longer 0.
        if (trimMode == TRIM_MODE_LINES && lineEndIndex == 0 && !isExpanded && textLayout != null) {
            // For example, a layout of 5 lines gives the end offset of the third line, while 2
            // lines give -1 and the text stays whole.
            lineEndIndex = if (textLayout.lineCount > TRIM_LINES) textLayout.getLineEnd(TRIM_LINES - 1) else -1
            if (lineEndIndex > 0) showText()
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        if (!isInitialized || isShowing) {
            super.setText(text, type)
            return
        }
        // A new text starts collapsed and is measured again in line mode.
        fullText = text
        bufferType = type ?: BufferType.NORMAL
        isExpanded = false
        lineEndIndex = 0
        showText()
    }

    private fun showText() {
        val text = fullText
        // In line mode the cut is lineEndIndex, which is 0 before layout, so the full text shows.
        // In length mode, 300 characters with trimLength 240 give 240, and 200 give -1.
        val cut = when {
            text == null -> -1
            trimMode == TRIM_MODE_LINES -> lineEndIndex
            text.length > trimLength -> trimLength
            else -> -1
        }
        val shown: CharSequence? = when {
            text == null || cut <= 0 -> text
            // With an empty expanded label nothing can collapse the text again, so it is shown
            // plain.
            isExpanded && trimExpandedText.isEmpty() -> text
            isExpanded -> SpannableStringBuilder(text).append(' ').appendToggle(trimExpandedText)
            else -> {
                // Room is made on the last line for the ellipsis and the link.
                val end = (cut - trimCollapsedText.length - 2).coerceIn(0, text.length)
                // Example: cut 240 with the label Read more (9 characters) keeps the first 229. An
                // ellipsis is added only when the label is not itself the ellipsis.
                SpannableStringBuilder(text, 0, end)
                    .append(if (trimCollapsedText == ELLIPSIS) "" else "$ELLIPSIS ")
                    .appendToggle(trimCollapsedText)
            }
        }
        isShowing = true
        // Spanned results need a spannable buffer for the link to stay clickable; plain text keeps
        // the caller's buffer type.
        super.setText(shown, if (shown is Spanned) BufferType.SPANNABLE else bufferType)
        isShowing = false
    }

    private fun SpannableStringBuilder.appendToggle(label: CharSequence): SpannableStringBuilder {
        val start = length
        append(label)
        // Exclusive bounds keep the span to the label alone.
        setSpan(toggleSpan, start, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    companion object {
        private const val ELLIPSIS = "…"
        private const val DEFAULT_TRIM_LENGTH = 240
        private const val TRIM_LINES = 3
        private const val TRIM_MODE_LINES = 0
    }
}
