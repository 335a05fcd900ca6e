/*
 * Dispatches a click by classId. Id 0 acts as a back action on a PlayerFragment. Any other id
 * closes a LivePlayerFragment and moves to the browse screen. Both branches cast target without a
 * check, so the id must match the fragment type passed in.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.PlayerHelper

internal class FullscreenOrBrowseClickListener(
    private val classId: Int,
    private val target: Fragment
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val autoFullscreenEnabled = PlayerHelper.autoFullscreenEnabled
                val fragment = target as PlayerFragment
                // Back is suppressed with a toast only when auto fullscreen is on and the player
                // is fullscreen. Otherwise it goes through the activity's back dispatcher if the
                // fragment is attached.
                if (autoFullscreenEnabled && fragment.viewModel.isFullscreen.value == true) {
                    val context = fragment.requireContext()
                    toastFromMainThread(context, R.string.auto_rotation)
                } else if (fragment.activity != null) {
                    fragment.mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {
                val fragment = target as LivePlayerFragment
                fragment.killPlayerFragment()
                val activity = fragment.mainActivity
                activity.removeSearchFocus()
                val navController = activity.navController
                val destination = navController.currentDestination
                // Navigates only when there is no current destination or it is not the browse
                // screen, so a tap while already there does not push a second copy.
                if (destination == null || destination.id != R.id.browseFragment) {
                    navController.navigate(R.id.browseFragment, null, null)
                }
            }
        }
    }
}
