package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.PlaylistsRowBinding

/**
 * A playlist row of a channel's playlists.
 */
class PlaylistsViewHolder(val binding: PlaylistsRowBinding) : RecyclerView.ViewHolder(binding.root)
