package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController
import tm.jan.beletvideo.util.Utils

/**
 * classId 0 expects a PlayerFragment target. Any other value expects a VideoEpoxyModel, whose
 * options are opened for its item.
 */
class LikeClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                fragment.viewModel.rateByUser(fragment.videoId ?: "", "like") { body ->
                    if (fragment.isAdded) {
                        // The dislike count is replaced only when the reply is lower, e.g. 5 shown
                        // and 4 returned. Likes always take the reply's value.
                        if (body.dislikes < (fragment.video?.dislikesCount ?: 0)) {
                            fragment.video?.dislikesCount = body.dislikes
                            fragment.binding.relPlayerDislikesCount.text =
                                Utils.getReadableCountText(fragment.video?.dislikesCount ?: 0)
                            fragment.binding.exoDislikesCount.text =
                                Utils.getReadableCountText(fragment.video?.dislikesCount ?: 0)
                        }
                        fragment.video?.likesCount = body.likes
                        fragment.binding.relPlayerLikesCount.text =
                            Utils.getReadableCountText(fragment.video?.likesCount ?: 0)
                        fragment.binding.exoLikesCount.text =
                            Utils.getReadableCountText(fragment.video?.likesCount ?: 0)
                    }
                }
                // This runs right after sending, not on the reply. It unchecks fullscreen like
                // while isDisliked is true.
                if (fragment.viewModel.isDisliked.value == true) fragment.playerBinding.fullscreenLike.isChecked =
                    false
            }

            else -> (target as BrowseEpoxyController.VideoEpoxyModel).setVideoOptions(target.item)
        }
    }
}
