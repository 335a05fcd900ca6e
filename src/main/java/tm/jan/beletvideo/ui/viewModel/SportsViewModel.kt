/*
 * Loads one sports category's live, upcoming and canceled events plus its tournaments as four
 * concurrent requests, and publishes each result to its own LiveData. Once all four requests have
 * settled, three flags are derived from whichever lists are set, and isLoading is cleared. A
 * ten-second timer in the same launched job calls back if the requests are still running. The job
 * therefore ends only after both the loading and that wait are over.
 */
package tm.jan.beletvideo.ui.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alderia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.api.model.MigratedToBF
import tm.jan.beletvideo.api.model.Tournament
import tm.jan.beletvideo.extensions.runSafely
import tm.jan.beletvideo.extensions.updateIfChanged

class SportsViewModel(handle: SavedStateHandle?) : ViewModel() {


    /**
     * Replaced on every loadSport call; it covers both the requests and the ten-second timer.
     */
    var loadSportJob: Job? = null

    /**
     * Read once at construction; a null handle or a missing key gives an empty string, which is
     * then sent with every request.
     */
    val categoryId: String = handle?.get<String>("categoryId") ?: ""

    /**
     * Stays null until the live request's success callback sets it; the flag checks below treat a
     * null list as not loaded.
     */
    val liveEvents: MutableLiveData<List<Event>?> = MutableLiveData(null)

    val upEvents: MutableLiveData<List<Event>?> = MutableLiveData(null)

    val nixEvents: MutableLiveData<List<Event>?> = MutableLiveData(null)

    val tournaments: MutableLiveData<List<Tournament>?> = MutableLiveData(null)

    val migratedInfo: MutableLiveData<MigratedToBF?> = MutableLiveData(null)

    /**
     * Starts true and becomes false only after all four requests have settled.
     */
    val isLoading: MutableLiveData<Boolean> = MutableLiveData(true)

    val loadedSuccessfully: MutableLiveData<Boolean> = MutableLiveData(false)

    val isAllEmpty: MutableLiveData<Boolean> = MutableLiveData(false)

    val isNoEvents: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * context supplies the page size for upcoming and canceled events. onUnusualLoadTime is called
     * inside withContext(Dispatchers.IO), so it may run on an IO thread.
     */
    fun loadSport(
        context: Context,
        onUnusualLoadTime: () -> Unit
    ) {
        loadSportJob = viewModelScope.launch {

            // Wrapping the four requests in one async gives the timer a handle whose isActive
            // shows whether loading has finished.
            val coroutine = async {

                // awaitAll suspends until all four requests complete, so the flags below see every
                // result that succeeded.
                awaitAll(

                    async {
                        // Errors from the three event requests are posted to migratedInfo; the
                        // tournament request passes no error handler.
                        runSafely(
                            onSuccess = { events -> liveEvents.updateIfChanged(events) },
                            onError = { migratedInfo.postValue(it) }
                        ) {
                            RetrofitInstance.beletService.getEvents(
                                categoryId, status = "live",
                                limit = 15
                            ).content.orEmpty()
                        }
                    },

                    async {
                        runSafely(
                            onSuccess = { tours -> tournaments.updateIfChanged(tours) }
                        ) {
                            RetrofitInstance.beletService.getTournaments(
                                categoryId, 1, 30
                            ).content.orEmpty()
                        }
                    },

                    async {
                        runSafely(
                            onSuccess = { upComing -> upEvents.updateIfChanged(upComing) },
                            onError = { migratedInfo.postValue(it) }
                        ) {
                            RetrofitInstance.beletService.getEvents(
                                categoryId, status = "upcoming",
                                limit = context.resources.getInteger(R.integer.load_size_limit)
                            ).content.orEmpty()
                        }
                    },

                    async {
                        runSafely(
                            onSuccess = { canceled -> nixEvents.updateIfChanged(canceled) },
                            onError = { migratedInfo.postValue(it) }
                        ) {
                            RetrofitInstance.beletService.getEvents(
                                categoryId, status = "canceled",
                                limit = context.resources.getInteger(R.integer.load_size_limit)
                            ).content.orEmpty()
                        }
                    }

                )

                // Example: live empty, upcoming with two items, and canceled and tournaments still
                // null gives loadedSuccessfully true and isAllEmpty false.
                listOf(
                    liveEvents,
                    upEvents,
                    nixEvents,
                    tournaments
                ).apply {
                    //loadedSuccessfully becomes true when one of the data sets is not empty!
                    loadedSuccessfully.value = any { ld ->
                        ld.value?.let { value ->
                            if (value is List<*>?) value.isNotEmpty() else null
                        } ?: false
                    }

                    // A list that is still null counts as not empty, so this is true only when all
                    // four lists were set and each is empty.
                    isAllEmpty.value = all { ld ->
                        ld.value?.let { value ->
                            if (value is List<*>) value.isEmpty()
                            else null
                        } ?: false
                    }
                }

                // Same check as isAllEmpty but without tournaments, so a category that has
                // tournaments but no events still sets this true.
                listOf(liveEvents, upEvents, nixEvents).also { list ->
                    isNoEvents.value = list.all {
                        it.value?.let { events ->
                            if (events is List<*>) events.isEmpty()
                            else null
                        } ?: false
                    }
                }

                // Assigning value directly relies on viewModelScope running on the main thread.
                isLoading.value = false

            }

            // Notify the caller if loading is still running after 10 seconds
            withContext(Dispatchers.IO) {
                delay(10_000)
                // If loading ended within ten seconds the callback is skipped, but the wait itself
                // is not cut short.
                if (coroutine.isActive) {
                    onUnusualLoadTime()
                }
            }

        }
    }

}
