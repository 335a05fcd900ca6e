/*
 * Handles two kinds of click chosen by classId. Id 0 treats target as a PlayerFragment and acts as
 * a back action. Any other id treats target as an EventListAdapter and refreshes it.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.adapters.EventListAdapter

internal class AutoFullscreenOrRefreshClickListener(
    private val classId: Int,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            0 -> {
                val autoFullscreenEnabled = PlayerHelper.autoFullscreenEnabled
                val fragment = target as PlayerFragment
                // With auto fullscreen on and the player fullscreen, back is refused with a toast.
                // Otherwise back is dispatched, but only while the fragment is attached to an
                // activity.
                if (autoFullscreenEnabled && fragment.viewModel.isFullscreen.value == true) {
                    val context = fragment.requireContext()
                    toastFromMainThread(context, R.string.auto_rotation)
                } else if (fragment.activity != null) {
                    fragment.mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }

            else -> {
                (target as EventListAdapter).refresh()
            }
        }
    }
}
