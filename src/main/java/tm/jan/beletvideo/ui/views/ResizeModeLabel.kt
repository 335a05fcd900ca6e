/*
 * Maps the player's resize mode to a localized label: fit and fill get their own strings, and
 * every other mode, including zoom and the fixed-width or fixed-height modes, falls back to the
 * zoom label.
 */
package tm.jan.beletvideo.ui.views

import androidx.media3.ui.AspectRatioFrameLayout

import com.alderia.R

class ResizeModeLabel(private val view: CustomExoPlayerView) : () -> String {
    override fun invoke(): String {
        return when (view.resizeMode) {
            AspectRatioFrameLayout.RESIZE_MODE_FIT -> {
                view.context.getString(R.string.resize_mode_fit)
            }
            AspectRatioFrameLayout.RESIZE_MODE_FILL -> {
                view.context.getString(R.string.resize_mode_fill)
            }
            else -> view.context.getString(R.string.resize_mode_zoom)
        }
    }
}
