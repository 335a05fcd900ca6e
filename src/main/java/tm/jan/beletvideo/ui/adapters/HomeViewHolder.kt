/*
 * Holds a video row binding so adapters can reach its views while binding.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.VideoRowChannelBinding

class HomeViewHolder(val binding: VideoRowChannelBinding) : RecyclerView.ViewHolder(binding.rootView)
