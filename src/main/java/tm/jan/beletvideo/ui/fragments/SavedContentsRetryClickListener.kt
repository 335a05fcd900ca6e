/*
 * Handles the retry button by checking connectivity first. When connected, it shows LOADING and
 * refreshes the paging adapter; otherwise it shows NO_INTERNET and a snackbar asking to turn
 * internet on.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View

import com.alderia.R

import tm.jan.beletvideo.helpers.NetworkHelper

class SavedContentsRetryClickListener(
    private val fragment: SavedContentsFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val isNetworkConnected = NetworkHelper.isNetworkAvailable(context)
        if (isNetworkConnected) {
            // LOADING is set before the refresh so the screen changes at once; the load-state
            // observer then moves it on to SUCCESS, EMPTY or ERROR.
            fragment.setUIState(SavedContentsFragment.UIState.LOADING)
            try {
                fragment.savedContentsAdapter.refresh()
            } catch (e: UninitializedPropertyAccessException) {
                // Adapter not created yet, nothing to refresh
            }
        }else {
            fragment.setUIState(SavedContentsFragment.UIState.NO_INTERNET)
            fragment.showSnackbar(R.string.turnInternetOn)
        }
    }
}
