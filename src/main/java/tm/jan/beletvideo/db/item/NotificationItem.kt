package tm.jan.beletvideo.db.item

data class NotificationItem(
    val youtubeId: String,
    val title: String?,
    val uploadedDate: Long?,
    val channelName: String?,
    val channelYoutubeId: String?,
    val channelAvatarUrl: String?,
    val thumbnail: String?,
){
    /**
     * A no-argument instance has an empty youtubeId and nulls elsewhere.
     */
    constructor() : this("", null, null, null, null,null, null)
}
