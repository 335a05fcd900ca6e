/*
 * Samples a colour from the stream thumbnail and, when one is found, stores it as the ambiance
 * colour, fades the title bar from it to transparent and tints the status bar.
 */
package tm.jan.beletvideo.ui.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import tm.jan.beletvideo.helpers.ImageHelper

internal suspend fun LivePlayerFragment.applyStreamAmbient(thumbnailUrl: String) {
        val color = ImageHelper.generateColor(requireContext(), thumbnailUrl, 0.1f)

        // A null colour leaves everything unchanged.
        if (color == null) return

        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, Color.TRANSPARENT)
        )
        ambianceColor = color
        _binding?.playerTitleLayout?.background = gd
        resetStatusBar(color)
    }
