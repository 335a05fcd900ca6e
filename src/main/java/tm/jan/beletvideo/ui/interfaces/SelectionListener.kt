package tm.jan.beletvideo.ui.interfaces

import tm.jan.beletvideo.api.model.Channel

/**
 * Told which channel of a horizontal list was selected; both arguments are null when the selection
 * is cleared.
 */
interface SelectionListener {
    fun onItemSelected(channel: Channel?, position: Int?)
}
