/*
 * Shows the list of media3 downloads in a RecyclerView and joins each row with video details
 * stored in the local database. A full bind reads the Download and its database record, then sets
 * up clicks, thumbnail, duration, overlay visibility and per-state styling. A partial bind reads a
 * DiffUtil payload Bundle and only restyles the row and updates its progress text.
 * DownloadDiffCallback builds those Bundles and decides when a row gets a payload and when it is
 * treated as a new item. Long-press and the more-options button both open the tracker's bottom
 * sheet, then refresh the row at its current adapter position.
 */
package tm.jan.beletvideo.ui.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.google.android.material.color.MaterialColors.getColor
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.databinding.ItemDownloadedBinding
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.extensions.setFormattedDuration
import tm.jan.beletvideo.extensions.setWatchProgressLength
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.services.DownloadUtil

/**
 * The activity hosts the bottom sheet and is where the snackbar and its bottomNav anchor are
 * looked up.
 */
class DownloadsVideoAdapter(val activity: FragmentActivity) :
    ListAdapter<Download, DownloadsVideoViewHolder>(DownloadDiffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            DownloadsVideoViewHolder {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself.
        val binding = ItemDownloadedBinding.bind(
            LayoutInflater.from(parent.context).inflate(
                R.layout.item_downloaded, parent, false
            )
        )
        return DownloadsVideoViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DownloadsVideoViewHolder, position: Int) {
        holder.let { dVideoHolder ->
            val download = currentList[position]
            // The refresh callback reads bindingAdapterPosition when it runs, not the bound
            // position, because the row may have moved. It is skipped at -1 (NO_POSITION) when the
            // holder is detached. notifyItemChanged with no payload causes a full rebind.
            dVideoHolder.itemView.setOnLongClickListener {
                DownloadUtil.getDownloadTracker(it.context).toggleBottomSheet(
                    it.context, activity, download.request.uri
                ) { dVideoHolder.bindingAdapterPosition.takeIf { p -> p >= 0 }?.let { p -> notifyItemChanged(p) } }
                true
            }
            dVideoHolder.binding.apply {
                // percentDownloaded runs from 0 to 100 as a float and is rounded. For example,
                // 42.6 shows as 43.
                downloadIndicator.progress = download.percentDownloaded.roundToInt()
                // Only the downloading state sets the percentage text here. Stopped, removing,
                // failed and completed set their own text in the state switch below.
                if (download.state == Download.STATE_DOWNLOADING) itemDownloadPercentage.text =
                    rootView.context.resources.getString(
                        R.string.item_downloading, download.percentDownloaded.roundToInt()
                    )
                // A row counts as finished only when it is completed and above 99 percent.
                // Completed at 99.5 hides the overlays, but completed at 99.0 keeps them shown.
                // The click handler uses the same test.
                if (download.state == Download.STATE_COMPLETED && download.percentDownloaded > 99F) {
                    downloadBackground.visibility = View.GONE
                    downloadIndicator.visibility = View.GONE
                    downloadProgressCard.visibility = View.GONE
                } else {
                    downloadBackground.visibility = View.VISIBLE
                    downloadIndicator.visibility = View.VISIBLE
                    downloadProgressCard.visibility = View.VISIBLE
                }
                // These defaults stay in place when the database has no record for this download
                // id. The thumbnail and view count are typed loosely and cast where they are used.
                var title = ""
                var thumbnailUri: Any = ""
                var channelName = ""
                var viewsCount: Any? = null
                var uploadedDate: String? = null
                var duration: Number? = null

                // runBlocking suspends the calling thread, which is the UI thread during a bind,
                // until the IO query returns. The lookup key is request.id, the same id later used
                // for navigation and watch progress.
                runBlocking(Dispatchers.IO) { DatabaseHolder.database.downloadedVideosDao().findById(download.request.id) }?.let {
                    title = it.title.orEmpty()
                    thumbnailUri = it.thumbnailUri.orEmpty()
                    channelName = it.channelName.orEmpty()
                    duration = it.duration
                    viewsCount = it.viewsCount
                    uploadedDate = it.uploadedDate
                }

                // The listener captures the title, views and thumbnail read at bind time, so it
                // shows data from the last full bind.
                rootView.setOnClickListener {
                    if (download.state == Download.STATE_COMPLETED && download.percentDownloaded > 99F) {
                        // The cast to Long? works only if the stored view count is a Long or null.
                        NavigationHelper.navigateVideo(
                            context = it.context, id = download.request.id,
                            fromDownloads = true,
                            videoTitle = title,
                            viewCount = viewsCount as Long?,
                            thumbnail = thumbnailUri as String?,
                            requestUri = download.request.uri.toString(),
                        )
                    } else {
                        // An unfinished download opens no player; it only shows a short message
                        // above the bottom navigation bar.
                        Snackbar.make(
                            activity.findViewById(android.R.id.content),
                            R.string.video_not_downloaded,
                            Snackbar.LENGTH_SHORT
                        ).apply {
                            anchorView = activity.findViewById(R.id.bottomNav)
                            resetMargin(false)
                        }.show()
                    }
                }
                // With no database record this passes the empty-string default.
                ImageHelper.loadImage(thumbnailUri as String, thumbnail)
                itemChannelName.text = channelName
                // With no stored duration, both the duration label and the watch progress are
                // hidden.
                duration?.let { durationNotNull ->
                    thumbnailDuration.visibility = View.VISIBLE
                    thumbnailDuration.setFormattedDuration(durationNotNull.toLong())
                    // When a duration exists, watchProgress visibility is left to
                    // setWatchProgressLength. The next statement reads that visibility.
                    watchProgress.setWatchProgressLength(download.request.id, durationNotNull.toLong())
                } ?: run {
                    thumbnailDuration.visibility = View.GONE
                    watchProgress.visibility = View.GONE
                }
                // This must run after the duration block so that the background follows whatever
                // visibility watchProgress ended up with.
                watchProgressBg.visibility = if (watchProgress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                itemDownloadTitle.text = title
                moreOptions.setOnClickListener {
                    DownloadUtil.getDownloadTracker(it.context).toggleBottomSheet(
                        it.context, activity, download.request.uri
                    ) { dVideoHolder.bindingAdapterPosition.takeIf { p -> p >= 0 }?.let { p -> notifyItemChanged(p) } }
                }
                // Clear any offline-pin icon a recycled row may still carry from a completed item.
                // Only the completed branch sets it again.
                itemChannelName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                when (download.state) {
                    Download.STATE_DOWNLOADING,
                    Download.STATE_RESTARTING,
                    Download.STATE_QUEUED -> {
                        itemDownloadPercentage.setTextColor(
                            getColor(rootView.context, R.attr.colorSecondary, 0)
                        )
                        itemDownloadTitle.setTextColor(
                            getColor(rootView.context, R.attr.colorOutline, 0)
                        )
                        progressDrawable.setImageResource(R.drawable.ic_downloads)
                    }

                    Download.STATE_STOPPED -> {
                        itemDownloadPercentage.setTextColor(
                            getColor(rootView.context, R.attr.colorSecondary, 0)
                        )
                        itemDownloadTitle.setTextColor(
                            getColor(rootView.context, R.attr.colorOutline, 0)
                        )
                        progressDrawable.setImageResource(R.drawable.ic_pause_28)
                        itemDownloadPercentage.text = rootView.context.resources.getString(
                            R.string.download_stopped
                        )
                    }

                    // Removing changes no colors or icon, so the row keeps the styling from its
                    // previous bind.
                    Download.STATE_REMOVING -> {
                        downloadIndicator.progress = 0
                        itemDownloadPercentage.text = rootView.context.resources.getString(
                            R.string.download_removing
                        )
                    }

                    Download.STATE_FAILED -> {
                        itemDownloadPercentage.setTextColor(
                            getColor(rootView.context, R.attr.colorOutline, 0)
                        )
                        itemDownloadTitle.setTextColor(
                            getColor(rootView.context, R.attr.colorOutline, 0)
                        )
                        progressDrawable.setImageResource(R.drawable.ic_error_outline)
                        itemDownloadPercentage.text = rootView.context.resources.getString(
                            R.string.fail
                        )
                    }

                    Download.STATE_COMPLETED -> {
                        itemDownloadPercentage.setTextColor(
                            getColor(rootView.context, R.attr.colorOutline, 0)
                        )
                        itemDownloadTitle.setTextColor(
                            getColor(rootView.context, R.attr.colorControlNormal, 0)
                        )
                        // A completed row shows view count and upload age in place of a
                        // percentage.
                        itemDownloadPercentage.text = Localization.concatenateInfos(
                            *arrayOf(
                                Localization.shortViewCount(rootView.context, viewsCount as Long?),
                                Localization.getAgeDateFromString(uploadedDate)
                            )
                        )
                        itemChannelName.setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.ic_offline_pin, 0, 0, 0
                        )
                    }
                }
            }
        }
    }

    /**
     * DiffUtil payloads arrive here. With no payloads, the base implementation forwards to the
     * two-argument full bind.
     */
    override fun onBindViewHolder(
        holder: DownloadsVideoViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) super.onBindViewHolder(holder, position, payloads)
        else {
            // Only the last payload is read. Earlier Bundles merged into the same rebind are
            // ignored.
            if (payloads.last() is Bundle) (payloads.last() as Bundle).let { bundle ->
                holder.binding.run {
                    // The default of -1 matches no state, so a Bundle without this key leaves the
                    // styling unchanged.
                    val downloadState = bundle.getInt("bundle_state", -1)
                    when (downloadState) {
                        Download.STATE_DOWNLOADING,
                        Download.STATE_RESTARTING,
                        Download.STATE_QUEUED -> {
                            itemDownloadPercentage.setTextColor(
                                getColor(rootView.context, R.attr.colorSecondary, 0)
                            )
                            itemDownloadTitle.setTextColor(
                                getColor(rootView.context, R.attr.colorOutline, 0)
                            )
                            progressDrawable.setImageResource(R.drawable.ic_downloads)
                        }

                        // Unlike the full bind, stopped does not set the "stopped" text here. That
                        // text comes from the label switch further down.
                        Download.STATE_STOPPED -> {
                            itemDownloadPercentage.setTextColor(
                                getColor(rootView.context, R.attr.colorSecondary, 0)
                            )
                            itemDownloadTitle.setTextColor(
                                getColor(rootView.context, R.attr.colorOutline, 0)
                            )
                            progressDrawable.setImageResource(R.drawable.ic_pause_28)
                        }

                        Download.STATE_REMOVING -> {
                            downloadIndicator.progress = 0
                            itemDownloadPercentage.text = rootView.context.resources.getString(
                                R.string.download_removing
                            )
                        }

                        Download.STATE_FAILED -> {
                            itemDownloadPercentage.setTextColor(
                                getColor(rootView.context, R.attr.colorOutline, 0)
                            )
                            itemDownloadTitle.setTextColor(
                                getColor(rootView.context, R.attr.colorOutline, 0)
                            )
                            progressDrawable.setImageResource(R.drawable.ic_error_outline)
                        }

                        Download.STATE_COMPLETED -> {
                            itemDownloadPercentage.setTextColor(
                                getColor(rootView.context, R.attr.colorOutline, 0)
                            )
                            itemDownloadTitle.setTextColor(
                                getColor(rootView.context, R.attr.colorControlNormal, 0)
                            )
                        }
                    }

                    // -1 marks a missing value. A -1 here stops the text update below.
                    val downloadedBytes = bundle.getLong("bundle_bytes_downloaded", -1L)
                    val download_state = bundle.getInt("bundle_state", -1)
                    // getFloat returns 0 when the key is missing, so the -1 check below never
                    // catches a missing percentage.
                    val download_percentage = bundle.getFloat("bundle_percentage")
                    // The progress bar is updated for every payload, even when the text is not.
                    downloadIndicator.progress = download_percentage.roundToInt()

                    // Text changes only while the percentage is at most 99. For example, a payload
                    // at 99.4 shows "99" with the downloading string, but a payload at 100 keeps
                    // the previous text.
                    if (download_percentage != -1F && downloadedBytes != -1L
                        && download_percentage <= 99F
                    ) itemDownloadPercentage.text = when (download_state) {
                        Download.STATE_REMOVING -> itemDownloadPercentage.context.resources.getString(
                            R.string.download_removing
                        )

                        // Queued, stopped and failed show a state label instead of a number.
                        // Downloading, restarting and completed fall to the percentage branch
                        // below.
                        Download.STATE_QUEUED,
                        Download.STATE_STOPPED,
                        Download.STATE_FAILED -> itemDownloadPercentage.context.resources.getString(
                            when (download_state) {
                                Download.STATE_QUEUED -> R.string.download_in_queue
                                Download.STATE_STOPPED -> R.string.download_stopped
                                Download.STATE_DOWNLOADING -> R.string.downloading
                                Download.STATE_COMPLETED -> R.string.download_completed
                                Download.STATE_FAILED -> R.string.fail
                                Download.STATE_RESTARTING -> R.string.download_restarting
                                else -> R.string.download
                            }
                        )

                        else -> itemDownloadPercentage.context.resources.getString(
                            R.string.item_downloading, download_percentage.roundToInt()
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared callback that controls how each submitList is turned into moves, rebinds and
     * payloads.
     */
    object DownloadDiffCallback : DiffUtil.ItemCallback<Download>() {
        /**
         * Always false, so every matched pair is reported as changed. Every row then gets a
         * payload rebind on each list update, even with identical data.
         */
        override fun areContentsTheSame(oldItem: Download, newItem: Download) =
            false

        // Same item only while both are finished (completed or failed) or both are not
        override fun areItemsTheSame(oldItem: Download, newItem: Download) =
            oldItem.request.id == newItem.request.id
                    && (arrayOf(Download.STATE_COMPLETED, Download.STATE_FAILED).contains(oldItem.state)
                    == arrayOf(Download.STATE_COMPLETED, Download.STATE_FAILED).contains(newItem.state))

        /**
         * This Bundle is called only for pairs that are the same item, so the finished-or-not test
         * above decides which updates arrive as payloads. For example, 40 to 41 percent while
         * downloading gives a payload, but downloading to completed is treated as a remove and
         * insert. That insert runs the full bind, which hides the overlays and adds the offline
         * pin.
         */
        override fun getChangePayload(oldItem: Download, newItem: Download) =
            Bundle().apply {
                // These keys must match the ones read in the payload bind. A renamed key falls
                // back to that method's defaults.
                putInt("bundle_state", newItem.state)
                putFloat("bundle_percentage", newItem.percentDownloaded)
                putLong("bundle_bytes_downloaded", newItem.bytesDownloaded)
            }
    }
}
