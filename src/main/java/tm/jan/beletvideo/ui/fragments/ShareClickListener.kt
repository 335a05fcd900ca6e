/*
 * Shares the content of whichever player fragment owns the clicked view through Utils.shareBelet.
 * A PlayerFragment shares its video as VIDEO, and any other fragment is treated as a
 * NewPlayerFragment and shares its event as EVENT, each with its title in ShareData.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment

import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.Utils

// Listener for sharing events of a NewPlayerFragment, or the video of a PlayerFragment
class ShareClickListener(
    private val fragment: Fragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment is PlayerFragment) {
            // A click before the video is set shares nothing.
            if (fragment.video == null) return
            Utils.shareBelet(
                fragment.requireContext(),
                fragment.video!!.id,
                ShareObjectType.VIDEO,
                ShareData(title = fragment.video!!.title),
                null,
                null
            )
            return
        }
        // Any fragment that is not a PlayerFragment must be a NewPlayerFragment, or this cast
        // throws.
        val fragment = fragment as NewPlayerFragment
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
