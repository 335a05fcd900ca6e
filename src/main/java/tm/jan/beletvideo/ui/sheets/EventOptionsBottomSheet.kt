/*
 * Shows an options sheet for the Event parcelled under "event_item", using an empty Event when
 * none is given. Only when that event has an id does it keep the event and id, set items to one
 * share entry whose click does nothing, and set an empty listener.
 */
package tm.jan.beletvideo.ui.sheets

import androidx.core.os.BundleCompat
import android.os.Bundle

import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint

import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem

@AndroidEntryPoint
class EventOptionsBottomSheet : Hilt_EventOptionsBottomSheet() {
    private lateinit var event: Event
    /**
     * Stays empty unless the event carries an id.
     */
    private var eventId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val eventBroadcast = arguments?.let {
            BundleCompat.getParcelable(it, "event_item", Event::class.java)
        } ?: Event()
        event = eventBroadcast
        // When eventId is null, this class assigns neither items nor listener.
        eventBroadcast.eventId?.let {
            eventId = it
            items = mutableListOf<BottomSheetItem>().apply {
                addAll(mutableListOf(BottomSheetItem(getString(R.string.share), R.drawable.ic_share_grad, onClick = {

                })))
            }
            listener = {

            }
        }
    }
}
