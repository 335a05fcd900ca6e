/*
 * Room DAO for the notified table: upsert inserts new rows or updates existing ones, findById
 * returns null when no streamId matches, and deleteOld drops rows that start before the cutoff.
 */
package tm.jan.beletvideo.db.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Upsert
import tm.jan.beletvideo.db.item.NotifiedEvent

@Dao
interface NotifiedDao {
    @Upsert
    suspend fun upsert(vararg notifiedItem: NotifiedEvent)

    @Query("DELETE FROM notified WHERE streamId = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM notified WHERE streamId = :id")
    suspend fun findById(id: String): NotifiedEvent?

    @Query("DELETE FROM notified WHERE startTimeInUnix < :time")
    suspend fun deleteOld(time: Long)
}
