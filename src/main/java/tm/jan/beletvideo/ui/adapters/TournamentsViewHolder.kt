/*
 * Holds a tournament_row binding so that TournamentsAdapter can reach the row's views.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.TournamentRowBinding

class TournamentsViewHolder(val binding: TournamentRowBinding) :
    RecyclerView.ViewHolder(binding.root)
