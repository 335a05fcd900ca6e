/*
 * Routes a click to one of several screens chosen by an integer kind. Target is cast to the type
 * that kind expects, so a mismatched pair throws ClassCastException on click.
 */
package tm.jan.beletvideo.ui.views

import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.ui.dialogs.HlsInputDialog
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.fragments.AllSportsFragment
import tm.jan.beletvideo.ui.fragments.LibraryFragment
import tm.jan.beletvideo.ui.fragments.HlsVideoCallback
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.fragments.appeal.AppealFragment
import tm.jan.beletvideo.ui.fragments.appeal.ClaimSheetCollapseListener

// Shared click handler; kind selects which target the click acts on.
class ExpandableTextClickListener(private val target: Any, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val textView = target as ExpandableTextView
                // Toggles between two lines and unlimited lines; any current value other than 2
                // collapses to two.
                textView.maxLines = if (textView.maxLines == 2) Int.MAX_VALUE else 2
            }
            1 -> (target as AllSportsFragment).fetchSportsEvents()
            2 -> {
                val fragment = target as LibraryFragment
                // Opens the HLS input dialog in the library fragment's child fragment manager,
                // with a callback that wraps that fragment.
                HlsInputDialog(HlsVideoCallback(fragment))
                    .show(fragment.childFragmentManager, HlsInputDialog::class.java.name)
            }
            3 -> {
                val fragment = target as PlayerFragment
                // The dislike toggle is unchecked before the registration dialog appears, so it
                // does not stay checked behind it.
                fragment.playerBinding.fullscreenDislike.isChecked = false
                val dialog: DialogFragment = RegisterDialog(
                    fragment.videoId, null, null, null,
                    R.string.reg_dislike_title, R.string.reg_like_dislike_desc
                )
                // The tag lookup keeps a second registration dialog from stacking while one is
                // already attached.
                if (fragment.childFragmentManager.findFragmentByTag(RegisterDialog::class.java.name) == null) {
                    dialog.show(fragment.childFragmentManager, RegisterDialog::class.java.name)
                }
            }
            else -> {
                // Any kind other than 0 to 3 is treated as the appeal screen. It shows a confirm
                // dialog whose negative button only closes it and whose positive button hands the
                // fragment to ClaimSheetCollapseListener.
                val fragment = target as AppealFragment
                MaterialAlertDialogBuilder(fragment.requireContext())
                    .setTitle(fragment.getString(R.string.appeal_dismiss))
                    .setMessage(fragment.getString(R.string.appeal_dialog))
                    .setNegativeButton(R.string.feedback_continue, null)
                    .setPositiveButton(fragment.getString(R.string.discard), ClaimSheetCollapseListener(fragment))
                    .show()
            }
        }
    }
}
