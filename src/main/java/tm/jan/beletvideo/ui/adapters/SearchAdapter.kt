/*
 * Binds paged search results into a RecyclerView, choosing one of four row layouts from each
 * item's type string. The view type from getItemViewType picks which binding onCreateViewHolder
 * inflates and stores on a ContentViewHolder. onBindViewHolder then fills whichever binding that
 * holder carries. Taps on a row clear the search focus in MainActivity before navigating. Long
 * presses and more-options buttons open a bottom sheet, at most one of each kind at a time.
 */
package tm.jan.beletvideo.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.extensions.setFormattedDuration
import com.google.android.material.card.MaterialCardView
import com.alderia.R
import tm.jan.beletvideo.api.model.SearchItem
import tm.jan.beletvideo.databinding.ChannelRowBinding
import tm.jan.beletvideo.databinding.MovieRowYBinding
import tm.jan.beletvideo.databinding.PlaylistsRowBinding
import tm.jan.beletvideo.databinding.TrendingRowBinding
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet
import tm.jan.beletvideo.util.TextUtil

/**
 * The activity serves as the navigation context, as the host whose fragment manager shows option
 * sheets, and as a MainActivity for clearing search focus; any host that is not a MainActivity
 * fails on the cast when a row is tapped.
 */
class SearchAdapter(
    val activity: FragmentActivity
) : PagingDataAdapter<SearchItem, RecyclerView.ViewHolder>(CONTENT_COMPARATOR) {
    companion object {
        val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<SearchItem>() {
            // Matching on id lets DiffUtil treat an updated result as the same row, so the row is
            // rebound in place rather than removed and re-inserted.
            override fun areItemsTheSame(oldItem: SearchItem, newItem: SearchItem) =
                oldItem.id == newItem.id
            // Whole-object equality decides whether an already matched row must be rebound.
            override fun areContentsTheSame(oldItem: SearchItem, newItem: SearchItem) =
                oldItem == newItem
        }
    }
    /**
     * A null item, which is a paging placeholder, or an unknown type falls back to 0, the video
     * row, so every position gets a valid layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)?.type) {
            "video"   -> 0
            "channel" -> 1
            "playlist" -> 2
            "film", "episode", "series" -> 3
            else -> 0
        }
    }
    /**
     * Each branch sets exactly one binding field on the new holder, and onBindViewHolder relies on
     * that to decide which layout to fill.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> TrendingRowBinding.inflate(inflater, parent).let { b ->
                ContentViewHolder(b.rootView).apply {
                    trendingRowBinding = b
                }
            }
            // The channel and movie rows are inflated unattached with attachToParent false,
            // leaving the RecyclerView to add them itself.
            1 -> ChannelRowBinding.bind(inflater.inflate(R.layout.channel_row, parent, false)).let { b ->
                ContentViewHolder(b.rootView).apply {
                    channelRowBinding = b
                }
            }
            2 -> PlaylistsRowBinding.inflate(inflater, parent).let { b ->
                ContentViewHolder(b.rootView).apply {
                    playlistRowBinding = b
                }
            }
            3 -> MovieRowYBinding.bind(inflater.inflate(R.layout.movie_row_y, parent, false)).let { b ->
                ContentViewHolder(b.rootView).apply {
                    movieRowYBinding = b
                }
            }
            else -> TrendingRowBinding.inflate(inflater, parent).let { b ->
                ContentViewHolder(b.rootView).apply {
                    trendingRowBinding = b
                }
            }
        }
    }
    /**
     * Because a holder is created with a single binding, only one of the four let-blocks below
     * runs for a given row.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = holder as ContentViewHolder
        // A placeholder without loaded data is left unbound until paging supplies the item.
        val item = getItem(position) ?: return
        binding.trendingRowBinding?.let {
            ImageHelper.loadImage(item.thumbnail, it.thumbnail)
            ImageHelper.loadImage(item.channelAvatarUrl, it.channelImage)
            // A missing duration is shown as zero rather than leaving stale text from a recycled
            // row.
            it.thumbnailDuration.setFormattedDuration(item.duration ?: 0L)
            it.textViewTitle.text = item.title
            // Joins the short view count and the relative upload age into the single channel-line
            // text.
            it.textViewChannel.text = Localization.concatenateInfos(
                Localization.shortViewCount(binding.itemView.context, item.viewsCount),
                Localization.getAgeDateFromString(item.uploadedDate)
            )
            // Search focus is removed before navigating, so the search input does not stay focused
            // over the opened video.
            it.root.setOnClickListener {
                (activity as MainActivity).altRemoveSearchFocus()
                NavigationHelper.navigateVideo(
                    context     = activity,
                    id          = item.id,
                    sourceList  = item.source,
                    videoTitle  = item.title,
                    viewCount   = item.viewsCount,
                    thumbnail   = item.thumbnail,
                )
            }
            // Returning true consumes the long press, so it does not also trigger the click
            // listener.
            it.root.setOnLongClickListener {
                setVideoOptions(item)
                return@setOnLongClickListener true
            }
            // The button is set visible explicitly, in case the row layout hides it by default.
            it.moreOptions.apply {
                visibility = View.VISIBLE
                setOnClickListener { setVideoOptions(item) }
            }
            // Opens the uploader's channel by its channelYoutubeId; a null id becomes the string
            // "null" through toString.
            it.channelImage.setOnClickListener { (activity as MainActivity).altRemoveSearchFocus();NavigationHelper.navigateChannel(0, context = activity, id = item.channelYoutubeId.toString()) }
        }
        binding.channelRowBinding?.let { ch ->
            ImageHelper.loadImage(item.thumbnail, ch.searchChannelImage)
            // Verified channels get their title decorated by TextUtil.setVerify at scale 0.8;
            // others show the plain title.
            val verifiedText = if (item.channelIsVerified == true) {
                TextUtil.setVerify(0.8, holder.channelRowBinding?.root?.context!!, item.title)
            } else {
                item.title
            }
            holder.channelRowBinding?.searchChannelName?.setText(verifiedText)
            // A subscribed channel never shows zero subscribers
            val subCount = if (item.isSubscribed == true && item.subscribersCount == 0L) 1L else item.subscribersCount
            // Shows the adjusted count, so a subscribed channel reported with 0 subscribers
            // displays 1.
            ch.searchChannelSubs.setText(Localization.shortSubscriberCount(holder.channelRowBinding?.root?.context!!, subCount))
            ch.root.setOnClickListener { (activity as MainActivity).altRemoveSearchFocus();NavigationHelper.navigateChannel(0, context = activity, id = item.id) }
            ch.root.setOnLongClickListener {
                // A missing channel name is passed as an empty string, because bundleOf here
                // receives non-null strings.
                setChannelOptions(item.id.toString(), item.channelName ?: "")
                return@setOnLongClickListener true
            }
            ch.chMoreOptions.setOnClickListener {
                setChannelOptions(item.id.toString(), item.channelName ?: "")
            }
            // The button receives the same adjusted count and the subs TextView, so its
            // subscription handling starts from the number already on screen.
            ch.searchSubButton.setupSubscription(
                activity,
                item.id,
                ch.searchChannelSubs,
                subCount,
                item.isSubscribed,
                true
            )
        }
        binding.playlistRowBinding?.let { pl ->
            ImageHelper.loadImage(item.thumbnail, pl.playlistThumbnail)
            pl.videoCount.setText(item.videosCount.toString())
            pl.playlistTitle.setText(item.title)
            pl.playlistDescription.setText(item.channelName)
            pl.rootView.setOnClickListener {
                (activity as MainActivity).altRemoveSearchFocus()
                // Navigation uses the row's own context rather than the activity; the final false
                // argument is passed through to navigatePlaylist.
                NavigationHelper.navigatePlaylist(holder.playlistRowBinding?.root?.context!!, item.id.toString(), false)
            }
            pl.rootView.setOnLongClickListener {
                setPlaylistOptions(item.id.toString(), item.title ?: "")
                return@setOnLongClickListener true
            }
            pl.plMoreOptions.setOnClickListener {
                setPlaylistOptions(item.id.toString(), item.title ?: "")
            }
        }
        // Film, episode and series rows use the horizontal thumbnail and differ only in where a
        // tap leads.
        binding.movieRowYBinding?.let { mv ->
            ImageHelper.loadImage(item.horizontalThumbnail, mv.imageView)
            mv.title.setText(item.title)
            mv.description.setText(item.description)
            mv.rootView.setOnClickListener {
                (activity as MainActivity).altRemoveSearchFocus()
                val epg = item
                // Episodes start playback directly with their source list; films and series open a
                // description screen keyed by id and type.
                if (epg.type == "episode")
                    NavigationHelper.navigateVideo(
                        context = activity, id = epg.id,
                        contentType = epg.type,
                        sourceList = epg.source, videoTitle = epg.title,
                        viewCount = epg.viewsCount, thumbnail = epg.thumbnail
                    )
                else
                    NavigationHelper.navigateFilmDesc(activity, epg.id, epg.type)
            }
            // 4K is checked first, so an item listing both 4K and 2K is labelled 4K.
            val quality = when {
                item?.qualities?.contains("4K") == true -> "4K"
                item?.qualities?.contains("2K") == true -> "2K"
                else -> null
            }
            val text = quality ?: ""
            mv.qualityTextView.apply {
                setText(text)
                // With no 4K or 2K quality the label is hidden, which also clears any badge left
                // on a recycled row.
                visibility = if (quality != null) View.VISIBLE else View.GONE
            }
            // The text colour also sets the surrounding card's stroke, so the badge border matches
            // its label; black applies only while the badge is hidden.
            val color = when (quality) {
                "4K" -> ContextCompat.getColor(mv.qualityTextView.context, R.color.yt_yellow)
                "2K" -> ContextCompat.getColor(mv.qualityTextView.context, R.color.text_color_white)
                else -> Color.BLACK
            }
            mv.qualityTextView.setTextColor(color)
            (mv.qualityTextView.parent as? MaterialCardView)?.let { card ->
                card.setStrokeColor(color)
            }
            // A missing age renders as "0+".
            mv.ageTextView.text = "${item.age ?: '0'}+"
        }
    }
    /**
     * The sheet is tagged with its class name, and the check on that tag skips a new sheet while
     * one is already attached, so repeated taps do not stack duplicates.
     */
    fun setChannelOptions(channelId: String, channelName:String) {
        val sheet = ChannelOptionsBottomSheet().apply {
            arguments = bundleOf("channelId" to channelId, "channelName" to channelName)
        }
        val tag = ChannelOptionsBottomSheet::class.java.name
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
            sheet.show(activity.supportFragmentManager, tag)
        }
    }
    fun setPlaylistOptions(playlistId: String, playlistTitle:String) {
        val sheet = PlaylistOptionsBottomSheet().apply {
            // The title is passed under the key "playlistName", which the playlist sheet reads as
            // its arguments.
            arguments = bundleOf("playlistId" to playlistId, "playlistName" to playlistTitle)
        }
        val tag = PlaylistOptionsBottomSheet::class.java.name
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
            sheet.show(activity.supportFragmentManager, tag)
        }
    }
    fun setVideoOptions(item: SearchItem) {
        val sheet = VideoOptionsBottomSheet().apply {
            // Unlike the other two sheets, this one receives the whole item converted by toContent
            // instead of separate id and name strings.
            arguments = bundleOf("videoItem" to item.toContent())
        }
        val tag  = VideoOptionsBottomSheet::class.java.name
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
            sheet.show(activity.supportFragmentManager, tag)
        }
    }
}
