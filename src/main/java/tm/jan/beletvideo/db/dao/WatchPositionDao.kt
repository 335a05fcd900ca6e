package tm.jan.beletvideo.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import tm.jan.beletvideo.db.item.WatchPosition

@Dao
interface WatchPositionDao {
    @Insert
    suspend fun insert(vararg watchPositions : WatchPosition)

    /**
     * Matches videoId exactly, including case. Only one
     * of several matches is returned.
     */
    @Query("SELECT * FROM watchPosition WHERE videoId = :videoId LIMIT 1")
    suspend fun findById(videoId : String?): WatchPosition?
}
