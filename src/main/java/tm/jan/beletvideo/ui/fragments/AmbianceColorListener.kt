package tm.jan.beletvideo.ui.fragments

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

// Listener for changes in the color used for the player ambiance effect
class AmbianceColorListener(
    private val fragment: NewPlayerFragment
) : Function1<Int?, Unit> {
    override fun invoke(colorDecimal: Int?) {
        // A null color changes nothing: the previous gradient, background and status bar stay as
        // they were.
        if (colorDecimal != null) {
            // Create a gradient with the received color and transparent color
            val newGradient = GradientDrawable(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(colorDecimal, Color.TRANSPARENT)
            )
            // Stored before the binding check, so the latest color is kept even when the view is
            // gone.
            fragment.ambianceColor = colorDecimal
            fragment._binding?.let {
                it.playerTitleLayout.background = newGradient // Set the gradient as the background of the player title layout
                fragment.setPlayerBackground(colorDecimal) // Set the player background to the received color
            }
            // In mini player mode the status bar is left untouched.
            if (!fragment.isMiniPlayer) {
                fragment.resetStatusBar(colorDecimal) // Reset the status bar if the player is not in mini player mode
            }
        }
    }
}
