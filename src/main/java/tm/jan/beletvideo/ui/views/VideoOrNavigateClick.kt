/*
 * Click listener whose kind picks the action: 0 toggles the player's controls, and any other kind
 * opens a browse list video, passing along its id, sources, title, view count and thumbnail.
 */
package tm.jan.beletvideo.ui.views

import android.view.View

import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

class VideoOrNavigateClick(private val kind: Int, private val target: Any) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> CustomExoPlayerView.toggleControls(target as CustomExoPlayerView)
            else -> {
                val receiver = target as BrowseEpoxyController.VideoEpoxyModel
                NavigationHelper.navigateVideo(
                    receiver.activity,
                    receiver.item.id,
                    sourceList = receiver.item.source,
                    videoTitle = receiver.item.title,
                    viewCount = receiver.item.viewsCount,
                    thumbnail = receiver.item.thumbnail
                )
            }
        }
    }
}
