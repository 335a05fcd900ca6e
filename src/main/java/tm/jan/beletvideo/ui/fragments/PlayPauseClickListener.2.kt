package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.extensions.togglePlayPauseState

internal class PlayPauseClickListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Does nothing while exoPlayer is null.
        fragment.exoPlayer?.let { togglePlayPauseState(it) }
    }
}
