/*
 * On a click, registers a result listener on the library fragment's child manager and then shows
 * the trial sheet, which answers through that result. A "Yes" action in the returned bundle starts
 * the manual subscription.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.api.model.ProfileV2
import tm.jan.beletvideo.ui.sheets.TrialSheet

class TrialSheetClickListener(private val fragment: LibraryFragment,
                              private val profile: ProfileV2?) : View.OnClickListener {
    override fun onClick(view: View) {
    // Registered before the sheet is shown so its answer is caught; a later registration under the
    // same key replaces this one, and it is removed when the view lifecycle is destroyed.
    fragment.childFragmentManager.setFragmentResultListener("trial_sheet_request_key",
        fragment.viewLifecycleOwner) { _, bundle ->
        val result = bundle.getString("trial_sheet_action_key")
        if (result == "Yes") {
            fragment.startManualSubscription()
        }
    }

        // The tag check keeps repeated clicks from adding a second sheet while one is already
        // present.
        if (fragment.childFragmentManager.findFragmentByTag(TrialSheet::class.java.name) == null) {
            TrialSheet(profile!!.trialPeriod).show(fragment.childFragmentManager, TrialSheet::class.java.name)
        }
    }
}
