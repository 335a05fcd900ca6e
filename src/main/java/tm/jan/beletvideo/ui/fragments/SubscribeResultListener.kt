package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import tm.jan.beletvideo.extensions.setSportSubscription
import tm.jan.beletvideo.extensions.setupSubscription



// Listens to the results of subscribing to a tournament (NewPlayerFragment) or to the channel of
// the video (PlayerFragment)
class SubscribeResultListener(
    private val fragment: Fragment,
    private val subscribeId: Long?
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, result: Bundle) {
        if (fragment is PlayerFragment) {
            // getBoolean yields false when "subscribeTask" is absent. This throws if the
            // fragment's binding is already null. subscribeId is the subscriber count here.
            val subscribed = result.getBoolean("subscribeTask")
            fragment._binding!!.playerSubscribe.setupSubscription(
                fragment.requireActivity(),
                fragment.video.channelYoutubeId,
                fragment._binding!!.playerChannelSubCount,
                subscribeId,
                subscribed,
                false,
                false,
                false,
                true,
                {
                    // Stores the reported state on the video model, and is skipped when video is null.
                    fragment.video?.isSubscribed = it
                },
            )
            return
        }
        val fragment = fragment as NewPlayerFragment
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
        ) { inSubscribed: Boolean ->
            fragment.eventInfo.isTournamentSubscribed = inSubscribed // Update the subscription status in the event information
        }
    }
}
