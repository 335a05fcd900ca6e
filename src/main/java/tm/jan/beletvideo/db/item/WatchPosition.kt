package tm.jan.beletvideo.db.item

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Where playback of a video stopped, in milliseconds.
 */
@Entity(tableName = "watchPosition")
data class WatchPosition(
    val position: Long,
    @PrimaryKey val videoId: String
)
