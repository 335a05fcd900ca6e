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
     * LIKE lets '%' and '_' in videoId act as wildcards, and matching ignores ASCII case. Only one
     * of several matches is returned.
     */
    @Query("SELECT * FROM watchPosition WHERE videoId LIKE :videoId LIMIT 1")
    suspend fun findById(videoId : String?): WatchPosition?
}
