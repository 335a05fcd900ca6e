/*
 * Lists the videos of the shared PlayingQueue, highlights the one now playing and lets a tap
 * switch playback to another entry. The adapter keeps no list of its own. The count, row content
 * and current index are read from PlayingQueue on each call, so the RecyclerView only redraws rows
 * it is notified about. A tap asks PlayingQueue to select that index and then refreshes the old
 * and new rows so the highlight moves.
 */
package tm.jan.beletvideo.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.QueueRowBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.util.PlayingQueue

class PlayingQueueAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    override fun getItemCount() = PlayingQueue.queue.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is PlayingQueueViewHolder){
            val content = PlayingQueue.videos[position]
            ImageHelper.loadImage(
                content.thumbnail,
                holder.binding.thumbnail
            )
            holder.binding.title.text = content.title
            holder.binding.videoInfo.text = Localization.concatenateInfos(
                Localization.getAgeDateFromString(
                    content.uploadedDate
                ),
                Localization.shortViewCount(
                    holder.binding.rootView.context,
                    content.viewsCount
                )
            )
            // Only the row at PlayingQueue.currentIndex() gets colorControlHighlight. Every other
            // row is reset to transparent, so a recycled view does not keep an old highlight.
            holder.binding.rootView.setBackgroundColor(
                (
                    if (PlayingQueue.currentIndex()==position)
                        MimeTypeResolver.getColor(holder.binding.rootView.context,android.R.attr.colorControlHighlight, 0)
                    else
                        Color.TRANSPARENT
                )
            )
            holder.binding.rootView.setOnClickListener {
                // Tapping the entry that is already playing does nothing.
                if (PlayingQueue.currentStream?.id!=content.id) {
                    val oldIndex = PlayingQueue.currentIndex()
                    // The index is looked up again by id at click time rather than taken from the
                    // bound position. A result of -1 (not found) becomes null, and the click is
                    // then ignored.
                    val newIndex = PlayingQueue.videos.indexOfFirst { content.id == it.id }.takeIf { it>=0 }
                    if (newIndex!=null){
                        PlayingQueue.onQueueItemSelected(newIndex)
                        notifyItemChanged(oldIndex)
                        notifyItemChanged(newIndex)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =  LayoutInflater.from(parent.context).inflate(R.layout.queue_row, parent, false)
        return PlayingQueueViewHolder(QueueRowBinding.bind(view))
    }

}
