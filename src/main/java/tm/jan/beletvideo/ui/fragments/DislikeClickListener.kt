package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController
import tm.jan.beletvideo.util.Utils

/**
 * classId 0 expects PlayerFragment. classId 1 expects a function invoked for its effect. Anything
 * else expects a VideoXEpoxyModel, opened as a video with its list as related videos.
 */
class DislikeClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                // A missing videoId is sent as an empty string.
                fragment.viewModel.rateByUser(
                    fragment.videoId ?: "",
                    "dislike"
                ) { body ->
                    if (body.dislikes < (fragment.video?.dislikesCount ?: 0)) {
                        fragment.video?.dislikesCount = body.dislikes
                        fragment.binding.relPlayerDislikesCount.text =
                            Utils.getReadableCountText(
                                fragment.video?.dislikesCount ?: 0
                            )
                        fragment.binding.exoDislikesCount.text =
                            Utils.getReadableCountText(
                                fragment.video?.dislikesCount ?: 0
                            )
                    }
                    fragment.video?.likesCount = body.likes
                    fragment.binding.relPlayerLikesCount.text =
                        Utils.getReadableCountText(
                            fragment.video?.likesCount ?: 0
                        )
                    fragment.binding.exoLikesCount.text =
                        Utils.getReadableCountText(
                            fragment.video?.likesCount ?: 0
                        )
                }
                // This runs right after sending, before the reply. It unchecks fullscreen dislike
                // while isLiked is true.
                if (fragment.viewModel.isLiked.value == true) fragment.playerBinding.fullscreenDislike.isChecked =
                    false
            }

            @Suppress("UNCHECKED_CAST")
            1 -> (target as () -> Any?).invoke()
            else -> {
                // item may be null, and each field then passes as null.
                val self = target as BrowseEpoxyController.VideoXEpoxyModel
                val item = self.item
                NavigationHelper.navigateVideo(
                    self.activity,
                    item?.id,
                    source = item?.source,
                    title = item?.title,
                    viewsCount = item?.viewsCount,
                    imageUrl = item?.thumbnail,
                    listTitle = self.listTitle,
                    relatedVideos = self.videoList
                )

            }
        }
    }
}
