/*
 * A system alert kept as a Room row keyed by id; type, message and createdAt may be null.
 */
package tm.jan.beletvideo.db.item

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "systemAlerts")
data class SystemAlert(
    @PrimaryKey val id: Int,
    val type: String?,
    val message: String?,
    val createdAt: String?
)
