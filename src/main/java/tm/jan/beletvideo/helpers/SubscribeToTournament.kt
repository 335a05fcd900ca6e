/*
 * Subscribes to a tournament on the server and passes the response message to onSuccess on the
 * main thread. Any exception is logged and passed to onError as its HTTP status code, or as null
 * when the failure is not an HTTP error.
 */
package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.extensions.TAG

suspend fun CoroutineScope.subscribeTournament(
    tournamentId: String,
    onError: suspend (errode: Int?) -> Unit,
    onSuccess: suspend (msg: String?) -> Unit
) {
    val message: Message
    try {
        message = RetrofitInstance.beletService.subscribeTournament(
            tournamentId,
            "subscribe"
        )
    } catch (e: Exception) {
        Timber.tag(TAG()).e(e.toString())
        withContext(Dispatchers.Main) {
            onError((e as? HttpException)?.code())
        }
        return
    }
    withContext(Dispatchers.Main) {
        onSuccess(message.message)
    }
}
