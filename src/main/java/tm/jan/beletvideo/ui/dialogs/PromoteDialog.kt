/*
 * Shows a dialog that promotes the app's TV edition, with the app's name filled into both the
 * title and the message. The positive and negative buttons each open an external download page
 * through Utils.openLinkFromHref. The neutral button has no listener and only closes the dialog.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.util.Utils

class PromoteDialog: DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The builder shows the dialog itself, and the fragment returns that already-shown dialog.
        // Tapping any of the three buttons runs its action, if it has one, and then the default
        // button handling closes the dialog.
        val alertDialog = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.promote_tv_title, getString(R.string.app_name)))
            .setMessage(
                getString(
                    R.string.promote_tv_desc,
                    getString(R.string.app_name)
                )
            )
            .setPositiveButton(getString(R.string.new_version_play)) { _, _ ->
                Utils.openLinkFromHref(requireContext(), "https://play.google.com/store/apps/details?id=com.example.tv")
            }
            .setNegativeButton(R.string.new_version_web) { _, _ ->
                Utils.openLinkFromHref(requireContext(), "https://downloads.example/tv")
            }
            .setNeutralButton(getString(R.string.new_version_available_not_now), null)
            .show()

        return alertDialog
    }

}
