/*
 * Asks the server to disable notifications for one event. Only after the request succeeds does it
 * delete that event's local record and pass the server message to onSuccess. On failure the
 * database is left unchanged and onError runs on the main thread.
 */
package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.extensions.TAG

suspend fun CoroutineScope.disableNotification(
    eventId: String,
    onError: suspend (errode: Int?) -> Unit,
    onSuccess: suspend (msg: String?) -> Unit
) {
    val message: Message
    try {
        message = RetrofitInstance.beletService.notifyEvent(
            eventId,
            "disable"
        )
    } catch (e: Exception) {
        Timber.tag(TAG()).e(e.toString())
        withContext(Dispatchers.Main) {
            // The code is null for failures that are not HTTP errors, such as a network exception.
            onError((e as? HttpException)?.code())
        }
        return
    }
    withContext(Dispatchers.Main) {
        DatabaseHolder.database.notificationEventsDao().deleteById(eventId)
        onSuccess(message.message)
    }
}
