package tm.jan.beletvideo.helpers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tm.jan.beletvideo.api.model.Event

/**
 * Entry points of the subscribe, notify and version requests for click handlers: each starts the
 * request of the same name (the CoroutineScope extensions in this package) on the IO dispatcher, not tied to any lifecycle; the
 * callbacks run on the main thread.
 */
object SubscriptionHelper {
    fun subscribe(channelId: String, onError: suspend () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { this.subscribe(channelId, onError) }
    }

    fun unsubscribe(channelId: String, onError: suspend () -> Unit) {
        CoroutineScope(Dispatchers.IO).launch { this.unsubscribe(channelId, onError) }
    }

    fun subscribeTournament(
        tournamentId: String,
        onFail: suspend (errorCode: Int?) -> Unit,
        onSuccess: suspend (msg: String?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch { this.subscribeTournament(tournamentId, onFail, onSuccess) }
    }

    /**
     * The unsubscribe action of a tournament's confirmation sheet: [onSub] restores the subscribed
     * state when the request fails, [onUnsub] applies the unsubscribed one.
     */
    fun tournamentCallback(
        gid: String,
        onSub: suspend (errorCode: Int?) -> Unit,
        onUnsub: suspend (msg: String?) -> Unit
    ): () -> Unit = UnsubscribeTournamentLambda(gid, onSub, onUnsub)

    fun notifyEvent(
        event: Event?,
        onFail: suspend (errorCode: Int?) -> Unit,
        onSuccess: suspend (msg: String?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch { this.notifyEvent(event, onFail, onSuccess) }
    }

    fun disableNotification(
        eventId: String,
        onFail: suspend (errorCode: Int?) -> Unit,
        onSuccess: suspend (msg: String?) -> Unit
    ) {
        CoroutineScope(Dispatchers.IO).launch { this.disableNotification(eventId, onFail, onSuccess) }
    }

    fun checkVersion() {
        CoroutineScope(Dispatchers.IO).launch { this.checkVersion() }
    }
}
