/*
 * Routes a click by the id given at construction: 0 navigates a LibraryFragment to
 * downloadsFragment, 1 navigates an AllSportsFragment to upEventFragment, and any other value
 * unchecks a PlayerFragment's dislike button and offers RegisterDialog.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.ui.dialogs.RegisterDialog

class DownloadsOrGuestDislikeClickListener(private val instance: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(id) {
            0 -> {
                // Each branch casts the host to the type its id expects, so a mismatch throws
                // ClassCastException.
                val host = instance  as LibraryFragment
                host.findNavController().navigate(R.id.downloadsFragment)
            }
            1 -> {
                val host = instance as AllSportsFragment

                host.findNavController().navigate(R.id.upEventFragment)
            }
            else -> {
                val host = instance as PlayerFragment
                with(host.binding) {
                    relPlayerDislikeButton.isChecked = false
                    val dialog = RegisterDialog(host.videoId, titleRes = R.string.reg_dislike_title, messageRes = R.string.reg_like_dislike_desc)
                    // The tag lookup stops repeated clicks from stacking a second RegisterDialog.
                    if (host.childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null)
                        dialog.show(host.childFragmentManager, RegisterDialog::class.java.name)
                }
            }
        }
    }
}
