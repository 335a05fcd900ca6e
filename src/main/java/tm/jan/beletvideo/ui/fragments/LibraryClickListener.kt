/*
 * Handles a tap for one of two host objects chosen by classId. 0 treats the target as a
 * LibraryFragment and starts a manual subscription. Any other value treats it as an
 * EventEpoxyModel and either shows a registration sheet, shows a renewal sheet or opens the event.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController
import tm.jan.beletvideo.ui.epoxy.EventEpoxyModelResultListener
import tm.jan.beletvideo.ui.sheets.RegisterSheet
import tm.jan.beletvideo.ui.sheets.RenewSheet

internal class LibraryClickListener(private val target: Any, private val classId: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (classId) {
            0 -> (target as LibraryFragment).apply {
                // startManualSubscription runs in the fragment's lifecycleScope, so it is
                // cancelled once the fragment is destroyed.
                lifecycleScope.launch { startManualSubscription() }
            }

            else -> (target as BrowseEpoxyController.EventEpoxyModel).apply {
                if (PreferenceHelper.matchesToken("")) {
                    val registerDialog =
                        activity.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name)
                    // Each sheet is shown only when no fragment with its class-name tag already
                    // exists, so a tap while one is open does not add a second.
                    if (registerDialog == null) RegisterSheet(null).show(
                        activity.supportFragmentManager,
                        RegisterSheet::class.java.name
                    )
                } else if (item?.isAvailable != true) {
                    // A null item also takes this branch, so the navigation branch below only runs
                    // for a non-null, available item. The result listener is registered on every
                    // tap, before the sheet is shown, and is tied to the activity's lifecycle.
                    activity.supportFragmentManager.setFragmentResultListener(
                        "renew_sheet_request_key",
                        activity,
                        EventEpoxyModelResultListener(this)
                    )
                    val renewDialog =
                        activity.supportFragmentManager.findFragmentByTag(RenewSheet::class.java.name)
                    if (renewDialog == null) RenewSheet().show(
                        activity.supportFragmentManager,
                        RenewSheet::class.java.name
                    )
                } else item.let {
                    NavigationHelper.navigateEvent(
                        activity,
                        it!!.eventId,
                        it.status,
                        it.title,
                        it.thumbnail
                    )
                }
            }
        }
    }
}
