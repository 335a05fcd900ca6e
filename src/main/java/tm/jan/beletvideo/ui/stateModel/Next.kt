/*
 * Video summary with id, source, title, view count and thumbnail; every field is nullable and
 * defaults to null.
 */
package tm.jan.beletvideo.ui.stateModel

data class Next(
    val youtubeId: String? = null,
    val source: String? = null,
    val title: String? = null,
    val viewsCount: Long? = null,
    val thumbnail: String? = null,
)
