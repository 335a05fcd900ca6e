package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.VideoRowBinding

/**
 * A video row of a playlist.
 */
class PlaylistViewHolder(val binding: VideoRowBinding) : RecyclerView.ViewHolder(binding.root)
