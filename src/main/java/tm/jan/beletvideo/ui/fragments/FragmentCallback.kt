/*
 * Receives a result and acts on it according to kind. Kind 0 expects a season list and a player
 * fragment: it rebuilds the season chips, checks the saved season or else the first one, and
 * listens for chip changes that fetch episodes. It then fetches episodes for the initial season
 * and hides the loading shimmer. Any other kind expects a Boolean and a live player fragment, and
 * stores the subscription flag on its stream info.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.chip.Chip
import com.alderia.R
import tm.jan.beletvideo.api.model.Season

class FragmentCallback(private val target: Fragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(args: Any?) {
        when (kind) {
            0 -> {
                // A mismatched argument or target type for this kind fails with a
                // ClassCastException.
                val seasons = args as List<Season>
                val fragment = target as PlayerFragment
                with(fragment._binding!!.filterRelated) {
                    if (filterChipGroupRel.childCount >= 1) {
                        // Old chips are cleared so that repeated deliveries do not stack duplicate
                        // season chips.
                        filterChipGroupRel.removeViews(0, filterChipGroupRel.childCount)
                    }
                    for (season in seasons) {
                        val sChip2 = fragment.layoutInflater.inflate(
                            R.layout.single_home_chip,
                            filterChipGroupRel,
                            false,
                        ) as Chip
                        sChip2.id = season.id
                        sChip2.tag = "${season.id}"
                        sChip2.text = fragment.getString(R.string.season_number, season.seasonNumber)
                        sChip2.isChecked = season.id == filterChipGroupRel.checkedChipId
                        filterChipGroupRel.addView(sChip2)
                    }
                    fun selectChip(id: Int) {
                        filterChipGroupRel.check(id)
                    }
                    (
                        fragment.viewModel.selectedSeasonId
                            ?: seasons.firstOrNull()?.id
                        )?.also {
                        // The chip is checked before the listener is attached, so this initial
                        // check does not trigger a fetch; the explicit fetch below handles it.
                        selectChip(it)
                    }
                    filterChipGroupRel.setOnCheckedStateChangeListener { _, checkedIds ->
                        val seasonId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
                        val selectedId = fragment.viewModel.selectedSeasonId
                        // Re-selecting the current season does nothing; switching seasons clears
                        // the chosen episode before fetching the new season's episodes.
                        if (selectedId == null || seasonId != selectedId) {
                            fragment.viewModel.selectedSeasonId = seasonId
                            fragment.viewModel.selectedEpisodeId = null
                            fragment.fetchEpisodes(seasonId)
                        }
                    }
                    // For example, with saved season 12 and seasons [5, 12], season 12 is stored
                    // and fetched once; with no saved id and no seasons, nothing is fetched.
                    val finalSeasonId = fragment.viewModel.selectedSeasonId ?: seasons.firstOrNull()?.id
                    finalSeasonId?.let {
                        fragment.viewModel.selectedSeasonId = it
                        fragment.fetchEpisodes(it)
                    }
                    // The shimmer is hidden even when the list is empty.
                    fragment._binding!!.shimmerRelated.visibility = View.GONE
                }
            }

            else -> {
                val subscribed = args as Boolean
                val fragment2 = target as LivePlayerFragment
                // A null streamInfo makes this a no-op.
                fragment2.streamInfo?.isSubscribed = subscribed
            }
        }
    }
}
