/*
 * Plays the queue's previous entry through the fragment; when PlayingQueue.getPrev returns null
 * the click does nothing.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.util.PlayingQueue

class PrevVideoClickListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        PlayingQueue.getPrev()?.let {
            fragment.playNextVideo(it.youtubeId, it.source, it.title, it.viewsCount, it.thumbnail)
        }
    }
}
