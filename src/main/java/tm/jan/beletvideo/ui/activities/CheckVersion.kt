/*
 * Sends the device model and OS to the backend to check whether the app version must or can be
 * updated, then acts on the reply for the given activity. A required update replaces the activity
 * with UpdateActivity, and an optional one shows a dialog.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Intent

import java.io.IOException

import kotlinx.coroutines.CoroutineScope

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.ui.dialogs.UpdateDialog
import tm.jan.beletvideo.ui.stateModel.Version
import tm.jan.beletvideo.util.TextUtil

suspend fun CoroutineScope.checkVersion(activity: MainActivity) {
    val version: Version = try {
        RetrofitInstance.authService.checkVersion(
            TextUtil.deviceModel,
            TextUtil.deviceOS
        )
    } catch (e: IOException) {
        // Network failures are only logged, and the app carries on as if no update exists.
        Timber.tag(TAG()).e("checkVersion IOException: $e")
        return
    } catch (e: HttpException) {
        Timber.tag(TAG()).e("checkVersion HttpException: $e")
        // A 403 reply is handled like a required update.
        if (e.code() == 403) {
            val intent = Intent(activity, UpdateActivity::class.java).apply {
                // CLEAR_TOP removes activities above UpdateActivity if it is already in the back
                // stack.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            }
            activity.startActivity(intent)
            activity.finish()
        }
        return
    }
    // isRequired is checked first, so it wins when both flags are true.
    if (version.isRequired) {
        val intent = Intent(activity, UpdateActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        }
        activity.startActivity(intent)
        activity.finish()
    } else if (version.isAvailable) {
        // The dialog uses its class name as the fragment tag.
        UpdateDialog().show(activity.supportFragmentManager, UpdateDialog::class.java.name)
    }
}
