/*
 * Maps one click to an action chosen by id. The library navigates to allTransactionsFragment and
 * the sports screen navigates to nixEventFragment. In the player, the like toggle is undone and a
 * registration dialog is shown instead.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.ui.dialogs.RegisterDialog

/**
 * Same id scheme as DownloadsOrGuestDislikeClickListener: 0 is LibraryFragment, 1 AllSportsFragment, else
 * PlayerFragment.
 */
class TransactionsOrGuestLikeClickListener(private val instance: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(id) {
            0 -> {
                val host = instance  as LibraryFragment

                host.findNavController().navigate(R.id.allTransactionsFragment)
            }
            1 -> {
                val host = instance as AllSportsFragment

                host.findNavController().navigate(R.id.nixEventFragment)
            }
            else -> {
                val host = instance as PlayerFragment

                // The fullscreen like toggle is unchecked first, so it does not stay checked while
                // the dialog asks the user to register.
                host.playerBinding.fullscreenLike.isChecked = false
                val dialog = RegisterDialog(host.videoId, titleRes = R.string.reg_like_title, messageRes = R.string.reg_like_dislike_desc)
                // The tag lookup keeps repeated clicks from stacking a second dialog while one is
                // already in the child manager.
                if (host.childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null)
                    dialog.show(host.childFragmentManager, RegisterDialog::class.java.name)
            }
        }
    }
}
