/*
 * A runnable that hides the given text view, leaving it GONE so it takes no layout space.
 */
package tm.jan.beletvideo.ui.views

import android.view.View
import android.widget.TextView

class HideTextRunnable(private val textView: TextView) : Runnable {
    override fun run() {
        textView.apply {
            visibility = View.INVISIBLE
            visibility = View.GONE
        }
    }

}
