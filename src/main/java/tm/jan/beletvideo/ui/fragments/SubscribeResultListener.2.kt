package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import tm.jan.beletvideo.extensions.setupSubscription

class SubscribeResultListener(
    private val fragment: PlayerFragment,
    private val subscriberCount: Long?,
) : FragmentResultListener {
    /**
     * getBoolean yields false when "subscribeTask" is absent. This throws if the fragment's
     * binding is already null.
     */
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        val subscribed = bundle.getBoolean("subscribeTask")
        fragment._binding!!.playerSubscribe.setupSubscription(
            fragment.requireActivity(),
            fragment.video.channelYoutubeId,
            fragment._binding!!.playerChannelSubCount,
            subscriberCount,
            subscribed,
            false,
            false,
            false,
            true,
            {
                // Stores the reported state on the video model, and is skipped when video is null.
                fragment.video?.subscribed = it
            },
        )
    }
}
