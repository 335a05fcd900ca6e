package tm.jan.beletvideo.ui.fragments

import android.view.View

import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.Utils

// Listener for sharing events
class ShareClickListener(
    private val fragment: NewPlayerFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Share only once the event information is loaded
        if (runCatching { fragment.eventInfo }.isSuccess) {
            Utils.shareBelet(
                fragment.requireContext(),
                fragment.eventInfo.eventId,
                ShareObjectType.EVENT,
                ShareData(title = fragment.eventInfo.title),
                null,
                null
            )
        }
    }
}
