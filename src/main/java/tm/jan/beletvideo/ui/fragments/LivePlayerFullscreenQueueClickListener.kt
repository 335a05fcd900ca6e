/*
 * Opens the fullscreen queue sheet over the live player. It hides the controller, packs the
 * stream's subscription state into a SubStatus and registers a result listener for the sheet's
 * subscription changes. It then shows the sheet unless one is already present. Nothing happens
 * without stream info or while the fragment is not added.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import kotlin.Pair
import tm.jan.beletvideo.ui.sheets.FullscreenQueueSheet
import tm.jan.beletvideo.ui.stateModel.SubStatus

class LivePlayerFullscreenQueueClickListener(private val fragment: LivePlayerFragment, private val videoId: Long?) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.streamInfo != null && fragment.isAdded) {
            if (fragment._binding != null) fragment._binding!!.player?.hideController()
            val subStatus = SubStatus(
                fragment.streamInfo.isSubscribed,
                true, fragment.streamInfo.channelSubscribersCount
            )
            // Registering again under the same key replaces the previous listener, so repeated
            // clicks leave one listener, tied to this fragment's lifecycle.
            fragment.childFragmentManager.setFragmentResultListener(
                "fullscreen_sheet_request_key",
                fragment, SubscriptionResultListener(fragment, videoId)
            )

            // The tag lookup stops a double tap from stacking a second sheet.
            if (fragment.childFragmentManager.findFragmentByTag(FullscreenQueueSheet::class.java.name) == null) {
                val queueSheet = FullscreenQueueSheet()
                queueSheet.arguments = bundleOf(Pair("subStatus", subStatus))
                queueSheet.show(fragment.childFragmentManager, FullscreenQueueSheet::class.java.name)
            }

        }
    }
}
