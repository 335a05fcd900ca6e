/*
 * Fetches three event lists, live and upcoming matches of one tournament plus canceled events, and
 * exposes them as LiveData. loadMatches fetches the three sections in parallel and sets the
 * summary flags and isLoading only after all of them finish. A ten-second timer reports slow loads
 * through a callback and does not cancel the fetch. Each list stays null until its loader passes a
 * result to updateIfChanged.
 */
package tm.jan.beletvideo.ui.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.extensions.runSafely
import tm.jan.beletvideo.extensions.updateIfChanged
import timber.log.Timber

class MatchesViewModel(handle: SavedStateHandle?) : ViewModel() {
    val tournamentId: String = handle?.get<String>("tournamentId") ?: ""
    val liveEvents: MutableLiveData<List<Event>?> = MutableLiveData(null)
    val upEvents: MutableLiveData<List<Event>?> = MutableLiveData(null)
    val nixEvents: MutableLiveData<List<Event>?> = MutableLiveData(null)
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)
    var loadMatchJob: Job? = null
    val loadedSuccessfully: MutableLiveData<Boolean> = MutableLiveData(false)
    val isAllEmpty: MutableLiveData<Boolean> = MutableLiveData(false)

    fun loadMatches(context: Context, onUnusualLoadTime: () -> Unit) {
        // Cancelling loadMatchJob also stops the timer, because the timer runs inside the same
        // job.
        loadMatchJob = viewModelScope.launch {
            val result = async {
                loadSections(context)
            }
            // Report when loading is still running after 10 seconds
            withContext(Dispatchers.IO) {
                // The callback runs on an IO thread, so it has to switch to the main thread before
                // it touches any views.
                delay(10000)
                if (result.isActive)
                    onUnusualLoadTime()
            }
        }
    }

    private suspend fun CoroutineScope.loadSections(context: Context) {
        awaitAll(
            async { loadLiveSection() },
            async { loadUpSection(context) },
            async { loadNixSection(context) }
        )
        // loadedSuccessfully needs only one non-empty list, but isAllEmpty needs all three lists
        // to be non-null and empty. For example, live [] with up null and nix [e] gives true and
        // false, and a null section with the others empty leaves both flags false.
        loadedSuccessfully.value = listOf(
            liveEvents, upEvents, nixEvents
        ).any {
            !it.value.isNullOrEmpty()
        }
        Timber.tag("Macho").i("1: ${liveEvents.value?.isEmpty()}; 2: ${upEvents.value?.isEmpty()}")
        isAllEmpty.value = listOf(liveEvents, upEvents, nixEvents).all { it.value?.isEmpty() == true }
        // Because this runs after awaitAll, isLoading never turns false while a section is still
        // pending.
        isLoading.value = false
    }

    private suspend fun loadLiveSection() = runSafely(liveEvents::updateIfChanged, ioBlock = ::loadLiveEvents)
    private suspend fun CoroutineScope.loadUpSection(context: Context) = runSafely(upEvents::updateIfChanged) { loadUpEvents(context) }
    private suspend fun loadNixSection(context: Context) = runSafely(nixEvents::updateIfChanged) { loadNixEvents(context) }

    /**
     * A null content field becomes an empty list, so an empty response counts as loaded.
     */
    private suspend fun loadLiveEvents(): List<Event> {
        return RetrofitInstance.beletService.getEvents(
            status = "live",
            tournamentId = tournamentId,
            limit = 15
        ).content.orEmpty()
    }

    private suspend fun loadUpEvents(context: Context): List<Event> {
        return RetrofitInstance.beletService.getEvents(
            status = "upcoming",
            tournamentId = tournamentId,
            limit = context.resources.getInteger(R.integer.load_size_limit)
        ).content.orEmpty()
    }

    /**
     * This query, unlike the other two, sends no tournamentId.
     */
    private suspend fun loadNixEvents(context: Context): List<Event> {
        return RetrofitInstance.beletService.getEvents(
            status = "canceled",
            limit = context.resources.getInteger(R.integer.load_size_limit)
        ).content.orEmpty()
    }
}
