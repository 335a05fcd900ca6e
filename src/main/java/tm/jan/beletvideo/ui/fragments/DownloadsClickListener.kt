/*
 * Routes clicks from several screens through one listener, choosing the action by classId: open
 * RegisterActivity tagged as coming from downloads, show a register dialog after a like tap,
 * navigate to downloads, refresh an adapter, or go back unless fullscreen auto rotation applies.
 * The target is held as Any and cast inside each branch, so the id given to the constructor must
 * match the object passed with it.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import android.view.View
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.dialogs.RegisterDialog

/**
 * classId 0 expects a DownloadsFragment, 1 a PlayerFragment, 2 a LibraryFragment and 3 a
 * ContentsAdapter, which is refreshed. Any other value expects a NewPlayerFragment.
 */
class DownloadsClickListener(private val fragment: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (classId) {
            // Id 0 must come from a DownloadsFragment; any other id casts to its own type and
            // throws for a different target.
            0 -> (fragment as DownloadsFragment).apply {
                val i = Intent(requireContext(), RegisterActivity::class.java).putExtra("fromFragment", "downloads")
                startActivity(i)
            }

            1 -> (fragment as PlayerFragment).apply {
                // Clears the like toggle before asking the user to register, so the button does
                // not stay checked.
                binding.relPlayerLikeButton.isChecked = false
                val dialog = RegisterDialog(
                    videoId = videoId,
                    titleRes = R.string.reg_like_title,
                    messageRes = R.string.reg_like_dislike_desc
                )
                // The tag lookup keeps repeated taps from stacking a second dialog while one is
                // already attached.
                if (childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null) dialog.show(
                    childFragmentManager,
                    RegisterDialog::class.java.name
                )
            }

            2 -> (fragment as LibraryFragment).findNavController()
                .navigate(R.id.downloadsFragment)

            3 -> (fragment as ContentsAdapter).refresh()

            else -> (fragment as NewPlayerFragment).apply {
                // In fullscreen with auto fullscreen on, back is replaced by a toast; otherwise
                // back is dispatched only while the fragment still has an activity.
                if (PlayerHelper.autoFullscreenEnabled && playerViewModel.isFullscreen.value == true)
                    toastFromMainThread(requireContext(), R.string.auto_rotation)
                else if (activity != null) {
                    mainActivity.onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
