/*
 * Fills and places a scrub preview. [show] clamps the position into the listener's seek range and
 * shows it as a time, then loads the image for that time through the listener's loader or
 * ImageHelper. It then moves the view sideways under the scrubber, between the left cutout inset
 * and the parent's width less the right inset and the preview width. The resulting screen
 * rectangle goes to [positionListener], and [hide] reports an empty one. [adjustWithDisplayCutout]
 * only stores the insets, so they take effect on the next [show].
 */
package tm.jan.beletvideo.ui.views

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.DisplayCutoutCompat
import androidx.core.view.isVisible
import androidx.media3.common.util.Util
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.helpers.ImageHelper
import java.util.Formatter
import java.util.Locale

/**
 * The thumbnail and time shown above [YouTubeTimeBar] while it is scrubbed. It follows the scrubber
 * horizontally but stays inside its parent and clear of display cutouts.
 */
class YouTubeTimeBarPreview(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs),
    TimeBarPreview {
    private val imageView = ImageView(context)
    private val timeText = TextView(context)
    /**
     * The builder and formatter are kept and handed to Util.getStringForTime on each show, which
     * formats into this shared builder.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())
    /**
     * URL of the image last requested; it decides whether a new load is needed, and while null the
     * image stays hidden.
     */
    private var lastUrl: String? = null
    private var cutoutLeft = 0
    private var cutoutRight = 0

    override var listener: TimeBarPreview.OnPreviewListener? = null

    /** Told where the preview is drawn (screen coordinates) each time it moves. */
    var positionListener: Listener? = null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        addView(imageView, LayoutParams(160f.dpToPx(), 90f.dpToPx()))
        timeText.setTextColor(Color.WHITE)
        timeText.setShadowLayer(4f, 0f, 0f, Color.BLACK)
        timeText.gravity = Gravity.CENTER
        addView(timeText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        visibility = GONE
    }

    override fun show(position: Long, screenX: Int) {
        val previewListener = listener ?: return
        val range = previewListener.seekRange
        // The upper bound is raised to at least the lower one so coerceIn cannot throw on an empty
        // range; for example, range 0..-1 clamps every position to 0.
        val timestamp = position.coerceIn(range.first.toLong(), range.last.toLong().coerceAtLeast(range.first.toLong()))
        timeText.text = Util.getStringForTime(formatBuilder, formatter, timestamp)

        val url = previewListener.getPreviewUrl(timestamp)
        // While the player buffers, the last image stays instead of loading another.
        if (url != lastUrl && !previewListener.isBuffering) {
            lastUrl = url
            // ImageHelper loads the image when the listener has no previewLoader.
            previewListener.previewLoader?.loadPreview(url, imageView) ?: ImageHelper.loadImage(url, imageView)
        }
        imageView.isVisible = lastUrl != null
        visibility = VISIBLE

        val parentView = parent as? View ?: return
        val parentLocation = IntArray(2)
        parentView.getLocationOnScreen(parentLocation)
        // Before the first layout width is still 0, so the measured width is used to centre the
        // preview.
        val previewWidth = if (width > 0) width else measuredWidth
        val minX = cutoutLeft
        // Kept at least minX so coerceIn cannot throw when the preview is wider than the free
        // space; the preview then sits at the left inset.
        val maxX = (parentView.width - cutoutRight - previewWidth).coerceAtLeast(minX)
        // With the parent at screen x 100, 1000 wide, a 320 wide preview and no cutouts, screenX
        // 150 gives -110, clamped to 0, and screenX 1100 gives 840, clamped to 680.
        val x = (screenX - parentLocation[0] - previewWidth / 2).coerceIn(minX, maxX)
        // Both x and left are in parent coordinates, so the translation moves the view to x
        // without changing its layout.
        translationX = (x - left).toFloat()

        val screenLeft = parentLocation[0] + x
        val screenTop = parentLocation[1] + top
        positionListener?.onPreviewPositionUpdate(
            Rect(screenLeft, screenTop, screenLeft + previewWidth, screenTop + height)
        )
    }

    override fun hide() {
        visibility = GONE
        // An empty Rect tells the listener that no preview is showing.
        positionListener?.onPreviewPositionUpdate(Rect())
    }

    /** Keeps the preview clear of the cutout's left and right insets; null removes them. */
    fun adjustWithDisplayCutout(displayCutout: DisplayCutoutCompat?) {
        cutoutLeft = displayCutout?.safeInsetLeft ?: 0
        cutoutRight = displayCutout?.safeInsetRight ?: 0
    }

    interface Listener {
        fun onPreviewPositionUpdate(rect: Rect)
    }
}
