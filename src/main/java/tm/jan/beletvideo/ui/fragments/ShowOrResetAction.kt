/*
 * Kind 0 restarts the player fragment's download listener. Any other kind hides the first
 * seconds-view icon and shows the second and third.
 */
package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.views.fastSeekOverlay.SecondsView

internal class ShowOrResetAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                (target as PlayerFragment).startDownloadListener()
            }

            else -> {
                // A target whose type does not match the kind throws here.
                val sv = target as SecondsView
                sv.binding.icon1.alpha = 0f
                sv.binding.icon2.alpha = 1f
                sv.binding.icon3.alpha = 1f
            }
        }
    }
}
