/*
 * Room access to the downloaded_videos table: upsert, paged reads newest first, deletes and lookup
 * by id.
 */
package tm.jan.beletvideo.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import tm.jan.beletvideo.db.item.DownloadItem

@Dao
interface DownloadDao {
    /**
     * REPLACE overwrites any row whose primary key matches.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(vararg items: DownloadItem)

    /**
     * Uses SQLite's "LIMIT offset, count" form, so offset 20 and limit 10 return rows 21 to 30 by
     * descending date.
     */
    @Query("select * from downloaded_videos order by date desc limit :offset, :limit")
    suspend fun getLimited(offset: Long, limit: Long): List<DownloadItem>

    @Query("delete from downloaded_videos where id = :id")
    suspend fun deleteById(id: String?)

    @Query("delete from downloaded_videos")
    suspend fun deleteAll()

    @Query("select * from downloaded_videos where id = :id limit 1")
    suspend fun findById(id: String?): DownloadItem?
}
