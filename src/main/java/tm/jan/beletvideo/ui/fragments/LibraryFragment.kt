package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainThread
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.util.Utils

class LibraryFragment : Fragment() {
    /**
     * On failure only a snackbar is shown, and stored credentials stay untouched.
     */
    suspend fun logoutUser() {
        val logoutMessage = try {
            RetrofitInstance.authService.signOut()
        } catch (e: Exception) {
            val errorMessage = NavigationHelper.readErrorResponse(e, requireContext())
            Snackbar.make(requireView(), errorMessage, Snackbar.LENGTH_SHORT).show()
            return
        }
        // Falls back to a local string when the server sends no message.
        val message = logoutMessage.message ?: getString(R.string.signed_out)
        requireContext().toastFromMainThread(message)
        // Preferences are reset before MainActivity restarts, so the new instance starts signed
        // out.
        PreferenceHelper.clearAuthPreferences()
        PreferenceHelper.putResetSettings(true)
        PreferenceHelper.setFetchSports(true)
        val i = Intent(requireContext(), MainActivity::class.java)
        // Clears the task so no screen from the signed-in session stays on the back stack.
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(i)
    }

    suspend fun requestSubscriptionUrl() {
        with(binding) {
            val progressDrawable = Utils.getCircularDrawable(requireContext())
            // Shows a spinner and disables the button so a second request cannot start. Both exit
            // paths below restore it.
            addFunds.let {
                it.icon = progressDrawable
                it.isClickable = false
            }
            val subscriptionReq = try {
                // Theme preference codes map to the names the API expects
                RetrofitInstance.authService.createSubscription(
                    when (PreferenceHelper.getString("theme_toggle", "D")) {
                        "A" -> "auto"
                        "L" -> "light"
                        else -> "dark"
                    }
                )
            } catch (e: Exception) {
                val errorMessage = NavigationHelper.readErrorResponse(e, requireContext())
                Snackbar.make(binding.rootView, errorMessage, Snackbar.LENGTH_SHORT).show()
                binding.addFunds.icon = null
                binding.addFunds.isClickable = true
                return
            }

            binding.addFunds.icon = null
            binding.addFunds.isClickable = true
            // Without a redirect URL the button is re-enabled and nothing else happens.
            subscriptionReq.redirectUrl?.let { redirectUrl ->
                NavigationHelper.routeToPayment(requireContext(), redirectUrl)
            }
        }
    }
}
