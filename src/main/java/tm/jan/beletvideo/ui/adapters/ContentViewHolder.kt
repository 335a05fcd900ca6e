/*
 * Holds one row view plus four optional row bindings, all null until set, so one holder class can
 * carry any of several row layouts. Code that uses the holder must check which binding is
 * non-null.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.ChannelRowBinding
import tm.jan.beletvideo.databinding.MovieRowYBinding
import tm.jan.beletvideo.databinding.PlaylistsRowBinding
import tm.jan.beletvideo.databinding.TrendingRowBinding

class ContentViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var channelRowBinding: ChannelRowBinding? = null
    var playlistRowBinding: PlaylistsRowBinding? = null
    var movieRowYBinding: MovieRowYBinding? = null
    var trendingRowBinding: TrendingRowBinding? = null
}
