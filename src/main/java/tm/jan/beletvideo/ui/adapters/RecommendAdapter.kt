/*
 * Shows the related videos held in PlayingQueue.relQueue as rows of the queue_row_x layout,
 * reading the queue again for the count and for each bound row. Each row shows the thumbnail,
 * title, channel, duration and watch progress if there is any. Tapping a row finds the item's
 * current index by id and passes it to PlayingQueue.onRelatedItemSelected.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.databinding.QueueRowXBinding
import tm.jan.beletvideo.extensions.setWatchTimeLength
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.util.PlayingQueue

class RecommendAdapter() : RecyclerView.Adapter<RecyclerView.ViewHolder>(){

    override fun getItemCount(): Int {
        return PlayingQueue.relQueue.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as FullscreenQueueViewHolder).apply {
            // The queue is copied to a list so it can be indexed by position, so it must still
            // hold at least position + 1 items when this runs.
            val content = PlayingQueue.relQueue.toList()[position]

            val thumbnails = content.thumbnail

            ImageHelper.loadImagine(thumbnails, binding.thumbnail, emptyList())

            binding.videoTitle.text = content.title

            binding.channelName.text = content.channelName

            val format = Localization.sysLanguages

            binding.thumbnailDuration.text = Localization.getDurationString(content.duration ?: 0L)

            val watchedTime = content.watchedTime?.toLong()

            if (watchedTime != null) {
                binding.watchProgress.setWatchTimeLength(
                    watchedTime,
                    content.duration ?: 0L
                )
                // The background bar follows whatever visibility setWatchTimeLength left on the
                // progress bar.
                binding.watchProgressBg.visibility =
                    if (binding.watchProgress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                binding.watchProgress.visibility = View.GONE
                binding.watchProgressBg.visibility = View.GONE
            }

            binding.rootView.setOnClickListener {
                // The index is looked up by id when the row is tapped, not taken from the bound
                // position, so a queue that changed after binding still selects the right item; an
                // id no longer present gives -1 and does nothing.
                val items = PlayingQueue.relQueue.toList()
                val index = items.indexOfFirst { it.id == content.id }
                if(index >= 0) {
                    PlayingQueue.onRelatedItemSelected(index)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding =
            QueueRowXBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.queue_row_x, parent, false)
            )
        return FullscreenQueueViewHolder(binding)
    }
}
