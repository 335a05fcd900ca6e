/*
 * Room DAO that stores search-history entries in SearchHistoryItems, with inserts, deletes by
 * entity, by id or of all rows, and reads.
 */
package tm.jan.beletvideo.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import tm.jan.beletvideo.db.item.SearchHistoryItem

@Dao
interface SearchHistoryDao {
    @Insert
    suspend fun insert(vararg items: SearchHistoryItem)

    @Delete
    suspend fun delete(item: SearchHistoryItem)

    @Query("DELETE FROM SearchHistoryItems WHERE id = :id")
    suspend fun deleteById(id: String?)

    @Query("DELETE FROM SearchHistoryItems")
    suspend fun deleteAll()

    /**
     * Rows come newest first by timeUnix, capped at limit rows.
     */
    @Query("SELECT * FROM SearchHistoryItems ORDER BY timeUnix DESC LIMIT :limit")
    suspend fun getDescending(limit: Long): List<SearchHistoryItem>

    /**
     * Matches any text that contains the query; SQLite LIKE ignores ASCII case, and a null query
     * makes the pattern NULL, so no rows match.
     */
    @Query("SELECT * FROM SearchHistoryItems WHERE text LIKE '%' || :query || '%'")
    suspend fun search(query: String?): List<SearchHistoryItem>

    @Query("SELECT * FROM SearchHistoryItems")
    suspend fun getAll(): List<SearchHistoryItem>
}
