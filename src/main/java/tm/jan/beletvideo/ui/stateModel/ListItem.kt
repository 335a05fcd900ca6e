/*
 * Base for list rows whose integer type separates date rows from general rows.
 */
package tm.jan.beletvideo.ui.stateModel

open class ListItem(val type: Int) {
    companion object {
        const val TYPE_DATE = 0
        const val TYPE_GENERAL = 1
    }
}
