/*
 * Stores an event in the notificationEvents Room table, keyed by eventId, with its tournament and
 * start time. hashCode and toString replace the data-class versions, while equals stays generated
 * over all five fields.
 */
package tm.jan.beletvideo.db.item

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notificationEvents")
data class NotificationEvent(
    @PrimaryKey val eventId: String,
    val title: String?,
    val tournamentId: String?,
    val startTimeInUnix: Long?,
    val tournamentTitle: String?
){
    constructor() : this("", null, null, null,null)

    // Hash and text use the field order eventId, title, startTimeInUnix, tournamentId, tournamentTitle
    override fun hashCode(): Int {
        var result = eventId.hashCode()
        // Each step multiplies the running value by 31 and adds the next field's hash; a null
        // field adds 0.
        result = result * 31 + (title?.hashCode() ?: 0)
        result = result * 31 + (startTimeInUnix?.hashCode() ?: 0)
        result = result * 31 + (tournamentId?.hashCode() ?: 0)
        result = result * 31 + (tournamentTitle?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "NotificationEvent(eventId=" + eventId + ", title=" + title + ", startTimeInUnix=" + startTimeInUnix +
            ", tournamentId=" + tournamentId + ", tournamentTitle=" + tournamentTitle + ")"
    }
}
