/*
 * Subscribes to a channel and, on success, sets a preference flag. Failures are logged and onError
 * runs on the main thread with no detail.
 */
package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG

suspend fun CoroutineScope.subscribe(
    channelId: String,
    onError: suspend () -> Unit,
) {
    try {
        // The result is discarded; the flag below is set only when this call does not throw.
        RetrofitInstance.beletService.subscribe(
            id = channelId,
            action = "subscribe"
        )
        // The feeds reload on their next resume.
        PreferenceHelper.newSubscription = true
    } catch (e: Exception) {
        Timber.tag(TAG()).e(e.toString())
        withContext(Dispatchers.Main) {
            onError()
        }
    }
}
