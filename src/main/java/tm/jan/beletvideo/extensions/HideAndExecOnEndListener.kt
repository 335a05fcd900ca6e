/*
 * Sets the view to GONE when the animation ends, then runs the inherited callback, which therefore
 * sees the view already hidden.
 */
package tm.jan.beletvideo.extensions

import android.animation.Animator
import android.view.View

class HideAndExecOnEndListener(
    private val view: View,
    execOnEnd: Runnable?
) : ExecOnEndListener(execOnEnd) {
    override fun onAnimationEnd(animation: Animator) {
        view.visibility = View.GONE
        super.onAnimationEnd(animation)
    }
}
