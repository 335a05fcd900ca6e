/*
 * Shows a list of Content items as video rows with title, view count with upload age, duration,
 * thumbnail and watch progress. onCreateViewHolder inflates each row into a HomeViewHolder, and
 * onBindViewHolder relies on that when it casts. A tap opens the video through NavigationHelper. A
 * long press or the more-options button opens a VideoOptionsBottomSheet for that item through
 * setVideoOptions. The adapter reads the caller's list directly, so the caller must notify it
 * after changing that list.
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
import tm.jan.beletvideo.databinding.VideoRowChannelBinding
import tm.jan.beletvideo.extensions.setWatchTimeLength
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet

class HomeAdapter(
    private val activity: FragmentActivity,
    private val latestVideos: ArrayList<Content>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int {
        return latestVideos.size;
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates HomeViewHolder rows.
        val item = holder as HomeViewHolder
        val content = latestVideos[position]
        val binding = item.binding
        content.run {
            binding.videoTitleCh.text = title
            // Joins the shortened view count and the age taken from the upload date into one info
            // line.
            val videoInfo = Localization.concatenateInfos(
                Localization.shortViewCount(binding.rootView.context, viewsCount),
                Localization.getAgeDateFromString(uploadedDate)
            )
            binding.videoInfoCh.text = videoInfo
            // A missing duration is shown as zero.
            binding.thumbDurationCh.setFormattedDuration(duration ?: 0)
            ImageHelper.loadImage(thumbnail, binding.thumbnailCh)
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
            // Returning true consumes the long press, so the click listener does not also fire.
            binding.rootView.setOnLongClickListener {
                setVideoOptions(content)
                true
            }
            binding.moreOptionsCh.isVisible = true
            binding.moreOptionsCh.setOnClickListener {
                setVideoOptions(content)
            }
            // Progress is drawn only when both the id and the watched time exist, and the
            // background copies whatever visibility setWatchTimeLength gave the bar.
            if (id != null && watchedTime != null) {
                binding.watchProgress.setWatchTimeLength(
                    watchedTime,
                    duration ?: 0
                )
                binding.watchProgressBg.isVisible = binding.watchProgress.isVisible
            } else {
                // Hides both views explicitly, because a recycled row may still show progress from
                // an earlier item.
                binding.watchProgress.isVisible = false
                binding.watchProgressBg.isVisible = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            VideoRowChannelBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.video_row_channel, parent, false)
            )
        return HomeViewHolder(view)
    }

    fun setVideoOptions(content: Content) {
        val sheet = VideoOptionsBottomSheet()
        sheet.arguments = bundleOf("videoItem" to content)
        // Shows the sheet only if none with this tag is already open, so quick repeated taps do
        // not stack sheets.
        if (activity.supportFragmentManager.findFragmentByTag(VideoOptionsBottomSheet::class.java.name) == null) {
            sheet.show(
                activity.supportFragmentManager,
                VideoOptionsBottomSheet::class.java.name
            )
        }
    }
}
