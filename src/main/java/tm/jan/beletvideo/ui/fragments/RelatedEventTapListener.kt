/*
 * Plays the tapped related event, then resets the full sheet's expansion with null. Any Throwable
 * from that reset is swallowed, so it cannot escape the tap handler after playback has switched.
 */
package tm.jan.beletvideo.ui.fragments

import kotlinx.coroutines.CoroutineScope
import tm.jan.beletvideo.api.model.Event

class RelatedEventTapListener(
    private val fragment: NewPlayerFragment,
    private val scope: CoroutineScope
) : (Event) -> Unit {
    override fun invoke(event: Event) {
        fragment.playNextEvent(event.eventId, event.title)
        try {
            fragment.playerViewModel.setFullSheetExpand(null)
        } catch (_: Throwable) {
        }
    }
}
