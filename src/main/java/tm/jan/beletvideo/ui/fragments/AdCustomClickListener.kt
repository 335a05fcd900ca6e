/*
 * Toggles the ad controller overlay when the ad surface is tapped in the full player, and does
 * nothing in mini-player mode or when the binding is gone.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.os.HandlerCompat
import androidx.core.view.isVisible
import com.alderia.R
import timber.log.Timber

class AdCustomClickListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment._binding?.let { binding ->
            if (!fragment.isMiniPlayer) {
                if (binding.adController.root.isVisible) {
                    // Cancels the pending reset by its token so that it cannot fire after this
                    // manual reset.
                    fragment.handler.removeCallbacksAndMessages("hideAdController")
                    fragment.resetAdController()
                } else {
                    fragment._binding!!.customAdUi.setBackgroundResource(R.color.yt_black_pure_opacity60)
                    fragment._binding!!.learnMoreButton.visibility = View.GONE
                    fragment._binding!!.adController.root.visibility = View.VISIBLE
                    // Clearing the old timer first means repeated taps restart the four-second
                    // countdown instead of stacking resets.
                    fragment.handler.removeCallbacksAndMessages("hideAdController")
                    HandlerCompat.postDelayed(
                        fragment.handler, ResetAdControllerRunnable(fragment), "hideAdController",
                        4000
                    )
                }
                Timber.tag("AD_LOADING").i("Custom click")
            }
        }
    }
}
