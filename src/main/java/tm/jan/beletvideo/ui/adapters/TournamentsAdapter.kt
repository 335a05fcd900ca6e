/*
 * Shows a fixed list of tournaments in a RecyclerView, one tournament_row per item.
 * onCreateViewHolder inflates the row and wraps its binding. onBindViewHolder then fills it by
 * position with the thumbnail, the title, a summary of live and upcoming events, and a click
 * handler. The list is used as given, and this class never changes it or notifies changes.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Tournament
import tm.jan.beletvideo.databinding.TournamentRowBinding
import tm.jan.beletvideo.extensions.isNullOrZero
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.ui.fragments.SportsClickListener

class TournamentsAdapter(
    val activity: FragmentActivity?,
    val tournaments: List<Tournament>
) : RecyclerView.Adapter<TournamentsViewHolder>() {

    override fun getItemCount(): Int {
        return tournaments.size
    }

    override fun onBindViewHolder(holder: TournamentsViewHolder, position: Int) {
        val tournament = tournaments[position]
        holder.binding.apply {
            ImageHelper.loadImage(tournament.thumbnail, tourThumbnail)
            tourTitle.text = tournament.title
            // Four cases depend on which counts pass isNullOrZero: neither, live only, upcoming
            // only, or both. Each case picks a different string resource. For example, a live
            // count of 3 with an upcoming count for which isNullOrZero holds gives
            // tournament_info_live formatted with 3.
            val text = if (tournament.liveEventsCount.isNullOrZero() && tournament.upcomingEventsCount.isNullOrZero())
                "${tourInfo.context.getString(R.string.empty_tournament_list)}"
            else if (!tournament.liveEventsCount.isNullOrZero() && tournament.upcomingEventsCount.isNullOrZero())
                "${tourInfo.context.getString(R.string.tournament_info_live, tournament.liveEventsCount)}"
            else if (tournament.liveEventsCount.isNullOrZero() && !tournament.upcomingEventsCount.isNullOrZero())
                "${tourInfo.context.getString(R.string.tournament_info_up, tournament.upcomingEventsCount)}"
            else "${
                tourInfo.context.getString(R.string.tournament_info,
                    tournament.liveEventsCount,
                    tournament.upcomingEventsCount)
            }"
            tourInfo.text = text
            // The listener is rebuilt on every bind so that a recycled row acts on the tournament
            // it now shows.
            root.setOnClickListener(SportsClickListener.from(this@TournamentsAdapter, 1, tournament))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TournamentsViewHolder {
        val inflateView = LayoutInflater.from(parent.context)
            .inflate(R.layout.tournament_row, parent, false)
        val binding = TournamentRowBinding.bind(inflateView)
        return TournamentsViewHolder(binding)
    }
}
