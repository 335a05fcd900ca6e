/*
 * Shows the videos of a paged playlist in video_row rows. Tapping a row opens the video with this
 * playlist's id and name. A long press or the more-options button opens a bottom sheet of options.
 * For a private playlist the sheet is marked editable, and its fragment result starts a background
 * removal call. If that call succeeds, the adapter refreshes its paging data on the main thread.
 * The comparator lets PagingDataAdapter tell which rows moved and which changed between pages.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import tm.jan.beletvideo.extensions.setFormattedDuration
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.AddToPlaylist
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.VideoRowBinding
import tm.jan.beletvideo.extensions.setWatchTimeLength
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet

class PlaylistAdapter(val activity: FragmentActivity, val playlistId: String?, val playlistName: String?, val isPrivate: Boolean) :
    PagingDataAdapter<Content, PlaylistViewHolder>(CONTENT_COMPARATOR) {
    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        // getItem returns null for positions not yet loaded when placeholders are in use; such
        // rows are left with whatever a recycled view last showed.
        val item = getItem(position)

        if (item != null) {
            val binding = holder.binding

            val sysLang = Localization.sysLanguages

            binding.videoTitle.text = item.title
            binding.videoInfo.text = Localization.shortViewCount(binding.root.context, item.viewsCount)

            binding.channelTitle.text = item.channelName
            // A missing duration is shown as 0 rather than leaving the previous row's text.
            binding.thumbnailDuration.setFormattedDuration(item.duration ?: 0)
            ImageHelper.loadImage(item.thumbnail, binding.thumbnail)

            binding.root.setOnClickListener {
                NavigationHelper.navigateVideo(
                    activity,
                    item.id,
                    playlistId,
                    null,
                    null,
                    item.source,
                    null,
                    false,
                    false,
                    item.title,
                    item.viewsCount,
                    item.thumbnail,
                    playlistName = playlistName,
                )
            }

            // Returning true consumes the long press, so the ordinary click listener does not also
            // fire.
            binding.root.setOnLongClickListener {
                setVideoOptions(item)
                true
            }

            binding.moreOptions.visibility = View.VISIBLE
            binding.moreOptions.setOnClickListener {
                setVideoOptions(item)
            }

            if (item.watchedTime != null) {
                binding.watchProgress.setWatchTimeLength(item.watchedTime, item.duration ?: 0)
                // The background track follows whatever visibility setWatchTimeLength left on the
                // progress bar, so the two never disagree.
                binding.watchProgressBg.visibility = if (binding.watchProgress.visibility != View.VISIBLE)
                    View.GONE
                else
                    View.VISIBLE
            } else {
                // Both views are hidden explicitly because a recycled row may still show progress
                // from an earlier item.
                binding.watchProgress.visibility = View.GONE
                binding.watchProgressBg.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        return PlaylistViewHolder(VideoRowBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.video_row, parent, false)))
    }

    fun setVideoOptions(content: Content) {
        val videoOptionsSheet = if (isPrivate) {
            // The listener is scoped to the activity's lifecycle under a fixed key. Registering
            // again replaces the earlier listener, so only the most recently opened item is
            // removed when any result arrives for that key.
            activity.supportFragmentManager.setFragmentResultListener(
                "video_options_sheet_request_key",
                activity
            ) { _, _ ->
                CoroutineScope(Dispatchers.IO).launch {
                    removeFromPlaylist(content.id ?: "")
                }
            }

            VideoOptionsBottomSheet().apply {
                arguments = bundleOf("videoItem" to content, "isEditable" to true)
            }
        } else {
            VideoOptionsBottomSheet().apply {
                arguments = bundleOf("videoItem" to content)
            }
        }
        videoOptionsSheet.show(
            activity.supportFragmentManager,
            this@PlaylistAdapter::class.java.name
        )
    }

    private suspend fun CoroutineScope.removeFromPlaylist(videoId: String) {
        // A null playlist id is sent as an empty string.
        try {
            RetrofitInstance.beletService.removeFromPlaylist(playlistId ?: "", AddToPlaylist(videoId))
        } catch (exc: Exception) {
            // On failure the user gets an error toast and the list is not refreshed, so the row
            // stays visible.
            activity.toastFromMainDispatcher(R.string.error)
            Timber.e("IOException, $exc")
            return@removeFromPlaylist
        }
        // Reload the list on the main thread once the video is removed
        withContext(Dispatchers.Main) { refresh() }
    }

    companion object {
        val CONTENT_COMPARATOR =
            object : DiffUtil.ItemCallback<Content>() {
                // Rows are matched by id, so a video whose other fields change is redrawn in place
                // rather than treated as a new row.
                override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean =
                    oldItem.id == newItem.id

                override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean =
                    oldItem == newItem
            }
    }
}
