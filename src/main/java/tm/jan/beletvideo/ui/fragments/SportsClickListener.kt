package tm.jan.beletvideo.ui.fragments

import android.view.View

import tm.jan.beletvideo.api.model.Tournament
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.TournamentsAdapter

/**
 * Click on a row of a sports list. Kind 1 is a tournament row of a [TournamentsAdapter]: it opens
 * that tournament's page. With no activity in the adapter the click does nothing.
 */
class SportsClickListener private constructor(
    private val kind: Int,
    private val owner: Any,
    private val item: Any
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val adapter = owner as TournamentsAdapter
                val tournament = item as Tournament
                val activity = adapter.activity ?: return
                NavigationHelper.navigateTournament(activity, tournament.tournamentId)
            }
        }
    }

    companion object {
        fun from(owner: Any, kind: Int, item: Any) = SportsClickListener(kind, owner, item)
    }
}
