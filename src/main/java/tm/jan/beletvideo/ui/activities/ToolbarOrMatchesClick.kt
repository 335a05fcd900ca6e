/*
 * Dispatches a click by kind: 0 asks MainActivity to try its toolbar scroll, and any other value
 * navigates from a MatchesFragment. The clicked view is ignored.
 */
package tm.jan.beletvideo.ui.activities

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.ui.fragments.MatchesFragment

/** Toolbar tap in the activity, or opening the event page from the matches screen. */
class ToolbarOrMatchesClick(
    private val kind: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> (target as MainActivity).tryToolbarScroll()
            else -> {
                val fragment = target as MatchesFragment
                // The destination receives the fragment's current tournamentId under the
                // tournamentId key of the argument bundle.
                fragment.findNavController().navigate(R.id.nixEventFragment, bundleOf("tournamentId" to fragment.tournamentId))
            }
        }
    }

}
