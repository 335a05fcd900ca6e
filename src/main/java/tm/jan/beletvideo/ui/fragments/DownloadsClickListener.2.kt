package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.dialogs.RegisterDialog

/**
 * classId 0 expects a LibraryFragment and 1 a PlayerFragment. Any other value expects a
 * ContentsAdapter, which is refreshed.
 */
internal class DownloadsClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (classId) {
            0 -> (target as LibraryFragment).findNavController()
                .navigate(R.id.downloadsFragment)

            1 -> (target as PlayerFragment).apply {
                // The tapped like is reverted before the registration dialog appears.
                binding.relPlayerLikeButton.isChecked = false
                val dialog = RegisterDialog(
                    videoId = videoId,
                    clickAction = null,
                    mainView = null,
                    timeStamp = null,
                    titleRes = R.string.reg_like_title,
                    descRes = R.string.reg_like_dislike_desc,
                    guestRes = null
                )
                // The dialog is shown only if none is already attached under its class-name tag,
                // so repeated taps don't stack copies.
                if (childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null) dialog.show(
                    childFragmentManager,
                    RegisterDialog::class.java.name
                )
            }

            else -> (target as ContentsAdapter).refresh()
        }
    }
}
