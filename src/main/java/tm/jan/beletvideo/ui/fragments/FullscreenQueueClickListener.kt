package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentResultListener
import androidx.navigation.fragment.findNavController
import tm.jan.beletvideo.ui.sheets.FullscreenQueueSheet
import tm.jan.beletvideo.ui.stateModel.SubStatus

/**
 * extraValue goes to playNextVideo when auto-queue is switched off. A null value skips that call.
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
            isAutoQueue = fragment.isAutoQueue,
            subscribers = fragment.video!!.channelSubscribersCount
        )
        // The flags are tested in order, and only the first true one is handled.
        val resultObserver = FragmentResultListener { _, result ->
            if (result.getBoolean("isNext")) fragment.playOtherVideo(
                result.getString("videoId"),
                result.getString("source"),
                result.getString("title"),
                result.getLong("viewsCount"),
                result.getString("thumbnail")
            )
            else if (result.getBoolean("isQueueHeader")) fragment.findNavController()
                .navigateUp()
            else if (result.getBoolean("isSubChange")) {
                fragment.viewModel._isSubscribed.postValue(result.getBoolean("isSub"))
            } else if (result.getBoolean("isAutoQueueChange")) {
                val value = result.getBoolean("isAutoQueue")
                fragment.viewModel._isAutoQueue.postValue(value)
                fragment.isAutoQueue = value
                if (!value) extraValue?.let { fragment.playNextVideo(it) }
                fragment.handleQueueButton()
            } else if (result.getBoolean("isVideosLoad")) {
                fragment.handleQueueButton()
            }
        }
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
