/*
 * Declares Room access to the notificationEvent table: upsert, delete by entity or id, read every
 * row, and remove rows by age.
 */
package tm.jan.beletvideo.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Query
import androidx.room.Upsert
import tm.jan.beletvideo.db.item.NotificationEvent

@Dao
interface EventDao {
   @Upsert
   suspend fun upsert(vararg event: NotificationEvent)

   @Delete
   suspend fun delete(event: NotificationEvent)

   @Query("DELETE FROM notificationEvent WHERE notificationEvent.id LIKE :id")
   suspend fun deleteById(id: String?)

   @Query("SELECT * FROM notificationEvent")
   suspend fun getAllEvents(): List<NotificationEvent>

   /**
    * Now is taken in whole seconds times 1000, so a computed age can fall up to 999 ms short; an
    * age equal to interval is still deleted.
    */
   @Query("DELETE FROM notificationEvent WHERE ((SELECT CAST(strftime('%s', 'now') AS INTEGER) * 1000) - notificationEvent.updateTimeMs) >= :interval")
   suspend fun deleteOld(interval: Long)
}
