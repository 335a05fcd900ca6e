/*
 * Unsubscribes from a channel through the same subscribe endpoint that channel subscription uses,
 * differing only in the action string, and sets the same preference flag on success. Failures are
 * logged and onError runs on the main thread.
 */
package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG

suspend fun CoroutineScope.unsubscribe(
    channelId: String,
    onError: suspend () -> Unit,
) {
    try {
        RetrofitInstance.beletService.subscribe(
            id = channelId,
            action = "unsubscribe",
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
