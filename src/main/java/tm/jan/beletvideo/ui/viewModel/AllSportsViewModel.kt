/*
 * Loads live, upcoming and canceled sports events plus event categories at the same time and
 * exposes them, with flags derived from them, as LiveData for a screen to observe. loadSports
 * starts a coroutine in viewModelScope with one async block that waits for all four requests, then
 * reads the resulting LiveData values to set the flags and clears isLoading. Alongside it, a
 * ten-second timer calls the caller's callback if that block is still running. Each request's list
 * goes through runSafely with a lambda that calls updateIfChanged on the matching LiveData.
 */
package tm.jan.beletvideo.ui.viewModel

import android.content.Context
import androidx.lifecycle.MutableLiveData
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
import tm.jan.beletvideo.api.model.Category
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.api.model.MigratedToBF
import tm.jan.beletvideo.extensions.runSafely
import tm.jan.beletvideo.extensions.updateIfChanged

class AllSportsViewModel : ViewModel() {

    val liveEvents = MutableLiveData<List<Event>?>(null)
    val upEvents = MutableLiveData<List<Event>?>(null)
    val nixEvents = MutableLiveData<List<Event>?>(null)
    val categories = MutableLiveData<List<Category>?>(null)
    /**
     * Written with postValue from the second lambda that each of the three event requests passes
     * to runSafely; the categories request passes no such lambda.
     */
    val migratedInfo = MutableLiveData<MigratedToBF?>(null)
    val isLoading = MutableLiveData(true)
    val loadedSuccessfully = MutableLiveData(false)
    val isAllEmpty = MutableLiveData(false)
    val isNoEvents = MutableLiveData(false)

    /**
     * Each call to loadSports replaces this reference with its new job.
     */
    var loadSportsJob: Job? = null

    fun loadSports(context: Context, onUnusualLoadTime: () -> Unit) {
        loadSportsJob = viewModelScope.launch {
            val dataLoadingJob = async {
                awaitAll(
                    async {
                        runSafely(
                            { events -> liveEvents.updateIfChanged(events) },
                            { migratedInfo.postValue(it) }
                        ) {
                            // Live events are capped at 15, while upcoming and canceled use the
                            // load_size_limit resource; orEmpty turns null content into an empty
                            // list.
                            RetrofitInstance.beletService.getEvents(status = "live", limit = 15).content.orEmpty()
                        }
                    },
                    async {
                        runSafely(
                            { sportsCategories -> categories.updateIfChanged(sportsCategories) }
                        ) {
                            RetrofitInstance.beletService.getEventCategories(1, 30).content.orEmpty()
                        }
                    },
                    async {
                        runSafely(
                            { events -> upEvents.updateIfChanged(events) },
                            { migratedInfo.postValue(it) }
                        ) {
                            RetrofitInstance.beletService.getEvents(
                                status = "upcoming",
                                limit = context.resources.getInteger(R.integer.load_size_limit)
                            ).content.orEmpty()
                        }
                    },
                    async {
                        runSafely(
                            { events -> nixEvents.updateIfChanged(events) },
                            { migratedInfo.postValue(it) }
                        ) {
                            RetrofitInstance.beletService.getEvents(
                                status = "canceled",
                                limit = context.resources.getInteger(R.integer.load_size_limit)
                            ).content.orEmpty()
                        }
                    }
                )
                val allValues = listOf(
                    liveEvents,
                    upEvents,
                    nixEvents,
                    categories
                )
                // A list that is still null counts as neither empty nor non-empty, so with live =
                // [] and the other three null, both loadedSuccessfully and isAllEmpty become
                // false.
                loadedSuccessfully.value = allValues.any { it.value?.isNotEmpty() == true }
                isAllEmpty.value = allValues.all { it.value?.isEmpty() == true }
                val allEvents = listOf(
                    liveEvents,
                    upEvents,
                    nixEvents
                )
                // Categories are left out here, so this is true when all three event lists are
                // empty even if categories exist.
                isNoEvents.value = allEvents.all { it.value?.isEmpty() == true }
                isLoading.value = false
            }
            // Report a slow load if data is still loading after 10 seconds
            withContext(Dispatchers.IO) {
                delay(10_000)
                // isActive turns false once the four requests and the flag updates finish, so the
                // callback fires only for slow loads; it runs on an IO thread.
                if (dataLoadingJob.isActive) {
                    onUnusualLoadTime()
                }
            }
        }
    }

}
