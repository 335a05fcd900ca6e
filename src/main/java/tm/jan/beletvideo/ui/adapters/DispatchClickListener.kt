/*
 * Handles a row or button click by checking the runtime type of i and casting j to the model that
 * goes with it. A DescContentFragment with ContentDetails opens the item's channel and moves the
 * main motion layout to its end state. A ProfileActivity with ProfileV2 registers a result
 * listener and then shows one TrialSheet. A StreamsAdapter with Stream opens the stream as
 * upcoming.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import tm.jan.beletvideo.api.model.ContentDetails
import tm.jan.beletvideo.api.model.ProfileV2
import tm.jan.beletvideo.api.model.Stream
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.ProfileActivity
import tm.jan.beletvideo.ui.fragments.DescContentFragment
import tm.jan.beletvideo.ui.sheets.TrialSheet

class DispatchClickListener<T, S>(val i: T, val j: S) : View.OnClickListener {
    @Suppress("UNCHECKED_CAST")
    override fun onClick(view: View?) {
        // The when has no else branch, so a click does nothing when i is any other type.
        when (i) {
            is DescContentFragment -> {
                val fragment = i // DescContentFragment
                // If j is not a ContentDetails this cast throws a ClassCastException at click
                // time.
                val item = j as ContentDetails
                // With no network the click is ignored and no error is shown.
                if (NetworkHelper.isNetworkAvailable(context = fragment.requireContext())) {
                    // The safe cast skips navigation when the fragment is not hosted by
                    // MainActivity, which is needed because the motion layout is reached through
                    // that activity's binding.
                    val activity = (fragment.activity as? MainActivity)
                    if (activity != null) {
                        NavigationHelper.navigateChannel(
                            0, fragment.requireContext(), item.channelId
                        )
                        activity.binding.mainMotionLayout.transitionToEnd()
                    }
                }
            }

            is ProfileActivity -> {
                val fragment = i // ProfileActivity
                // The listener is registered on every click, before the sheet is shown, so the
                // activity receives the sheet's result under this key.
                fragment.supportFragmentManager.setFragmentResultListener(
                    "trial_sheet_request_key", fragment, fragment::onFragmentResult
                )
                // Looking up the tag first stops repeated taps from stacking several trial sheets.
                if (fragment.supportFragmentManager.findFragmentByTag(
                        TrialSheet::class.java.name
                    ) == null
                ) {
                    TrialSheet(trialPeriod = (j as ProfileV2).trialPeriod).show(
                        fragment.supportFragmentManager, TrialSheet::class.java.name
                    )
                }
            }

            is StreamsAdapter -> {
                val adapter = i // StreamsAdapter
                val streamItem = j as Stream
                // This branch always passes "upcoming", whatever the stream's own videoType is.
                NavigationHelper.navigateStream(
                    adapter.activity, streamItem.streamId, "upcoming", streamItem.title
                )
            }
        }
    }
}
