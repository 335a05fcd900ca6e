package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.sheets.RateCallback

internal class LikeClickListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.rateByUser(fragment.videoId ?: "", "like", RateCallback(fragment, 1))
        // Clears the dislike check at once instead of waiting for the request result.
        if (fragment.viewModel.isDisliked.value == true) {
            fragment._binding!!.relPlayerDislikeButton.isChecked = false
        }
    }
}
