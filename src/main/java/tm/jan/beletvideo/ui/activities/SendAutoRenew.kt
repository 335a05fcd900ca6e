/*
 * Sends the auto-renew choice to the server. Only on a successful HTTP response is it published to
 * the activity's view model and stored under auto_renew_toggle.
 */
package tm.jan.beletvideo.ui.activities

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.AutoRenew
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper

internal suspend fun sendAutoRenew(autoRenew: Boolean,activity: ProfileActivity) {
    val resp = try {
        RetrofitInstance.beletService.updateAutoRenew(AutoRenew(autoRenew))
    } catch (e: Exception) {
        // The returned error text is discarded here, so a failed call leaves the view model and
        // preference unchanged.
        NavigationHelper.readErrorResponse(e, activity)
        return
    }
    if (resp.isSuccessful) {
        // postValue is used so the update can be made from a non-main thread.
        activity.autoRenewViewModel.autoRenew.postValue(autoRenew)
        PreferenceHelper.putBoolean("auto_renew_toggle", autoRenew)
        PreferenceHelper.putBoolean("auto_renew_toggle", autoRenew)
    }
}
