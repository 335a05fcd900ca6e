/*
 * Sends the device model and OS to the auth service's version check and discards the response; any
 * exception is only logged, never rethrown to the caller.
 */
package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.util.TextUtil

suspend fun CoroutineScope.checkVersion() {
    try {
        RetrofitInstance.authService.checkVersion(
            deviceModel = TextUtil.deviceModel,
            deviceOS = TextUtil.deviceOS
        )
    } catch (e: Exception) {
        Timber.tag(TAG()).e("Version $e")
    }
}
