package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.VideoRowXBinding

/**
 * A watch-history row of the library.
 */
class HistoryViewHolder(val binding: VideoRowXBinding) : RecyclerView.ViewHolder(binding.root)
