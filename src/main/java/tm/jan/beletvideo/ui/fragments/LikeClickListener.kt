package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController
import tm.jan.beletvideo.ui.sheets.BaseBottomSheetCallback

/**
 * classId 0 expects a PlayerFragment target and rates from the fullscreen like button, 1 a
 * PlayerFragment and rates from the like button under the player. Any other value expects a
 * VideoEpoxyModel, whose options are opened for its item.
 */
class LikeClickListener(private val target: Any, private val classId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                // The like count itself follows the view model's fakeLikeCount.
                fragment.viewModel.rateByUser(fragment.videoId ?: "", "like", BaseBottomSheetCallback(1, fragment))
                // This runs right after sending, not on the reply. It unchecks fullscreen like
                // while isDisliked is true.
                if (fragment.viewModel.isDisliked.value == true) fragment.playerBinding.fullscreenLike.isChecked =
                    false
            }

            1 -> {
                val fragment = target as PlayerFragment
                fragment.viewModel.rateByUser(fragment.videoId ?: "", "like", BaseBottomSheetCallback(1, fragment))
                // Clears the dislike check at once instead of waiting for the request result.
                if (fragment.viewModel.isDisliked.value == true) {
                    fragment._binding!!.relPlayerDislikeButton.isChecked = false
                }
            }

            else -> (target as BrowseEpoxyController.VideoEpoxyModel).setVideoOptions(target.item)
        }
    }
}
