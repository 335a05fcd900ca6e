package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.ChannelRowBinding
import tm.jan.beletvideo.databinding.PlaylistsRowYBinding
import tm.jan.beletvideo.databinding.TrendingRowBinding

/**
 * One holder for the video, channel and playlist rows of RelatedAdapter. Only the binding for this
 * row's view type is set, and the others stay null.
 */
class VideosViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var trendingRowBinding: TrendingRowBinding? = null
    var channelRowBinding: ChannelRowBinding? = null
    var playlistRowBinding: PlaylistsRowYBinding? = null
}
