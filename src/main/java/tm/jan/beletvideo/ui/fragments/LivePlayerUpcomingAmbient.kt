/*
 * Derives an ambience colour from the thumbnail while suspended. When no colour results, the
 * previous colour and views stay as they were. Otherwise it stores the colour, paints the title
 * strip with a gradient to transparent and colours the status bar.
 */
package tm.jan.beletvideo.ui.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import tm.jan.beletvideo.helpers.ImageHelper

internal suspend fun LivePlayerFragment.applyUpcomingAmbient(thumbnailUrl: String) {
        val color = ImageHelper.generateColor(requireContext(), thumbnailUrl, 0.1f)

        if (color == null) return

        val gd = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(color, Color.TRANSPARENT)
        )
        ambianceColor = color
        _binding?.playerTitleLayout?.background = gd
        resetStatusBar(color)
    }
