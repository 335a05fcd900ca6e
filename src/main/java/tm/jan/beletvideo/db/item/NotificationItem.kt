/*
 * Room table notificationItem stores one video notification keyed by youtubeId, with uploadedDate
 * kept as a Long.
 */
package tm.jan.beletvideo.db.item

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "notificationItem")
data class NotificationItem(
    @PrimaryKey val youtubeId: String,
    val title: String?,
    val uploadedDate: Long?,
    val channelName: String?,
    val channelYoutubeId: String?,
    val channelAvatarUrl: String?,
    val thumbnail: String?,
){
    /**
     * No-argument form: empty youtubeId, other fields null.
     */
    constructor() : this("", null, null, null, null,null, null)
}
