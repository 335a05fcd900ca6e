/*
 * Event details that combine the stream, its status, views and start time with the owning
 * channel's subscription data.
 */
package tm.jan.beletvideo.ui.stateModel

/**
 * All twelve fields are nullable with null defaults, so EventDesc() is valid and readers must
 * null-check each.
 */
data class EventDesc(
    val eventId: String? = null,
    val streamId: String? = null,
    val title: String? = null,
    val channelTitle: String? = null,
    val status: String? = null,
    val startTime: String? = null,
    val views: Long? = null,
    val description: String? = null,
    val channelId: String? = null,
    val isSubscribed: Boolean? = null,
    val subscribersCount: Long? = null,
    val channelThumbnail: String? = null
)
