/*
 * Asks the server to enable notifications for an event. On success it stores a local copy of the
 * event and then passes the server message to onSuccess on the main thread. Failures are logged,
 * reported with the HTTP status code when there is one, and leave the database untouched.
 */
package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.NotificationEvent
import tm.jan.beletvideo.extensions.TAG

suspend fun CoroutineScope.notifyEvent(
    event: Event?,
    onError: suspend (errode: Int?) -> Unit,
    onSuccess: suspend (msg: String?) -> Unit
) {
    val message: Message
    try {
        message = RetrofitInstance.beletService.notifyEvent(
            event?.eventId ?: "",
            "enable"
        )
    } catch (e: Exception) {
        Timber.tag(TAG()).e(e.toString())
        withContext(Dispatchers.Main) {
            onError((e as? HttpException)?.code())
        }
        return
    }
    withContext(Dispatchers.Main) {
        // With a null event the request can succeed while nothing is stored, and onSuccess still
        // runs.
        if (event != null) {
            val notificationEvent = NotificationEvent(
                eventId = event.eventId.toString(),
                title = event.title,
                tournamentId = event.tournamentId,
                startTimeInUnix = Localization.dateStringToLong(event.startTime),
                tournamentTitle = event.tournamentTitle
            )
            DatabaseHolder.database.notificationEventsDao().upsert(
                notificationEvent
            )
        }
        onSuccess(message.message)
    }
}
