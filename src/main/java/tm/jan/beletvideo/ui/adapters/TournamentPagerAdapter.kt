/*
 * Provides two pager pages for one tournament: matches at position 0 and replays at position 1.
 * Each page gets the adapter's tournamentId in its arguments under "tournamentId".
 */
package tm.jan.beletvideo.ui.adapters

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import tm.jan.beletvideo.ui.fragments.MatchesFragment
import tm.jan.beletvideo.ui.fragments.ReplaysFragment
import tm.jan.beletvideo.ui.fragments.TournamentFragment

class TournamentPagerAdapter(
    fragment: TournamentFragment, val tournamentId: String
) : FragmentStateAdapter(fragment) {
    /**
     * The page count is fixed at 2, so createFragment is only asked for positions 0 and 1.
     */
    override fun getItemCount(): Int {
        return 2
    }

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            // MatchesFragment has a tournamentId of its own, so the adapter's is named.
            0 -> MatchesFragment().apply {
                arguments = bundleOf("tournamentId" to this@TournamentPagerAdapter.tournamentId)
            }

            1 -> ReplaysFragment().apply {
                arguments = bundleOf("tournamentId" to tournamentId)
            }

            else -> MatchesFragment().apply {
                // Any other position falls back to the matches page, which can only happen if
                // getItemCount grows above 2.
                arguments = bundleOf("tournamentId" to this@TournamentPagerAdapter.tournamentId)
            }
        }
    }


}
