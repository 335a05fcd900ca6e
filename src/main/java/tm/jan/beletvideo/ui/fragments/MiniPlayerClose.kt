package tm.jan.beletvideo.ui.fragments

import kotlin.Unit

    /**
     * Closes the mini player when the fragment is shown as a mini player and its activity isn't finishing.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this listener is set
     *
     * @see NewPlayerFragment.closeMiniPlayer
     * @see NewPlayerFragment.isMiniPlayer
     * */

    class MiniPlayerClose(private val fragment: NewPlayerFragment): () -> Unit {
        override fun invoke() {
            // Does nothing outside mini-player mode or while the activity is finishing, so it can
            // be invoked at any time.
            if (fragment.isMiniPlayer && !fragment.mainActivity.isFinishing) {
                fragment.closeMiniPlayer()
            }
        }
    }
