/*
 * Handles a click by choosing, from classId, what to do with an untyped target: 0 rates the
 * player's video as disliked, 1 runs a stored function, and any other value opens the video of an
 * epoxy model. Each branch casts target, so a target of the wrong type for its classId throws
 * ClassCastException.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController

class DislikeClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                // A missing videoId is sent as an empty string. A newly set dislike shows the
                // server's message.
                fragment.viewModel.rateByUser(
                    fragment.videoId ?: "",
                    "dislike",
                    ValueCallback(fragment, 0)
                )
                // When the view model still reports a like after the rating call, the fullscreen
                // dislike button is unchecked.
                if (fragment.viewModel.isLiked.value == true) fragment.playerBinding.fullscreenDislike.isChecked =
                    false
            }

            @Suppress("UNCHECKED_CAST")
            1 -> (target as () -> Any?).invoke()
            else -> {
                // A null item still navigates, passing null for the id and every video field.
                val self = target as BrowseEpoxyController.VideoXEpoxyModel
                val item = self.item
                NavigationHelper.navigateVideo(
                    self.activity,
                    item?.id,
                    sourceList = item?.source,
                    videoTitle = item?.title,
                    viewCount = item?.viewsCount,
                    thumbnail = item?.thumbnail,
                    listTitle = self.listTitle,
                    videoList = self.videoList
                )

            }
        }
    }
}
