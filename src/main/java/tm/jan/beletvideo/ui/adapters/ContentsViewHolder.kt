/*
 * Wraps one row view and exposes six nullable bindings for different row layouts. All of them
 * start null, so the code that creates the holder decides which one to set and must check it
 * before use.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.EpisodeXBinding
import tm.jan.beletvideo.databinding.MovieGridBinding
import tm.jan.beletvideo.databinding.MovieRowXBinding
import tm.jan.beletvideo.databinding.TrendingRowBinding
import tm.jan.beletvideo.databinding.VideoRowBinding
import tm.jan.beletvideo.databinding.VideoRowChannelBinding

class ContentsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var videoRowBinding: VideoRowBinding? = null
    var relatedRowBinding: MovieRowXBinding? = null
    var trendingRowBinding: TrendingRowBinding? = null
    var videoRowChannelBinding: VideoRowChannelBinding? = null
    var movieGridBinding: MovieGridBinding? = null
    var episodesBinding: EpisodeXBinding? = null
}
