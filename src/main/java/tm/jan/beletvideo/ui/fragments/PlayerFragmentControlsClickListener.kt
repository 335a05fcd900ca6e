/*
 * Routes a click by its integer type. Type 0 opens the full-screen download sheet from a
 * PlayerFragment, type 1 moves a LibraryFragment to watch history, and any other value refreshes a
 * TransactionAdapter. The target is cast to match the type, so a mismatched pair throws
 * ClassCastException.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.ui.adapters.TransactionAdapter
import tm.jan.beletvideo.ui.sheets.FullscreenDownloadSheet

class PlayerFragmentControlsClickListener(
    private val pickerFragment: Any,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> (pickerFragment as PlayerFragment).let { fragment ->
                if (fragment.downloadedItem != null) {
                    if (fragment.isAdded) {
                        //Hide player controls
                        fragment._binding?.player?.hideController()
                        // Looking the sheet up by its class-name tag first keeps repeated taps
                        // from stacking a second copy.
                        if (fragment.childFragmentManager.findFragmentByTag(FullscreenDownloadSheet::class.java.name) == null)
                            (FullscreenDownloadSheet()).show(
                                fragment.childFragmentManager,
                        FullscreenDownloadSheet::class.java.name
                    )
                }
            }
            }

            1 -> (pickerFragment as LibraryFragment).findNavController().navigate(
                resId = R.id.watchHistoryFragment,
            )

            else -> {
                (pickerFragment as TransactionAdapter).refresh()
            }
        }
    }
}
