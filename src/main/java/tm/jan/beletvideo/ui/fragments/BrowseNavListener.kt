/*
 * Handles one click in one of two ways, chosen by kindOfAction. It can open downloads from
 * BrowseFragment. Otherwise it closes the live player, clears search focus in MainActivity, and
 * returns to browse.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.alderia.R
import tm.jan.beletvideo.ui.activities.MainActivity

// kindOfAction 0 opens the downloads from BrowseFragment, any other value returns LivePlayerFragment to browse
class BrowseNavListener(
    private val target: Fragment,
    private val kindOfAction: Int
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kindOfAction) {
            0 -> {
                // Throws ClassCastException unless target is a BrowseFragment hosted by
                // MainActivity.
                target as BrowseFragment
                (target.activity as MainActivity)
                    .navController
                    .navigate(R.id.downloadsFragment)
            }

            else -> {
                target as LivePlayerFragment
                with(target as LivePlayerFragment) {
                    // The player is killed before navigating, so browse is not shown under a live
                    // player.
                    killPlayerFragment()
                    val mainActivity = this.mainActivity
                    mainActivity.removeSearchFocus()
                    // Skipping navigation when browse is already current avoids stacking a second
                    // browse screen.
                    if (mainActivity.navController.currentDestination?.id != R.id.browseFragment) {
                        mainActivity.navController.navigate(R.id.browseFragment)
                    }
                }
            }
        }
    }
}
