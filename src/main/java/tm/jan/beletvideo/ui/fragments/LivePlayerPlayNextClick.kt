/*
 * Play-next button: calls playNextVideo with all five arguments null.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

class LivePlayerPlayNextClick(private val fragment: LivePlayerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.playNextVideo(null, null, null, null, null)
    }
}
