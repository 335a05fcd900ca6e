/*
 * Lists the shared PlayingQueue as rows showing a thumbnail, title, channel, duration and watch
 * progress, and highlights the row at the queue's current index. Tapping a different row asks
 * PlayingQueue to switch to it, then redraws the previously highlighted row and the new one.
 */
package tm.jan.beletvideo.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.QueueRowXBinding
import tm.jan.beletvideo.extensions.setWatchTimeLength
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.util.PlayingQueue

class FullscreenQueueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return PlayingQueue.queue.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with((holder as FullscreenQueueViewHolder).binding) {
            val content = PlayingQueue.videos[position] as Content
            val imgUrl = content.thumbnail
            ImageHelper.loadImagine(imgUrl, thumbnail, emptyList())
            videoTitle.text = content.title
            channelName.text = content.channelName


            // A missing duration is shown as zero.
            thumbnailDuration.text = Localization.getDurationString(content.duration ?: 0L)

            content.watchedTime?.let {
                val watchTime = it.toLong()
                watchProgress.setWatchTimeLength(watchTime, content.duration ?: 0L)
                // The background bar follows whatever visibility setWatchTimeLength chose for the
                // progress bar.
                watchProgressBg.visibility = if(watchProgress.visibility == View.VISIBLE) {
                    View.VISIBLE
                } else View.GONE
            } ?: run {
                watchProgress.visibility = View.GONE
                watchProgressBg.visibility = View.GONE
            }

            val currentIndex = PlayingQueue.currentIndex()
            rootView.setBackgroundColor(
                if (currentIndex == position) ContextCompat.getColor(
                    rootView.context,
                    R.color.yt_white1_opacity30
                )
                else Color.TRANSPARENT
            )

            rootView.setOnClickListener {
                val currentStream = PlayingQueue.currentStream
                // Tapping the item that is already playing does nothing.
                if (currentStream == null || currentStream.id != content.id) {
                    // The old index is read before selection, so the row losing its highlight is
                    // redrawn as well as the new one.
                    val currentIndex = PlayingQueue.currentIndex()
                    val index =
                        PlayingQueue.videos.indexOfFirst { (it as Content).id == content.id }
                    if (index >= 0) {
                        PlayingQueue.onQueueItemSelected(index)
                        notifyItemChanged(currentIndex)
                        notifyItemChanged(index)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = QueueRowXBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.queue_row_x, parent, false
            )
        )
        return FullscreenQueueViewHolder(binding)
    }
}
