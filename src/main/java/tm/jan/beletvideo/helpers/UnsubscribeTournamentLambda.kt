/*
 * Wraps the tournament unsubscribe call in an object that is itself a () -> Unit, so it can be
 * passed wherever a plain callback is expected and run later.
 */
package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.HttpException

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.extensions.TAG

// Sends the tournament unsubscribe request on the IO dispatcher and reports the result on the main thread.
class UnsubscribeTournamentLambda(
    private val tournamentId: String,
    private val onError: suspend (errode: Int?) -> Unit,
    private val onSuccess: suspend (msg: String?) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Each invoke starts a coroutine in a new scope that no lifecycle owns, so leaving the
        // caller does not cancel the request, and calling invoke twice sends two requests.
        CoroutineScope(Dispatchers.IO).launch {
            val message: Message
            try {
                message = RetrofitInstance.beletService.subscribeTournament(
                    tournamentId,
                    "unsubscribe"
                )
            } catch (e: Exception) {
                Timber.tag(TAG()).e(e.toString())
                withContext(Dispatchers.Main) {
                    onError((e as? HttpException)?.code())
                }
                return@launch
            }
            withContext(Dispatchers.Main) {
                onSuccess(message.message)
            }
        }
    }
}
