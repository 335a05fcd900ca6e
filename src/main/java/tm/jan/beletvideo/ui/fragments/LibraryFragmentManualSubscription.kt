/*
 * Asks the server for a trial subscription off the main thread. On a "Success" status it stores a
 * reset flag, reloads the auto-renew view model from preferences and switches the library screen
 * to its subscribed state; any other status or an exception ends in a toast.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.TrialRequest
import tm.jan.beletvideo.helpers.PreferenceHelper

fun LibraryFragment.startManualSubscription() {
    // Runs in the fragment's lifecycle scope, so the request is cancelled when that lifecycle
    // ends.
    lifecycleScope.launch(Dispatchers.IO) {
        try {
            val response = RetrofitInstance.authService.createTrialSubscription(TrialRequest(false))
            if (response.status == "Success") {
                PreferenceHelper.putResetSettings(true)
                autoRenewViewModel.loadFromPrefs()

                // View changes must run on the main thread, so control switches back only after
                // the preference and view model work is done.
                withContext(Dispatchers.Main) {
                    showSubscriptionUI()
                    binding.subscribeButton.visibility = View.GONE
                }
            } else {
                toastFromMainDispatcher(requireContext(), response.message ?: "\u0421an't do subscription")
            }
        } catch (e: Exception) {
            toastFromMainDispatcher(requireContext(), "Your balance is not unavailable")
        }
    }
}
