/*
 * Opens the channel of a downloaded item, then collapses both the activity's and the player's
 * motion layouts so the player closes.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.db.item.DownloadItem
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.ui.activities.MainActivity

class PlayerFragmentChannelClickListener(
    private val fragment: PlayerFragment,
    val item: DownloadItem
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // With no network, or when the host activity is not a MainActivity, the click does
        // nothing.
        if (NetworkHelper.isNetworkAvailable(fragment.requireContext())) {
            val activity = fragment.activity as? MainActivity
            if (activity != null) {
                NavigationHelper.navigateChannel(
                    0,
                    fragment.requireContext(),
                    item.channelYoutubeId,
                )
                //Close player
                activity.binding.mainMotionLayout.transitionToEnd()
                fragment._binding!!.playerMotionLayout.transitionToEnd()
            }
        }
    }
}
