/*
 * Signs out on the server, then clears local auth state and restarts MainActivity in a fresh task.
 * On failure, only an error toast appears and all local state is kept. On success, the server's
 * message is toasted, or the signed_out string when that message is null.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Context
import android.content.Intent
import android.widget.Toast

import com.alderia.R

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper

suspend fun signOut(context: Context) {
    val msg = try {
        RetrofitInstance.authService.signOut()
    } catch (e: Exception) {
        Toast.makeText(
            context,
            NavigationHelper.readErrorResponse(e, context),
            Toast.LENGTH_SHORT
        ).show()
        return
    }
    Toast.makeText(
        context,
        msg.message ?: context.getString(R.string.signed_out),
        Toast.LENGTH_SHORT
    ).show()
    PreferenceHelper.clearAuthPreferences()
    PreferenceHelper.putResetSettings(true)
    PreferenceHelper.setFetchSports(true)
    val intent = Intent(context, MainActivity::class.java)
    // CLEAR_TASK with NEW_TASK removes the existing back stack, so back cannot return to signed-in
    // screens. NEW_TASK also allows starting from a non-activity context.
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    context.startActivity(intent)
}
