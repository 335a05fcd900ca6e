/*
 * Applies a new ambience colour to the live player. It stores the colour, paints the title strip
 * with a top-to-bottom gradient from the colour to 0 (transparent), tints the player background
 * and, outside mini-player mode, the status bar. A null colour changes nothing.
 */
package tm.jan.beletvideo.ui.fragments

import android.graphics.drawable.GradientDrawable

class LivePlayerAmbianceColorListener(private val fragment: LivePlayerFragment) : Function1<Int?, Unit> {
    public override fun invoke(num: Int?) {
        if (num != null) {
            val colors = intArrayOf(num, 0)
            val gradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
            fragment.ambianceColor = num
            // View changes run only while the binding exists; the status bar is still updated
            // without it.
            if (fragment._binding != null) {
                fragment._binding!!.playerTitleLayout.background = gradient
                fragment.setPlayerBackground(num)
            }
            if (!fragment.isMiniPlayer) {
                fragment.resetStatusBar(num)
            }
        }
    }
}
