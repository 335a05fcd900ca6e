/*
 * Holds an optional event id, title and thumbnail string, each null by default.
 */
package tm.jan.beletvideo.ui.stateModel

data class UpTo(
    val eventId: String? = null,
    val title: String? = null,
    val thumbnail: String? = null
)
