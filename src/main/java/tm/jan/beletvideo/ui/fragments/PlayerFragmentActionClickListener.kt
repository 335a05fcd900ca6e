/*
 * Routes a click by the integer type given at construction: type 0 treats the target as a
 * PlayerFragment and plays the queue's next video, and any other type treats it as an event row
 * model and opens an options sheet.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.os.bundleOf
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController
import tm.jan.beletvideo.ui.sheets.EventOptionsBottomSheet
import tm.jan.beletvideo.util.PlayingQueue

class PlayerFragmentActionClickListener(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> (target as PlayerFragment).playNextOffline(
                url = PlayingQueue.getNextVideo()?.hls,
                isNext = true
            )

            else -> {
                val sheet = EventOptionsBottomSheet()
                val model = target as BrowseEpoxyController.EventEpoxyModel
                // The sheet gets its event under the "event_item" key, and a null item puts null
                // there.
                sheet.arguments = bundleOf("event_item" to model.item?.toEvent())
                sheet.show(model.activity.supportFragmentManager, EventOptionsBottomSheet::class.java.name)
            }
        }
    }
}
