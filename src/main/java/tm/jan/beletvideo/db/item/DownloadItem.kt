package tm.jan.beletvideo.db.item

import androidx.room.Entity
import androidx.room.PrimaryKey
import tm.jan.beletvideo.api.model.Content

@Entity(tableName = "downloadItem")
data class DownloadItem(
    @PrimaryKey val youtubeId: String,
    val title: String?,
    val description: String?,
    val uploadedDate: String?,
    val channelName: String?,
    val channelYoutubeId: String?,
    val channelAvatarUrl: String?,
    val duration: Long?,
    val viewsCount: Long?,
    val likes: Long?,
    val channelSubscribersCount: Long?,
    val downloadUri: String?,
    val thumbnailUri: String?,
    val resolution: Int?,
    val updateTimeMs: Long?
) {
    /**
     * Only ten fields carry over. Description, likes, subscriber count, resolution and
     * updateTimeMs are dropped. hls gets downloadUri, so the item plays from the local file.
     */
    fun fromDownloadItem(): Content{
        return Content(
            id = this.youtubeId,
            title = this.title,
            duration = this.duration,
            thumbnail = this.thumbnailUri,
            viewsCount = this.viewsCount,
            uploadedDate = this.uploadedDate,
            channelName = this.channelName,
            channelAvatarUrl = this.channelAvatarUrl,
            channelYoutubeId = this.channelYoutubeId,
            hls = this.downloadUri
        )
    }
}
