package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.QueueRowXBinding

/**
 * A queue row of the fullscreen queue and recommendation lists.
 */
class FullscreenQueueViewHolder(val binding: QueueRowXBinding) : RecyclerView.ViewHolder(binding.root)
