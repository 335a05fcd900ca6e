/*
 * Opens the current stream's channel and then collapses both the main and live-player motion
 * layouts to their end states. Nothing happens without stream info or when the host activity is
 * not MainActivity.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.activities.MainActivity

class LivePlayerChannelClickListener(private val fragment: LivePlayerFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (fragment.streamInfo != null) {
            val activity = fragment.activity
            val mainActivity = activity as? MainActivity
            if (mainActivity != null) {
                NavigationHelper.navigateChannel(
                    0,
                    fragment.requireContext(), fragment.streamInfo.channelYoutubeId
                )
                mainActivity.binding.mainMotionLayout.transitionToEnd()
                // Throws if the fragment's view has already been destroyed.
                fragment._binding!!.livePlayerMotionLayout.transitionToEnd()
            }
        }
    }
}
