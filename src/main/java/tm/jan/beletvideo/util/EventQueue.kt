/*
 * Keeps a process-wide queue of events for playback and a separate list of related events, both
 * synchronized lists that are also locked explicitly for compound steps. updateCurrent sets the
 * current event and puts it at the head of the queue when its eventId is absent, and currentIndex
 * then finds it by eventId. getNext returns the event after the current one. It first calls
 * fetchMoreEvents when the queue runs short, which loads related events page by page, appends only
 * unseen ones and reports the inserted range to an optional adapter.
 */
package tm.jan.beletvideo.util

import androidx.recyclerview.widget.RecyclerView
import java.util.Collections
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.runCatchingIO
import tm.jan.beletvideo.ui.stateModel.UpTo

object EventQueue {

    val eventQueue: MutableList<Event> = Collections.synchronizedList(mutableListOf())

    val relEvents: MutableList<Event> = Collections.synchronizedList(mutableListOf())

    var queueRelatedNext: Int? = null

    var repeatReplay = 0

    fun addRelEvents(events: Array<Event>, clear: Boolean) {
        synchronized(relEvents) {
            if (clear) relEvents.clear()
            events.forEach {
                // Duplicates are judged by eventId, so an incoming event whose id is already
                // listed is skipped.
                if (!containsRelEvent(it)) {
                    relEvents.remove(it)
                    relEvents.add(it)
                }
            }
        }
    }

    fun getNext(): UpTo? = synchronized(eventQueue) {
        // Fetches when fewer than two events follow the current one: with 5 queued, index 2 gives
        // 5 and no fetch, while index 3 gives 6 and a fetch.
        if (currentIndex() + 3 > eventQueue.size) fetchMoreEvents(null)

        return@synchronized eventQueue.getOrNull(currentIndex() + 1)?.toAdjacent()
    }

    fun hasNext(): Boolean {
        return currentIndex() + 1 < eventQueue.size
    }

    fun containsEvent(event: Event): Boolean {
        synchronized(eventQueue) {
            return eventQueue.any { it.eventId == event.eventId }
        }
    }

    fun containsRelEvent(event: Event): Boolean = synchronized(relEvents) {
        relEvents.any { it.eventId == event.eventId }
    }

    fun currentIndex() = synchronized(eventQueue) {
        // A null current event, or one not in the queue, counts as index 0, unlike currentIndie,
        // which returns -1.
        eventQueue.indexOfFirst { it.eventId == currentEvent?.eventId }.let { if (it < 0) 0 else it }
    }

    fun currentIndie() = synchronized(eventQueue) {
        eventQueue.indexOfFirst { it.eventId == currentEvent?.eventId }
    }

    var currentEvent: Event? = null

    fun updateCurrent(event: Event) = synchronized(eventQueue) {
        currentEvent = event
        if (!containsEvent(event)) {
            eventQueue.add(0, event)
        }
    }

    fun fetchMoreEvents(queueAdapter: RecyclerView.Adapter<*>?) {
        runCatchingIO {
            // A null page counter starts from page 0. The events related to the current one are
            // fetched, 15 a page.
            val events = RetrofitInstance.beletService
                .getRelatedEvents(currentEvent?.eventId.orEmpty(), queueRelatedNext ?: 0, 15).content.orEmpty()
            val added = events.filterNot { containsEvent(it) }
            // The old size is read and the additions made under one lock, so start is where the
            // new block begins.
            val start = synchronized(eventQueue) { eventQueue.size.also { eventQueue.addAll(added) } }

            withContext(Dispatchers.Main) {
                queueAdapter?.notifyItemRangeInserted(start, added.size)
            }

            queueRelatedNext = Utils.getNextPage(queueRelatedNext ?: 0, events)
        }
    }

    var onRelEventTapListener: ((Event) -> Unit) = {}

    var onEventTapListener: ((Event) -> Unit) = {}

    fun onEventItemSelected(i: Int) {
        try {
            // An index out of range throws here and is only logged below.
            eventQueue[i].also {
                updateCurrent(it)
                onEventTapListener(it)
            }
        } catch (e: Exception) {
            Timber.tag(TAG()).e("lifecycle already ended $e")
        }
    }
}
