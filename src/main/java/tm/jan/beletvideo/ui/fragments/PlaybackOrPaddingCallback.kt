package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment

import kotlin.Unit

import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.util.EventQueue

    /**
     * A callback that acts depending on the type of the fragment. For 0 the value is the playback state of a
     * [NewPlayerFragment]: when it is "finished", the watching runnable is removed and either the next queued event
     * is played (if autoplay is on and the [EventQueue] has a next event) or [NewPlayerFragment.playEvent] is called
     * with the state. Otherwise the value sets the playing padding of a [SearchResultFragment]'s search recycler.
     *
     * @param fragment A fragment to which this update function applies
     * @param classId An integer that indicates which fragment type is handled
     *
     * @see NewPlayerFragment.handler
     * @see NewPlayerFragment.watchingRunnable
     * */

    class PlaybackOrPaddingCallback(private val fragment: Fragment, private val classId: Int): (Any?) -> Unit {
        override fun invoke(value: Any?) {
            when(classId) {
                0 -> {
                    val playbackState = value as String?
                    if (playbackState == "finished") {
                        fragment as NewPlayerFragment
                        // Stops the watching runnable before switching, so it doesn't fire for the
                        // event that just ended.
                        fragment.handler.removeCallbacks(fragment.watchingRunnable)
                        // Autoplay defaults to on when the preference is unset, and it also needs
                        // a next event in the queue.
                        val autoPlay = EventQueue.hasNext() && PreferenceHelper.getBoolean("autoplay", true)
                        // Otherwise playEvent receives "finished" so it can handle the end state.
                        if (autoPlay) fragment.playNextEvent()
                        else fragment.playEvent(playbackState)
                    }
                }
                else -> {
                    // Any other classId requires a non-null Boolean and a SearchResultFragment
                    // with a live binding.
                    val bool = value as Boolean
                    (fragment as SearchResultFragment)._binding!!.searchRecycler.setPlayingPadding(bool)
                }
            }
        }
    }
