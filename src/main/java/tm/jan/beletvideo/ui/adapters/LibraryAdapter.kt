/*
 * Lists watch-history Content items as video rows with title, channel name, duration, thumbnail
 * and watch progress. Rows are HistoryViewHolder instances created in onCreateViewHolder. A tap
 * opens the video through NavigationHelper. The more-options button or a long press shows a
 * VideoOptionsBottomSheet, built by the Content extension setVideoOptions.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.extensions.setFormattedDuration
import com.alderia.R
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.VideoRowXBinding
import tm.jan.beletvideo.extensions.setWatchTimeLength
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet

class LibraryAdapter(
    private val activity: FragmentActivity,
    val watchHistory: ArrayList<Content>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return watchHistory.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates HistoryViewHolder rows.
        val item = holder as HistoryViewHolder
        val content = watchHistory[position]
        val binding = item.binding
        content.run {
            binding.videoTitle.text = title
            binding.channelName.text = channelName
            // A missing duration is passed as zero.
            binding.thumbnailDuration.setFormattedDuration(duration ?: 0)
            ImageHelper.loadImage(thumbnail, binding.thumbnail)
            binding.rootView.setOnClickListener {
                NavigationHelper.navigateVideo(
                    activity,
                    id,
                    sourceList = source,
                    videoTitle = title,
                    viewCount = viewsCount,
                    thumbnail = thumbnail
                )
            }
            binding.moreOptions.setOnClickListener {
                // Inside content.run, the Content receiver makes this call open options for the
                // current row's item.
                setVideoOptions()
            }
            binding.rootView.setOnLongClickListener {
                setVideoOptions()
                // Returning true consumes the long press, so no click follows it.
                true
            }

            // Progress is set on every bind, without the id and watched-time checks that
            // HomeAdapter makes, and the background then copies the bar's visibility.
            binding.watchProgress.setWatchTimeLength(
                watchedTime,
                duration ?: 0
            )
            binding.watchProgressBg.isVisible = binding.watchProgress.isVisible
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            VideoRowXBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.video_row_x, parent, false)
            )
        return HistoryViewHolder(view)
    }

    /**
     * Written as an extension on Content so the receiver becomes the sheet's "videoItem" argument.
     * The tag check keeps a second sheet from opening while one is already shown.
     */
    private fun Content.setVideoOptions() {
        val returnSheet = VideoOptionsBottomSheet()
        returnSheet.arguments = bundleOf("videoItem" to this)
        if (activity.supportFragmentManager.findFragmentByTag(VideoOptionsBottomSheet::class.java.name) == null) {
            returnSheet.show(
                activity.supportFragmentManager,
                VideoOptionsBottomSheet::class.java.name
            )
        }
    }
}
