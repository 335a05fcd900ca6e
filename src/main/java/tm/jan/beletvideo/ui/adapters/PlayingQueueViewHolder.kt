package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.QueueRowBinding

/**
 * A row of the playing queue.
 */
class PlayingQueueViewHolder(val binding: QueueRowBinding) : RecyclerView.ViewHolder(binding.root)
