/*
 * Suspend helpers over the shared database's DAOs. They cap the search history, prune notified
 * events, and copy each given notification event into the notified-event table before deleting it
 * and older events.
 */
package tm.jan.beletvideo.db

import java.util.Date
import tm.jan.beletvideo.db.item.NotificationEvent
import tm.jan.beletvideo.db.item.NotifiedEvent
import tm.jan.beletvideo.db.item.SearchHistoryItem

object DatabaseHelper {
    /**
     * Inserts first and then rereads the full list. Only one entry is removed per call, so the
     * size stays at 35 only if each call adds a single item.
     */
    suspend fun addToSearchHistory(item: SearchHistoryItem) {
        DatabaseHolder.database.searchHistoryDao().insert(item)
        val searchHistory = DatabaseHolder.database
            .searchHistoryDao().getAll()
        // Drop the first entry once the history grows beyond 35 items
        if (searchHistory.size > 35) {
            DatabaseHolder.database.searchHistoryDao()
                .delete(searchHistory.first())
        }
    }

    suspend fun removeNotifiedEvents(selectedEventId: String?) {
        if (selectedEventId != null) {
            DatabaseHolder.database.notifiedEventsDao()
                .deleteById(selectedEventId)
        }
        // Runs even when no id is given. The cutoff is now minus seven days (604,800,000 ms).
        DatabaseHolder.database.notifiedEventsDao()
            .deleteOld(Date().time - (1000 * 60 * 60 * 24 * 7))
    }

    suspend fun resetEvents(events: Array<NotificationEvent>) {
        events.forEach {
            DatabaseHolder.database
                .notifiedEventsDao().upsert(
                    NotifiedEvent(
                        eventId = it.eventId,
                        startTimeInUnix = it.startTimeInUnix
                    )
                )
            DatabaseHolder.database
                .notificationEventsDao().delete(it)
        }
        // Runs after the loop, with a cutoff of now minus one hour (3,600,000 ms).
        DatabaseHolder.database
            .notificationEventsDao().deleteOld(Date().time - (1000 * 60 * 60))
    }
}
