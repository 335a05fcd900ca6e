/*
 * Shows a one-button Material alert whose title and message come from string resources; the OK
 * button only dismisses the fragment.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R

class ConnectionDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.promote_off_vpn_title))
            .setMessage(getString(R.string.promote_off_vpn_desc))
            .setPositiveButton(getString(R.string.okay)) { _, _ ->
                dismiss()
            }
        // show() both builds and displays the dialog, which is then returned for the fragment to
        // manage.
        return builder.show()
    }
}
