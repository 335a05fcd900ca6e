/*
 * Reacts to a fragment result by refreshing the live player's subscribe button, using the boolean
 * stored under subscribeTask. It then writes the resulting subscription state back into
 * streamInfo.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tm.jan.beletvideo.extensions.setupSubscription

class SubscriptionResultListener(
    private val fragment: LivePlayerFragment,
    private val userId: Long?,
) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A missing key reads as false.
        val isSub = bundle.getBoolean("subscribeTask")
        fragment.binding.playerSubscribe.setupSubscription(
            fragment.requireActivity(),
            fragment.streamInfo?.channelYoutubeId,
            fragment.binding.playerChannelSubCount,
            userId,
            isSub
        ) {
            // When streamInfo is null, the new state is not stored.
            fragment.streamInfo?.isSubscribed = it
        }
    }

}
