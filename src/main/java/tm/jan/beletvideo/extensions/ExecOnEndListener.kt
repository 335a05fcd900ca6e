/*
 * Runs an optional runnable when an animation ends; it is open so subclasses can act first and
 * then call super.
 */
package tm.jan.beletvideo.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

open class ExecOnEndListener(private val execOnEnd: Runnable?) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        execOnEnd?.run()
    }
}
