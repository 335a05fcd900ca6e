/*
 * Kind 0 shows the dislike snack for a String URL argument. Any other kind takes a Float fraction
 * and fades the seconds view's third icon out.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.views.fastSeekOverlay.SecondsView

class SnackOrAlphaCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (kind) {
            0 -> {
                val url = args as String
                val fragment = target as PlayerFragment
                fragment.showDislikeSnack(url)
            }

            else -> {
                val fl = args as Float
                val sv = target as SecondsView
                // The alpha is inverted so that the icon fades as the value rises, for example
                // 0.25 gives an alpha of 0.75.
                sv.binding.icon3.alpha = 1 - fl
            }
        }
    }
}
