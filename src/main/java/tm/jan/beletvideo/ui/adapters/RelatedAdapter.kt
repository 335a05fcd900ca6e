/*
 * Binds a mixed list of related items to a RecyclerView, drawing each one as a video, channel or
 * playlist row according to its type string. getItemViewType picks the row kind,
 * onCreateViewHolder inflates the matching layout into a VideosViewHolder and sets only that
 * kind's binding, and onBindViewHolder fills whichever binding is non-null. Items without an id
 * collapse to an invisible zero-size row, and hiddenRowParams keeps the collapsed view's real
 * layout params so a recycled view can be restored. Taps navigate through NavigationHelper, while
 * long presses and menu buttons open one options bottom sheet per kind in the activity's fragment
 * manager.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import tm.jan.beletvideo.extensions.setFormattedDuration
import com.alderia.R

import tm.jan.beletvideo.api.model.TrendingItem
import tm.jan.beletvideo.databinding.ChannelRowBinding
import tm.jan.beletvideo.databinding.PlaylistsRowYBinding
import tm.jan.beletvideo.databinding.TrendingRowBinding
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet
import tm.jan.beletvideo.util.TextUtil

class RelatedAdapter(val activity: FragmentActivity, val streamItems: ArrayList<TrendingItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Real layout params of item views that are currently collapsed for an id-less item, keyed by
     * the view itself. An entry exists only while its view is hidden, so its presence tells a
     * later rebind to undo the collapse.
     */
    private val hiddenRowParams = HashMap<View, ViewGroup.LayoutParams?>()

    override fun getItemCount() = streamItems.size

    /**
     * Maps the item's type string to the view type that onCreateViewHolder switches on; any other
     * value falls back to 0 and is drawn as a video row.
     */
    override fun getItemViewType(i: Int) =
        when (streamItems[i].type) {
            "video" -> 0
            "channel" -> 1
            "playlist" -> 2
            else -> 0
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder as a VideosViewHolder, so this cast holds;
        // which of its three bindings is set decides what gets filled below.
        holder as VideosViewHolder
        val s = streamItems[position]
        // An item without an id is hidden rather than removed: its view gets GONE and 0 by 0
        // params, and the function returns before any binding is touched.
        if (s.id == null) {
            holder.itemView.apply {
                // getOrPut stores the params only the first time, so rebinding an already hidden
                // view to another id-less item does not replace the real params with the 0 by 0
                // ones.
                hiddenRowParams.getOrPut(this) { layoutParams }
                visibility = View.GONE
                layoutParams = RecyclerView.LayoutParams(0, 0)
            }
            return
        }
        // Recycled views keep their hidden state; e.g. a view collapsed for an id-less item and
        // later reused for an item with an id gets its saved params back and becomes VISIBLE,
        // otherwise it would stay invisible.
        if (hiddenRowParams.containsKey(holder.itemView)) {
            holder.itemView.apply {
                hiddenRowParams.remove(this)?.let { layoutParams = it }
                visibility = View.VISIBLE
            }
        }

        // Prepare data every rebind
        holder.trendingRowBinding?.let { holderTrending ->
            holderTrending.apply {
                ImageHelper.loadImage(s.thumbnail, thumbnail)
                ImageHelper.loadImage(s.channelAvatarUrl, channelImage)
                thumbnailDuration.setFormattedDuration(s.duration ?: 0L)

                textViewTitle.text = s.title
                textViewChannel.text = Localization.concatenateInfos(
                    Localization.shortViewCount(
                        rootView.context,
                        s.viewsCount,
                    ),
                    Localization.getAgeDateFromString(s.uploadedDate)
                )

                rootView.setOnClickListener {
                    NavigationHelper.navigateVideo(
                        activity,
                        id = s.id,
                        sourceList = s.source,
                        videoTitle = s.title,
                        viewCount = s.viewsCount,
                        thumbnail = s.thumbnail
                    )
                }
                // The long press and the more button open the same video options sheet; returning
                // true marks the long press as consumed.
                rootView.setOnLongClickListener {
                    setVideoOptions(s)
                    true
                }
                moreOptions.apply {
                    visibility = View.VISIBLE
                    setOnClickListener {
                        setVideoOptions(s)
                    }
                }
                // The avatar opens the uploader's channel by channelYoutubeId rather than the
                // video.
                channelImage.setOnClickListener {
                    NavigationHelper.navigateChannel(
                0,
                activity,
                s.channelYoutubeId.toString()
            )
            }
        }
    }

    holder.channelRowBinding?.let { holderChannel ->
        holderChannel.apply {
            ImageHelper.loadImage(s.thumbnail, searchChannelImage)
            // Comparing with true treats a null verified flag as unverified; verified names go
            // through TextUtil.setVerify with 0.8 as its first argument.
            searchChannelName.text = if (s.channelIsVerified == true) {
                TextUtil.setVerify(0.8, rootView.context, s.title)
            } else {
                s.title
            }
            // Shows one subscriber when the user is subscribed but the count reads 0, so the
            // user's own subscription is counted; e.g. isSubscribed true with 0 gives 1, while a
            // null count stays null because null is not 0L.
            val subCount: Long? = if (s.isSubscribed == true && s.subscribersCount == 0L) 1L else s.subscribersCount
            rootView.context.also {
                searchChannelSubs.text = Localization.shortSubscriberCount(it, subCount)
            }

            // Channel rows carry the channel's own id in s.id, so this navigates with it, whereas
            // video and playlist rows use channelYoutubeId.
            rootView.setOnClickListener {
                NavigationHelper.navigateChannel(
                    0,
                    activity,
                    s.id
                )
            }
            rootView.setOnLongClickListener {
                setChannelOptions(s.id.toString(), s.channelName ?: "")
                true
            }
            chMoreOptions.setOnClickListener {
                setChannelOptions(s.id.toString(), s.channelName ?: "")
            }

            // The button receives the subscriber text view and the same adjusted subCount shown in
            // it, so both start from matching values.
            searchSubButton.setupSubscription(
                    activity,
                    s.id,
                    searchChannelSubs,
                    subCount,
                    s.isSubscribed,
                    true,
                    false,
                    false,
                    false,
                    null
            )
        }
    }

        holder.playlistRowBinding?.let { holderPl ->
            holderPl.apply {
                // holder.playlistRowBinding!! is the same binding as holderPl inside this let, so
                // it is non-null here.
                ImageHelper.loadImage(s.thumbnail, holder.playlistRowBinding!!.playlistThumbnail)
                ImageHelper.loadImage(s.channelAvatarUrl, holder.playlistRowBinding!!.plChannelAvatar)
                videoCount.text = Localization.shortVideoCount(
                    holder.playlistRowBinding!!.rootView.context,
                    s.videosCount
                )
                playlistTitleY.text = s.title
                plChannelName.text = s.channelName

                rootView.setOnClickListener {
                    NavigationHelper.navigatePlaylist(
                        holderPl.rootView.context,
                        s.id.toString(),
                        isPrivate = false
                    )
                }
                rootView.setOnLongClickListener {
                    // A null title is passed as an empty playlist name.
                    setPlaylistOptions(s.id.toString(), s.title ?: "")
                    true
                }
                plChannelAvatar.setOnClickListener {
                    NavigationHelper.navigateChannel(
                        0,
                        activity,
                        s.channelYoutubeId.toString()
                    )
                }

                moreOptionsY.setOnClickListener {
                    setPlaylistOptions(s.id.toString(), s.title ?: "")
                }
            }
        }
    }

    /**
     * Builds a VideosViewHolder for every view type and stores the binding only in the field for
     * that type, leaving the other two null so onBindViewHolder fills just one kind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (i) {
            0 -> {
                // The video row uses the binding's two-argument inflate, while the channel and
                // playlist rows inflate with attachToRoot false and then bind.
                val trendingRowBinding = TrendingRowBinding.inflate(inflater, parent)
                val videosViewHolder = VideosViewHolder(trendingRowBinding.rootView)
                videosViewHolder.trendingRowBinding = trendingRowBinding
                videosViewHolder
            }
            1 -> {
                val channelRowBinding =
                    ChannelRowBinding.bind(inflater.inflate(R.layout.channel_row, parent, false))
                val channelViewHolder = VideosViewHolder(channelRowBinding.rootView)
                channelViewHolder.channelRowBinding = channelRowBinding
                channelViewHolder
            }
            2 -> {
                val playlistRowBinding =
                    PlaylistsRowYBinding.bind(inflater.inflate(R.layout.playlists_row_y, parent, false))
                val playlistsViewHolder = VideosViewHolder(playlistRowBinding.rootView)
                playlistsViewHolder.playlistRowBinding = playlistRowBinding
                playlistsViewHolder
            }
            else -> {
                // Unreachable for types from getItemViewType, which returns only 0, 1 or 2.
                throw IllegalArgumentException("Invalid type")
            }
        }
    }

    fun setChannelOptions(channelId: String, channelName: String) {
        val channelOptions = ChannelOptionsBottomSheet().apply {
            arguments = bundleOf(
                "channelId" to channelId,
                "channelName" to channelName
            )
        }
        // The sheet is tagged with its class name and shown only when no fragment with that tag is
        // already in the activity's fragment manager, so a double tap does not stack two sheets;
        // the playlist and video sheets use the same check.
        if (activity.supportFragmentManager.findFragmentByTag(ChannelOptionsBottomSheet::class.java.name) == null) {
            channelOptions.show(
                activity.supportFragmentManager,
                ChannelOptionsBottomSheet::class.java.name
            )
        }
    }

    fun setPlaylistOptions(playlistId: String, playlistName: String) {
        val playlistOptions = PlaylistOptionsBottomSheet().apply {
            arguments = bundleOf(
                "playlistId" to playlistId,
                "playlistName" to playlistName
            )
        }
        if (activity.supportFragmentManager.findFragmentByTag(PlaylistOptionsBottomSheet::class.java.name) == null) {
            playlistOptions.show(
                activity.supportFragmentManager,
                PlaylistOptionsBottomSheet::class.java.name
            )
        }
    }

    /**
     * Unlike the channel and playlist sheets, the video sheet gets the whole item, converted by
     * toContent, as its single argument.
     */
    fun setVideoOptions(item: TrendingItem) {
        val videoOptions = VideoOptionsBottomSheet().apply {
            arguments = bundleOf(
                "videoItem" to item.toContent()
            )
        }
        if (activity.supportFragmentManager.findFragmentByTag(VideoOptionsBottomSheet::class.java.name) == null) {
            videoOptions.show(
                activity.supportFragmentManager,
                VideoOptionsBottomSheet::class.java.name
            )
        }
    }
}
