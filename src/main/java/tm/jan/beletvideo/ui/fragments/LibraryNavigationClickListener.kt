/*
 * Navigates on tap. classId 0 moves a LibraryFragment to the liked videos destination, and any
 * other value opens the channel of a PlaylistEpoxyModel's item.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

internal class LibraryNavigationClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (target as LibraryFragment).findNavController().navigate(R.id.likedVideosFragment)
            else -> (target as BrowseEpoxyController.PlaylistEpoxyModel).apply {
                // The item must be non-null here, because the !! throws otherwise.
                NavigationHelper.navigateChannel(
                    0,
                    context = activity,
                    item!!.channelYoutubeId
                )
            }
        }
    }
}
