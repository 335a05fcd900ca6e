package tm.jan.beletvideo.db.item

import tm.jan.beletvideo.api.model.Content

data class DownloadItem(
    val youtubeId: String,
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
     * updateTimeMs are dropped. uploaderUrl gets the channel id, not a link, and playUrl gets
     * downloadUri.
     */
    fun fromDownloadItem(): Content{
        return Content(
            id = this.youtubeId,
            title = this.title,
            duration = this.duration,
            thumbnail = this.thumbnailUri,
            views = this.viewsCount,
            uploadDate = this.uploadedDate,
            uploaderName = this.channelName,
            uploaderAvatar = this.channelAvatarUrl,
            uploaderUrl = this.channelYoutubeId,
            playUrl = this.downloadUri
        )
    }
}
