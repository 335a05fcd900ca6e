package tm.jan.beletvideo.db

import androidx.room.AutoMigration
import androidx.room.Database
import androidx.room.RoomDatabase
import tm.jan.beletvideo.db.dao.DownloadDao
import tm.jan.beletvideo.db.dao.EventDao
import tm.jan.beletvideo.db.dao.NotificationDao
import tm.jan.beletvideo.db.dao.NotifiedDao
import tm.jan.beletvideo.db.dao.SearchHistoryDao
import tm.jan.beletvideo.db.dao.WatchPositionDao
import tm.jan.beletvideo.db.item.DownloadItem
import tm.jan.beletvideo.db.item.NotificationEvent
import tm.jan.beletvideo.db.item.NotificationItem
import tm.jan.beletvideo.db.item.NotifiedEvent
import tm.jan.beletvideo.db.item.SearchHistoryItem
import tm.jan.beletvideo.db.item.SystemAlert
import tm.jan.beletvideo.db.item.WatchPosition

/**
 * Changing the entity list or its columns requires raising the version. Older databases are
 * brought up to date by the automatic migrations, which need the exported schemas.
 */
@Database(
    entities = [
        WatchPosition::class,
        SearchHistoryItem::class,
        DownloadItem::class,
        NotificationItem::class,
        NotificationEvent::class,
        NotifiedEvent::class,
        SystemAlert::class
    ],
    version = 3,
    autoMigrations = [
        AutoMigration(from = 1, to = 2),
        AutoMigration(from = 2, to = 3)
    ],
    exportSchema = true
)
/**
 * Room generates each DAO accessor.
 */
abstract class AppDatabase : RoomDatabase() {
    abstract fun downloadedVideosDao(): DownloadDao

    abstract fun notificationEventsDao(): EventDao

    abstract fun notificationVideosDao(): NotificationDao

    abstract fun notifiedEventsDao(): NotifiedDao

    abstract fun searchHistoryDao(): SearchHistoryDao

    abstract fun watchPositionDao(): WatchPositionDao
}
