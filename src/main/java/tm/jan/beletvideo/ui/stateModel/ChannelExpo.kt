/*
 * Channel summary as an ExploreItem built with 1, where every field is nullable and defaults to
 * null.
 */
package tm.jan.beletvideo.ui.stateModel

data class ChannelExpo(
    val youtubeId: String? = null,
    val title: String? = null,
    val avatarUrl: String? = null,
    val subscribersCount: Long? = null,
    val isSubscribed: Boolean? = null,
    val isVerified: Boolean? = null
) : ExploreItem(1)
