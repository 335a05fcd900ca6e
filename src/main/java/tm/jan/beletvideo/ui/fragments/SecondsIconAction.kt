/*
 * Kind 0 restarts the player fragment's download listener. Any other kind leaves only the third
 * seconds-view icon visible.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.views.fastSeekOverlay.SecondsView

internal class SecondsIconAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as PlayerFragment
                fragment.startDownloadListener()
            }

            else -> {
                // This cast throws if the target does not match the kind.
                val sv = target as SecondsView
                // The first two icons are faded fully out and the third is made fully opaque.
                sv.binding.icon1.alpha = 0f
                sv.binding.icon2.alpha = 0f
                sv.binding.icon3.alpha = 1f
            }
        }
    }
}
