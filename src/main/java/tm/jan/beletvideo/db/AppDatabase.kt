package tm.jan.beletvideo.db

import androidx.room.Database
import androidx.room.RoomDatabase
import tm.jan.beletvideo.db.dao.DownloadDao
import tm.jan.beletvideo.db.dao.EventDao
import tm.jan.beletvideo.db.dao.NotificationDao
import tm.jan.beletvideo.db.dao.NotifiedDao
import tm.jan.beletvideo.db.dao.SearchHistoryDao
import tm.jan.beletvideo.db.dao.WatchPositionDao
import tm.jan.beletvideo.db.item.DownloadItem

/**
 * Changing the entity list or its columns requires raising the version. With exportSchema off, no
 * schema file is written for migration checks.
 */
@Database(
    entities = [DownloadItem::class],
    version = 1,
    exportSchema = false
)
/**
 * Room generates each DAO accessor. Only DownloadItem is registered as an entity here.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadedVideosDao(): DownloadDao

    abstract fun notificationEventsDao(): EventDao

    abstract fun notificationVideosDao(): NotificationDao

    abstract fun notifiedEventsDao(): NotifiedDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun watchPositionDao(): WatchPositionDao
}
