package tm.jan.beletvideo.ui.fragments

import android.view.View

// Class that listens for the close button click on mini player
class MiniPlayerCloseListener(
    private val fragment: NewPlayerFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any click closes the mini player; the clicked view is not used.
        fragment.closeMiniPlayer()
    }
}
