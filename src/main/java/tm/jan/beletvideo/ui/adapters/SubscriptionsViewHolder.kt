package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.ChannelSubsRowXBinding

/**
 * A channel avatar of the horizontal subscriptions list.
 */
class SubscriptionsViewHolder(val binding: ChannelSubsRowXBinding) : RecyclerView.ViewHolder(binding.root)
