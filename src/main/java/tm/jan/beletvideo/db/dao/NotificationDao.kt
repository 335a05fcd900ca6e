package tm.jan.beletvideo.db.dao

import androidx.room.Dao
import androidx.room.Query
import tm.jan.beletvideo.db.item.NotificationItem

@Dao
interface NotificationDao {
    /**
     * Deleting a missing id is a no-op.
     */
    @Query("DELETE FROM notifications WHERE id = :id")
    suspend fun deleteById(id: String)

    /**
     * No ORDER BY, so row order is not defined.
     */
    @Query("SELECT * FROM notifications")
    suspend fun getAllNotes(): List<NotificationItem>
}
