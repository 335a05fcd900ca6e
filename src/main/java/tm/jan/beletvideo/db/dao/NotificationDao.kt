/*
 * Room DAO over the notificationItem table: deleteById removes rows whose youtubeId matches, and
 * getAllNotes returns every row in no set order.
 */
package tm.jan.beletvideo.db.dao

import androidx.room.Dao
import androidx.room.Query
import tm.jan.beletvideo.db.item.NotificationItem

@Dao
interface NotificationDao {
    @Query("DELETE FROM notificationItem WHERE youtubeId = :id")
    suspend fun deleteById(id: String)

    @Query("SELECT * FROM notificationItem")
    suspend fun getAllNotes(): List<NotificationItem>
}
