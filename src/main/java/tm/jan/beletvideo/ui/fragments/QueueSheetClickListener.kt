/*
 * Opens the playing queue sheet from the player. It registers a result listener, shows the sheet
 * unless one is already attached, and hides the queue button.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import tm.jan.beletvideo.ui.sheets.PlayingQueueSheet

class QueueSheetClickListener(private val fragment: PlayerFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The listener is registered before the sheet is shown, with the fragment as lifecycle
        // owner, so results under the queue request key reach PlayerResultListener.
        fragment.childFragmentManager.setFragmentResultListener(
            "queue_sheet_request_key",
            fragment,
            PlayerResultListener(fragment)
        )
        fragment.childFragmentManager.findFragmentByTag(PlayingQueueSheet::class.java.name)
            ?: run {
                // Gives the sheet a minimum height equal to the root height minus the player
                // height. For example, 2000 px minus 600 px gives 1400.
                fragment.queueViewModel.minHeight =
                    fragment._binding!!.rootView.height - fragment._binding!!.player.height
                val playingQueueSheet = PlayingQueueSheet()
                playingQueueSheet.show(
                    fragment.childFragmentManager,
                    PlayingQueueSheet::class.java.name
                )
            }
        fragment._binding!!.fabQueue.root.visibility = View.GONE
    }
}
