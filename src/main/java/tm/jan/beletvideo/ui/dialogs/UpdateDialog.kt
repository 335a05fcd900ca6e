/*
 * Builds an update prompt with three buttons. The positive and negative buttons each open a
 * different link through Utils.openLinkFromHref. The neutral button has a null listener, so it
 * only closes the dialog.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.util.Utils

class UpdateDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.update_version))
            .setMessage(getString(R.string.new_version_details))
            .setPositiveButton(getString(R.string.new_version_play)) { _, _ ->
                Utils.openLinkFromHref(
                    requireContext(),
                    "https://play.google.com/store/apps/details?id=com.alderia"
                )
            }
            .setNegativeButton(R.string.new_version_web) { _, _ ->
                Utils.openLinkFromHref(
                    requireContext(),
                    "https://apk.example/mobile"
                )
            }
            .setNeutralButton(getString(R.string.new_version_available_not_now), null)
        // show() displays the dialog and returns it, which satisfies onCreateDialog's return type.
        return builder.show()
    }

}
