package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.StreamRowLiveBinding
import tm.jan.beletvideo.databinding.StreamRowOnBinding
import tm.jan.beletvideo.databinding.StreamRowUpBinding

/**
 * StreamsAdapter sets exactly one of these nullable bindings after it creates the holder, matching
 * the view type, and binds whichever one is non-null.
 */
class StreamsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var streamRowUpBinding: StreamRowUpBinding? = null
    var streamRowOnBinding: StreamRowOnBinding? = null
    var streamRowLiveBinding: StreamRowLiveBinding? = null
}
