package tm.jan.beletvideo.ui.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import tm.jan.beletvideo.helpers.ImageHelper

class SecondNewPlayerThumbnailAmbient(
    private val fragment: NewPlayerFragment,
    private val thumbnailUrl: String
) {
    suspend operator fun invoke() {
        val ambiance = ImageHelper.generateColor(fragment.requireContext(), thumbnailUrl, .1f)
        // A null colour leaves the title background and status bar unchanged.
        ambiance?.let { color ->
            val gd = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(color, Color.TRANSPARENT)
            )
            fragment.ambianceColor = color
            // The binding may already be gone, but the colour is still stored and the status bar
            // reset.
            fragment._binding?.playerTitleLayout?.background = gd
            fragment.resetStatusBar(color)
        }
    }
}
