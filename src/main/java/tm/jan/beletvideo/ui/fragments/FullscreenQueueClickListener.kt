package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import tm.jan.beletvideo.ui.sheets.FullscreenQueueSheet
import tm.jan.beletvideo.ui.stateModel.SubStatus

/**
 * extraValue is the channel's subscriber count, handed to the sheet's result listener. An
 * auto-queued video shows its related videos in the sheet, otherwise the queue.
 */
class FullscreenQueueClickListener(private val fragment: PlayerFragment, private val extraValue: Long?) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The status below reads video with !!, so return early when it is null or the fragment is
        // detached.
        if (fragment.video == null || !fragment.isAdded) return
        fragment._binding?.player?.hideController()
        val status = SubStatus(
            isSubscribed = fragment.video!!.isSubscribed,
            isRelated = fragment.isAutoQueue,
            subscribersCount = fragment.video!!.channelSubscribersCount
        )
        // The sheet reports a subscription change of the video's channel.
        val resultObserver = SubscribeResultListener(fragment, extraValue)
        // Registered on every click. A new listener for the same request key replaces the earlier
        // one and is tied to the fragment's lifecycle.
        fragment.childFragmentManager.setFragmentResultListener(
            "fullscreen_sheet_request_key",
            fragment,
            resultObserver
        )
        // An already shown sheet is kept, though the listener above is still replaced.
        if (fragment.childFragmentManager.findFragmentByTag(FullscreenQueueSheet::class.java.name) == null) {
            FullscreenQueueSheet().apply {
                arguments = bundleOf(Pair("subStatus", status))
            }.show(fragment.childFragmentManager, FullscreenQueueSheet::class.java.name)
        }
    }
}
