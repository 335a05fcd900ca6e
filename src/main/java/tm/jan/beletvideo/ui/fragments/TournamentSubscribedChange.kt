package tm.jan.beletvideo.ui.fragments

import kotlin.Unit

    /**
     * A callback that stores the tournament subscription state in the current event.
     *
     * @param fragment An instance of the [NewPlayerFragment] object on which this update callback is set
     *
     * @see NewPlayerFragment.eventInfo
     * */

    class TournamentSubscribedChange(private val fragment: NewPlayerFragment): (Boolean) -> Unit {
        override fun invoke(subscribed: Boolean) {
            // Requires a loaded event: a null eventInfo makes the !! throw. Only the local event
            // is updated here.
            fragment.eventInfo!!.isTournamentSubscribed = subscribed
        }
    }
