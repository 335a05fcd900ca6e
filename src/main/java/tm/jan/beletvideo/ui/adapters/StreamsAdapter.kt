/*
 * Shows a list of Stream items in three row layouts, chosen by each stream's videoType.
 * getItemViewType turns the type string into 0, 1 or 2. onCreateViewHolder inflates the matching
 * layout and stores its binding in the one StreamsViewHolder field for that layout.
 * onBindViewHolder then fills whichever binding is non-null. A long press on any row opens
 * StreamOptionsBottomSheet for that stream, and a tap navigates in a way that depends on the row
 * type.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Stream
import tm.jan.beletvideo.databinding.StreamRowLiveBinding
import tm.jan.beletvideo.databinding.StreamRowOnBinding
import tm.jan.beletvideo.databinding.StreamRowUpBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.StreamOptionsBottomSheet

class StreamsAdapter(
    val activity: FragmentActivity, val streams: ArrayList<Stream>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return streams.size
    }

    /**
     * Any value other than the three listed, including a case difference such as "Live", gets the
     * live layout 0.
     */
    override fun getItemViewType(position: Int): Int {
        return when (streams[position].videoType) {
            "live" -> 0
            "upcoming" -> 1
            "ondemand" -> 2
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every holder comes from onCreateViewHolder, which only builds
        // StreamsViewHolder.
        val viewHolder = holder as StreamsViewHolder
        val streamItem = streams[position]
        // Each holder has exactly one binding set, so only one of the three apply blocks below
        // runs for a given row.
        viewHolder.streamRowLiveBinding?.apply {
            ImageHelper.loadImage(
                streamItem.thumbnail,
                streamThumbnail
            )
            stTitle.text = streamItem.title
            val watchCount = Localization.shortWatchCount(
                root.context, streamItem.viewsCount
            )
            stDesc.text = watchCount
            // Returning true consumes the long press, so the tap listener set below does not also
            // fire.
            root.setOnLongClickListener {
                StreamOptionsBottomSheet().apply {
                    arguments = bundleOf(
                        "stream_item" to streamItem
                    )
                }.show(
                    activity.supportFragmentManager, StreamOptionsBottomSheet::class.java.name
                )
                true
            }
            root.setOnClickListener {
                // Live rows open as a "live" stream and also pass the thumbnail.
                NavigationHelper.navigateStream(
                    activity, streamItem.streamId, "live", streamItem.title, streamItem.thumbnail
                )
            }
        }
        viewHolder.streamRowUpBinding?.apply {
            ImageHelper.loadImage(
                streamItem.thumbnail,
                streamThumbnailUp
            )
            stTitle.text = streamItem.title
            val dateInfo = Localization.dateStringToLong(streamItem.startTime)
            // The relative date and the HH:mm start time fill the live_in string, and the whole
            // result is lowercased.
            val formattedDate = root.context.getString(
                R.string.live_in,
                Localization.formatRelativeDate(
                    root.context, dateInfo
                ).lowercase(),
                Localization.getDateWithPattern(streamItem.startTime, "HH:mm")
            ).lowercase()
            // After the full lowercase, only the first character is made upper-case, whatever
            // casing the string resource uses.
            stDesc.text = formattedDate.replaceFirstChar { firstChar ->
                firstChar.uppercase()
            }
            root.setOnLongClickListener {
                StreamOptionsBottomSheet().apply {
                    arguments = bundleOf(
                        "stream_item" to streamItem
                    )
                }.show(
                    activity.supportFragmentManager, StreamOptionsBottomSheet::class.java.name
                )
                true
            }
            root.setOnClickListener {
                // Upcoming rows open with "upcoming" and no thumbnail, which matches the
                // StreamsAdapter branch in DispatchClickListener.
                NavigationHelper.navigateStream(
                    activity, streamItem.streamId, "upcoming", streamItem.title
                )
            }
        }
        viewHolder.streamRowOnBinding?.apply {
            ImageHelper.loadImage(
                streamItem.thumbnail,
                streamThumbnailOn
            )
            stTitle.text = streamItem.title
            val dateInfo = Localization.dateStringToLong(
                streamItem.startTime
            )
            // On-demand rows show only the relative date of the start time, with no clock time.
            val formattedDate = Localization.formatRelativeDate(
                root.context, dateInfo
            )
            stDesc.text = formattedDate
            root.setOnLongClickListener {
                StreamOptionsBottomSheet().apply {
                    arguments = bundleOf(
                        "stream_item" to streamItem
                    )
                }.show(
                    activity.supportFragmentManager, StreamOptionsBottomSheet::class.java.name
                )
                true
            }
            root.setOnClickListener {
                // On-demand rows open through navigateVideo as a normal video, not through
                // navigateStream.
                NavigationHelper.navigateVideo(
                    activity,
                    id = streamItem.streamId,
                    videoTitle = streamItem.title,
                    thumbnail = streamItem.thumbnail
                )
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // These view types mirror getItemViewType, which only returns 0 to 2, so the else branch
        // cannot be reached from it.
        return when (viewType) {
            0 -> {
                val streamRowLiveBinding =
                    StreamRowLiveBinding.bind(inflater.inflate(R.layout.stream_row_live, parent, false))
                StreamsViewHolder(streamRowLiveBinding.root).apply {
                    this.streamRowLiveBinding = streamRowLiveBinding
                }
            }

            1 -> {
                val streamRowUpBinding =
                    StreamRowUpBinding.bind(inflater.inflate(R.layout.stream_row_up, parent, false))
                StreamsViewHolder(streamRowUpBinding.root).apply {
                    this.streamRowUpBinding = streamRowUpBinding
                }
            }

            2 -> {
                val streamRowOnBinding =
                    StreamRowOnBinding.bind(inflater.inflate(R.layout.stream_row_on, parent, false))
                StreamsViewHolder(streamRowOnBinding.root).apply {
                    this.streamRowOnBinding = streamRowOnBinding
                }
            }

            else -> throw IllegalArgumentException("Invalid type")
        }
    }
}
