package tm.jan.beletvideo.ui.fragments

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

    /**
     * A [FragmentResultListener] that calls [NewPlayerFragment.playEvent] without a playback state.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this listener is set
     *
     * @see NewPlayerFragment.playEvent
     * */

    class PlayEventResultListener(private val fragment: NewPlayerFragment): FragmentResultListener {
        override fun onFragmentResult(requestKey: String, bundle: Bundle) {
            // The request key and bundle are ignored; any result on the registered key calls
            // playEvent with a null state.
            fragment.playEvent(null)
        }
    }
