package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.alderia.R
import kotlinx.coroutines.internal.toastFromMainThread
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.activities.RegisterActivity

class DownloadsClickListener(private val fragment: Fragment, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            // Id 0 must come from a DownloadsFragment; any other id casts to NewPlayerFragment and
            // throws for a different fragment.
            0 -> (fragment as DownloadsFragment).apply {
                val i = Intent(requireContext(), RegisterActivity::class.java).putExtra("fromFragment", "downloads")
                startActivity(i)
            }
            else -> (fragment as NewPlayerFragment).apply {
                // In auto fullscreen, back is refused with a toast instead of leaving the player.
                if (PlayerHelper.autoFullscreenEnabled && playerViewModel.isFullscreen.value == true)
                    toastFromMainThread(requireContext(), R.string.auto_rotation)
                else if (activity != null) {
                    mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
