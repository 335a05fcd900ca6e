package tm.jan.beletvideo.ui.views

import androidx.media3.common.Player

/**
 * A preview shown above a time bar while it is scrubbed.
 */
interface TimeBarPreview {
    var listener: OnPreviewListener?

    /** Shows the preview of [position] (ms) centred on the screen x [screenX]. */
    fun show(position: Long, screenX: Int)

    fun hide()

    /** Supplies what the preview shows. */
    interface OnPreviewListener {
        val player: Player
        val previewLoader: PreviewLoader?
        val isBuffering: Boolean

        /** The positions (ms) a preview can be shown for. */
        val seekRange: IntRange

        fun getPreviewUrl(timestamp: Long): String?
    }
}
