/*
 * Serializable base for explore list entries; the integer type tells the subclasses apart.
 */
package tm.jan.beletvideo.ui.stateModel

import kotlinx.serialization.Serializable

@Serializable
open class ExploreItem(val type: Int) {
    companion object {
        const val TYPE_GENRE = 0
        const val TYPE_CHANNEL = 1
        const val TYPE_MORE = 2
    }
}
