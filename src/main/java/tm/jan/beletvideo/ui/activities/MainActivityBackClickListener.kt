/*
 * Turns a click into an action chosen by classId. With 0 it runs MainActivity's back dispatcher,
 * as a system back press would, with 1 it calls playPlaylist(true) on a PlaylistFragment, and
 * otherwise it passes null to setFullSheetExpand.
 */
package tm.jan.beletvideo.ui.activities

import android.view.View
import tm.jan.beletvideo.ui.fragments.PlaylistFragment
import tm.jan.beletvideo.ui.sheets.FullscreenQueueSheet

class MainActivityBackClickListener(private val target: Any, private val classId: Int): View.OnClickListener {
    override fun onClick(v: View) {
        when (classId) {
            0 -> {
                (target as MainActivity).onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                (target as PlaylistFragment).playPlaylist(true)
            }
            else -> {
                (target as FullscreenQueueSheet).viewModel.setFullSheetExpand(null)
            }
        }

    }
}
