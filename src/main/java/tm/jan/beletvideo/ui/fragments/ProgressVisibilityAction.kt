/*
 * Kind 0 swaps the player fragment's download indicator for the progress drawable, and any other
 * kind starts the seconds view's fifth animator.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.views.fastSeekOverlay.SecondsView

internal class ProgressVisibilityAction(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                val fragment = target as PlayerFragment
                // The safe calls make this a no-op once the fragment's binding has been cleared.
                fragment._binding?.downloadIndicator?.visibility = View.GONE
                fragment._binding?.progressDrawable?.visibility = View.VISIBLE
            }

            else -> {
                val sv = target as SecondsView
                sv.fifthAnimator.start()
            }
        }
    }
}
