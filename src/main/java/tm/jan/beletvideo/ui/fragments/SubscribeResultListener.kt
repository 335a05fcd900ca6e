package tm.jan.beletvideo.ui.fragments

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import tm.jan.beletvideo.extensions.setSportSubscription

// Listens to the results of subscribing to a tournament
class SubscribeResultListener(
    private val fragment: NewPlayerFragment,
    private val subscribeId: Long?
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        // A missing "subscribeTask" key reads as false.
        val subscribe = result.getBoolean("subscribeTask") // Get the value from the result
        // The !! throws if this result arrives after the view is destroyed. The callback writes
        // the new subscription state back into eventInfo.
        fragment._binding!!.playerSubscribe.setSportSubscription(
            fragment.requireActivity(),
            fragment.eventInfo.tournamentId, // Get the tournament ID from the event information
            fragment._binding!!.playerChannelSubCount,
            subscribeId,
            subscribe,
            requireNetwork = true
        ) { inSubscribed: Boolean ->
            fragment.eventInfo.inSubscribed = inSubscribed // Update the subscription status in the event information
        }
    }
}
