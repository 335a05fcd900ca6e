/*
 * Routes a click by classId. Id 0 sends a dislike for the PlayerFragment's video, id 1 refreshes a
 * ContentsAdapter, and any other id opens the photo picker limited to images through the given
 * launcher.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import tm.jan.beletvideo.ui.adapters.ContentsAdapter

internal class PlayerActionClickListener(
    private val classId: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val fragment = target as PlayerFragment
                // A missing videoId is sent as an empty string, and ValueCallback(fragment, 0)
                // receives the result.
                fragment.viewModel.rateByUser(
                    fragment.videoId ?: "",
                    "dislike", ValueCallback(fragment, 0)
                )
                // Unchecks the like button at once when the video was liked, so it does not stay
                // checked beside the dislike.
                if (fragment.viewModel.isLiked.value == true) {
                    fragment._binding!!.relPlayerLikeButton.isChecked = false
                }
            }

            1 -> {
                (target as ContentsAdapter).refresh()
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as ActivityResultLauncher<PickVisualMediaRequest>).launch(
                    PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
                )
            }
        }
    }
}
