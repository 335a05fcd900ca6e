/*
 * Room table notifiedEvents keys each row by eventId, which is declared after startTimeInUnix, and
 * stores a start time with it.
 */
package tm.jan.beletvideo.db.item

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notifiedEvents")
data class NotifiedEvent(
    val startTimeInUnix: Long?,
    @PrimaryKey val eventId: String
){
    constructor() : this(null, "")

    // Hash and text put eventId first
    override fun hashCode(): Int {
        // eventId hash times 31, plus the startTimeInUnix hash, or 0 if null.
        return eventId.hashCode() * 31 + (startTimeInUnix?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "NotifiedEvent(eventId=" + eventId + ", startTimeInUnix=" + startTimeInUnix + ")"
    }
}
