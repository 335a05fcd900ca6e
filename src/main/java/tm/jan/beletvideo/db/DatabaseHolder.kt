package tm.jan.beletvideo.db

import androidx.room.Room
import tm.jan.beletvideo.BVApp

object DatabaseHolder {
    private const val DATABASE_NAME = "beletvideo.db"

    /**
     * Opened on first use, after BVApp.onCreate has set the application instance.
     */
    val database: AppDatabase by lazy {
        Room.databaseBuilder(BVApp.instance, AppDatabase::class.java, DATABASE_NAME)
            .build()
    }
}
