/*
 * Runnable that makes the given view VISIBLE when run.
 */
package tm.jan.beletvideo.extensions

import android.view.View

class ShowViewRunnable(private val view: View) : Runnable {
    override fun run() {
        view.visibility = View.VISIBLE
    }
}
