package tm.jan.beletvideo.ui.activities

import android.view.View
import tm.jan.beletvideo.databinding.FragmentPlaylistBinding
import tm.jan.beletvideo.ui.fragments.MatchesFragment

/**
 * classId chooses the action, and target must match the type that branch casts to, otherwise
 * onClick throws ClassCastException. (The date picker's header toggle, which had been merged into
 * this class, is left out: it is MaterialDatePicker's internals.)
 */
class MainActivityPickerClickListener(private val target: Any, private val classId: Int): View.OnClickListener {

    override fun onClick(v: View) {
        when (classId) {
            2 -> {
                (target as MatchesFragment).fetchMatches()
            }
            0 -> {
                (target as MainActivity).tryToolbarScroll()
            }
            else -> {
                (target as FragmentPlaylistBinding).availVideos.visibility = View.GONE
            }
        }

    }
}
