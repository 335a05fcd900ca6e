/*
 * Handles clicks, with classId choosing how target is used. With 0, target must be a
 * DevicesAdapter: a TerminateDialog opens, and a confirmed result removes every other-device entry
 * and calls noOtherDevices. With any other value, target must be a PlayerFragment, and a
 * RegisterDialog for reporting the current video opens unless one is already showing.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import com.alderia.R
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.dialogs.TerminateDialog
import tm.jan.beletvideo.ui.fragments.PlayerFragment

class DevicesClickListener(val target: Any, val classId: Int = 0) : View.OnClickListener {

    override fun onClick(view: View) {
        when (classId) {
            0 -> {
                val adapter = target as DevicesAdapter
                // A listener registered under the same key replaces any earlier one, so repeated
                // clicks keep only one active listener, scoped to the activity's lifecycle.
                adapter.activity.supportFragmentManager.setFragmentResultListener(
                    "delete_devices_dialog_request_key", adapter.activity
                ) { _, _ ->
                    // Clear other devices
                    adapter.devices.removeIf { it.type == 2 }
                    // Every changed position is refreshed at once because the removed entries need
                    // not be next to each other.
                    adapter.notifyDataSetChanged()
                    // This is called whether or not any entries were actually removed.
                    adapter.noOtherDevices()
                }

                TerminateDialog().show(adapter.activity.supportFragmentManager, TerminateDialog::class.java.name)
            }
            else -> {
                val fragment = target as PlayerFragment
                fragment.apply {
                    val newRegisterDialog = RegisterDialog(videoId, null, null,null,
                        R.string.reg_report_video_title, R.string.reg_report_desc)
                    // Looking up the dialog by its tag keeps repeated taps from stacking a second
                    // dialog; the dialog built above is simply not shown if one already exists.
                    val registerDialog = childFragmentManager.findFragmentByTag(
                        RegisterDialog::class.java.name
                    )
                    if (registerDialog == null) {
                        newRegisterDialog.show(
                            childFragmentManager, RegisterDialog::class.java.name
                        )
                    }
                }
            }
        }


    }
}
