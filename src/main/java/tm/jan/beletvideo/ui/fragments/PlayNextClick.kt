package tm.jan.beletvideo.ui.fragments

import android.view.View

    /**
     * A click listener that plays the next event.
     *
     * @see NewPlayerFragment.playNextEvent
     * */

    class PlayNextClick(private val fragment: NewPlayerFragment): View.OnClickListener {
        override fun onClick(view: View?) {
            // fromUser = true sets this apart from the automatic call made when an event finishes.
            fragment.playNextEvent(fromUser = true)
        }
    }
