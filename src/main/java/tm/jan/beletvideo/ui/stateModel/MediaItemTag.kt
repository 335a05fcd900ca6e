/*
 * Immutable value pairing a video id with a duration; the data class supplies equality.
 */
package tm.jan.beletvideo.ui.stateModel

data class MediaItemTag(
    val duration: Long,
    val videoId: String,
)
