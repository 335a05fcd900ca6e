/*
 * Kind 0 shows the dislike snack for a String URL argument. Any other kind takes a Float fraction
 * and fades the first seconds-view icon in.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.views.fastSeekOverlay.SecondsView

class SnackOrIconCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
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
                // The alpha follows the value directly, for example 0.4 gives an alpha of 0.4.
                sv.binding.icon1.alpha = fl
            }
        }
    }
}
