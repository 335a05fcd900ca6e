/*
 * Asks the auth service for a subscription payment link, sending the theme name, and routes to
 * payment with the returned address. For the duration of the call, the renew button carries the
 * drawable from Utils.getCircularDrawable and is not clickable. Both the failure and the success
 * path clear the icon and re-enable the button before leaving.
 */
package tm.jan.beletvideo.ui.activities

import com.google.android.material.snackbar.Snackbar

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.SubscriptionRequest
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.util.Utils

internal suspend fun ProfileActivity.requestSubscriptionUrl(scope: CoroutineScope) {
    binding.renewSubscription.icon = Utils.getCircularDrawable(this)
    binding.renewSubscription.isClickable = false
    val url: SubscriptionRequest = try {
        // For example, a stored "L" sends "light", and a missing preference uses the "D" default
        // and sends "dark".
        RetrofitInstance.authService.createSubscription(
            // Map the stored theme code to its name; unknown codes fall back to dark
            when (PreferenceHelper.getString("theme_toggle", "D")) {
                "A" -> "auto"
                "L" -> "light"
                else -> "dark"
            })
    } catch (e: Exception) {
        // On any exception, the error text is shown in a snackbar and logged, and no payment
        // routing happens.
        val err = NavigationHelper.readErrorResponse(e, this)
        Snackbar.make(binding.rootView, err, Snackbar.LENGTH_SHORT).show()
        binding.renewSubscription.apply {
            icon = null
            isClickable = true
        }
        Timber.tag(scope.TAG()).i("Exception: $err")
        return
    }
    Timber.tag(scope.TAG()).i("Url: ${url.redirectUrl}")
    binding.renewSubscription.apply {
        icon = null
        isClickable = true
    }
    // A response without a redirectUrl ends here with only the button restored.
    url.redirectUrl?.let {
        NavigationHelper.routeToPayment(this, it)
    }
}
