/*
 * Base for device list rows; the integer type picks a title, current, device or no-device row.
 */
package tm.jan.beletvideo.ui.stateModel

open class ListDevice(val type: Int) {
    companion object {
        const val TYPE_TITLE = 0
        const val TYPE_CURRENT = 1
        const val TYPE_DEVICE = 2
        const val NO_DEVICE = 3
    }
}
