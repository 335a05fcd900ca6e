/*
 * Forwards every touch on the listened view to the seek bar and returns whether the bar consumed
 * it.
 */
package tm.jan.beletvideo.ui.views

import android.view.MotionEvent
import android.view.View

class ProgressTouchListener(private val view: CustomExoPlayerView) : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return view.binding.exoProgress.onTouchEvent(event)
    }
}
