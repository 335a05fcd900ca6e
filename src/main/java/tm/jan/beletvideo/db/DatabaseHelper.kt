package tm.jan.beletvideo.db

import java.util.Date
import tm.jan.beletvideo.db.item.NotificationEvent
import tm.jan.beletvideo.db.item.NotifiedEvent
import tm.jan.beletvideo.db.item.SearchHistoryItem

object DatabaseHelper {
    suspend fun addToSearchHistory(item: SearchHistoryItem) {
        DatabaseHolder.getDatabase().searchHistoryDao().insert(item)
        val searchHistory = DatabaseHolder.getDatabase()
            .searchHistoryDao().getAll()
        // Drop the first entry once the history grows beyond 35 items
        if (searchHistory.size > 35) {
            DatabaseHolder.getDatabase().searchHistoryDao()
                .delete(searchHistory.first())
        }
    }

    /**
     * A null id skips the targeted delete, but the cleanup still runs. The cutoff is
     * 1000*60*60*24*7 = 604,800,000 ms (seven days), which fits in Int.
     */
    suspend fun removeNotifiedEvents(selectedEventId: String?) {
        if (selectedEventId != null) {
            DatabaseHolder.getDatabase().notifiedEventsDao()
                .deleteById(selectedEventId)
        }
        DatabaseHolder.getDatabase().notifiedEventsDao()
            .deleteOld(Date().time - (1000 * 60 * 60 * 24 * 7))
    }

    suspend fun resetEvents(events: Array<NotificationEvent>) {
        // Each event is recorded as notified before it is removed from pending.
        events.forEach {
            DatabaseHolder.getDatabase()
                .notifiedEventsDao().upsert(
                    NotifiedEvent(
                        eventId = it.eventId,
                        startTimeInUnix = it.startTimeInUnix
                    )
                )
            DatabaseHolder.getDatabase()
                .notificationEventsDao().delete(it)
        }
        // Pruning uses a one-hour cutoff: 3,600,000 ms.
        DatabaseHolder.getDatabase()
            .notificationEventsDao().deleteOld(Date().time - (1000 * 60 * 60))
    }
}
