/*
 * Turns one click into one of three actions chosen by classId, casting target to the type that
 * branch needs. With 1 it opens upEventFragment from a MatchesFragment and passes its
 * tournamentId, with 0 it calls Utils.reRequest on a MainActivity, and any other value refreshes a
 * PlaylistAdapter.
 */
package tm.jan.beletvideo.ui.activities

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import com.alderia.R
import tm.jan.beletvideo.ui.adapters.PlaylistAdapter
import tm.jan.beletvideo.ui.fragments.MatchesFragment
import tm.jan.beletvideo.util.Utils

class MainActivityActionClickListener(private val target: Any, private val classId: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            1 -> {
                (target as MatchesFragment)
                    .findNavController()
                    .navigate(
                        R.id.upEventFragment,
                        bundleOf("tournamentId" to (target as MatchesFragment).tournamentId)
                    )
            }
            0 -> {
                Utils.reRequest(target as MainActivity)
            }
            else -> (target as PlaylistAdapter).refresh()
        }

    }
}
