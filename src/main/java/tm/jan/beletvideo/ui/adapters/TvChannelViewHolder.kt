/*
 * Holds a tv_channel_item binding so TvChannelAdapter can reach the row's views.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.TvChannelItemBinding

class TvChannelViewHolder(val binding: TvChannelItemBinding) : RecyclerView.ViewHolder(binding.root)
