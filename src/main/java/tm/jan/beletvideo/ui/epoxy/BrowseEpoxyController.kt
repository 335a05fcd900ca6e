/*
 * Turns paged BrowseUiModel entries into Epoxy models for a browse list. A Carousel entry becomes
 * a horizontal carousel whose children are chosen by each content item's type string, a Trending
 * entry becomes a single full row chosen the same way, and a CarouselHeader becomes a title row.
 * The nested data-class models bind one layout each through view binding, filling text and images
 * from the item and wiring clicks to NavigationHelper. Long presses and more buttons open option
 * bottom sheets on the activity's supportFragmentManager, most of them only when no sheet with the
 * same tag is already attached. A null item or an unhandled type string throws rather than
 * producing a placeholder, and the optional onSubscribed callback is forwarded only to event
 * models inside carousels.
 */
package tm.jan.beletvideo.ui.epoxy

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyModel
import tm.jan.beletvideo.extensions.setFormattedDuration
import com.alderia.R
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.SportItem
import tm.jan.beletvideo.api.model.TrendingItem
import tm.jan.beletvideo.databinding.CarouselTitleBinding
import tm.jan.beletvideo.databinding.ChannelRowBinding
import tm.jan.beletvideo.databinding.ChannelRowXBinding
import tm.jan.beletvideo.databinding.EventRowCarouselBinding
import tm.jan.beletvideo.databinding.PlaylistsCarouselXBinding
import tm.jan.beletvideo.databinding.PlaylistsRowYBinding
import tm.jan.beletvideo.databinding.TournamentCarouselBinding
import tm.jan.beletvideo.databinding.TrendingRowBinding
import tm.jan.beletvideo.databinding.TrendingRowXBinding
import tm.jan.beletvideo.extensions.blackAndWhite
import tm.jan.beletvideo.extensions.isNullOrZero
import tm.jan.beletvideo.extensions.setWatchTimeLength
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.CarouselOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.EventOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet
import tm.jan.beletvideo.ui.stateModel.BrowseUiModel
import tm.jan.beletvideo.util.TextUtil

/**
 * The activity is handed to each row model so clicks can navigate and show bottom sheets.
 * onSubscribed is only passed on to event models built inside carousels.
 */
class BrowseEpoxyController(
    activity: FragmentActivity,
    private val onSubscribed: (() -> Unit)? = null
) : BasePagingController<BrowseUiModel>(activity) {
    /**
     * Builds the model for the entry at pos. Every id built here ends with pos, so the same entity
     * shown at two positions still gets two different ids.
     */
    override fun buildItemModel(
        pos: Int,
        item: BrowseUiModel?
    ): EpoxyModel<*> {
        // The when covers the three BrowseUiModel kinds plus null; only null throws at this level,
        // and unknown type strings throw further down.
        return when (item) {
            is BrowseUiModel.Carousel -> {
                // One carousel per Carousel entry, with one child model per content item; null
                // content gives an empty carousel rather than an error.
                CarouselNoSnapModel_().apply {
                    id("carousel_$pos")
                    // Child models are built in content order, and an item whose type is not one
                    // of the five handled strings makes the whole build throw.
                    models(
                        item.carousel.content?.map { carouselItem ->
                            when (carouselItem.type) {
                                "channel" -> {
                                    // Channel, playlist and video children read youtubeEntity,
                                    // while tournament and event children read sportEntity; the
                                    // entity may be null and is passed on unchanged.
                                    ChannelXEpoxyModel(
                                        activity,
                                        carouselItem.youtubeEntity
                                    ).id("channels_${carouselItem.youtubeEntity?.id}_$pos")
                                }

                                "playlist" -> {
                                    PlaylistXEpoxyModel(
                                        activity,
                                        carouselItem.youtubeEntity
                                    ).id("playlists_${carouselItem.youtubeEntity?.id}_$pos")
                                }

                                "video" -> {
                                    // Each video child also gets the carousel title and every
                                    // video item of the same carousel converted to Content, in
                                    // carousel order, skipping items without a youtubeEntity. For
                                    // content [video A, channel B, video C], both A and C receive
                                    // the list [A, C].
                                    VideoXEpoxyModel(
                                        activity,
                                        carouselItem.youtubeEntity,
                                        ArrayList(
                                            item.carousel.content.orEmpty()
                                                .filter { it.type == "video" }
                                                .mapNotNull { videoItem ->
                                                    videoItem.youtubeEntity?.toContent()
                                                }
                                        ),
                                        item.carousel.title
                                    ).id("videos_${carouselItem.youtubeEntity?.id}_$pos")
                                }

                                "tournament" -> {
                                    TournamentEpoxyModel(
                                        activity,
                                        carouselItem.sportEntity
                                    ).id("channels_${carouselItem.sportEntity?.eventId}_$pos")
                                }

                                "event" -> {
                                    // Only event children get onSubscribed; they keep it so a
                                    // result listener can reach it later.
                                    EventEpoxyModel(
                                        activity,
                                        carouselItem.sportEntity,
                                        onSubscribed
                                    ).id("channels_${carouselItem.sportEntity?.eventId}_$pos")
                                }

                                else -> throw Exception("The model item is null")
                            }
                        } ?: emptyList()
                    )
                }
            }

            null -> throw Exception("The model item is null")
            is BrowseUiModel.Trending -> {
                // A Trending entry becomes one row chosen by the trending item's own type, so the
                // same TrendingItem class drives video, channel and playlist rows.
                when (item.trending.type) {
                    "video" -> {
                        VideoEpoxyModel(activity, item.trending).id("video_${item.trending.id}_$pos")
                    }

                    "channel" -> {
                        ChannelEpoxyModel(
                            activity,
                            item.trending
                        ).id("channel_${item.trending.id}_$pos")
                    }

                    "playlist" -> {
                        PlaylistEpoxyModel(
                            activity,
                            item.trending
                        ).id("playlist_${item.trending.id}_$pos")
                    }

                    else -> {
                        throw Exception("The model item is null")
                    }
                }
            }

            is BrowseUiModel.CarouselHeader -> {
                // Header entries become a title row that spans the full width.
                CarouselTitleEpoxyModel(
                    activity,
                    item.title
                ).id("title_carousel_$pos")
            }
        }
    }

    /**
     * Full-size channel row for a trending item. As a data class its equality covers activity and
     * item, which Epoxy compares when diffing models to decide whether a row must be rebound.
     */
    data class ChannelEpoxyModel(
        val activity: FragmentActivity,
        val item: TrendingItem
    ) : ViewBindingKotlinModel<ChannelRowBinding>(R.layout.channel_row) {
        override fun ChannelRowBinding.bind() {
            val subscribedState = item.isSubscribed
            var subscribersCount = item.subscribersCount
            // The image is loaded before any text is set, so a recycled row gets the new thumbnail
            // request even when the item has no title.
            ImageHelper.loadImage(item.thumbnail, searchChannelImage)

            // channelIsVerified is nullable, and only an explicit true gives the verified-styled
            // name; null and false both show the plain title.
            val isVerified = item.channelIsVerified == true
            if (isVerified){
                searchChannelName.text = TextUtil.setVerify(0.8,rootView.context, item.title)
            } else {
                searchChannelName.text = item.title
            }

            // A subscribed user counts as at least one subscriber
            if (subscribedState == true && subscribersCount == 0L) {
                subscribersCount = 1
            }
            val subs = Localization.shortSubscriberCount(
                rootView.context,
                subscribersCount
            )
            searchChannelSubs.text = subs

            // Tapping opens the channel, and the non-null assertion on id means an item without an
            // id throws on tap.
            rootView.setOnClickListener {
                NavigationHelper.navigateChannel(
                    0,
                    activity,
                    item.id!!
                )
            }
            // Long press opens channel options with id and title. The tag lookup skips showing
            // when a sheet under that tag is already attached, so repeated presses do not stack
            // sheets. Returning true consumes the press, so the click listener does not fire as
            // well.
            rootView.setOnLongClickListener {
                val options = ChannelOptionsBottomSheet()
                options.arguments = bundleOf("channelId" to item.id, "channelName" to item.title)

                if (activity.supportFragmentManager
                        .findFragmentByTag(ChannelOptionsBottomSheet::class.java.name) == null
                ) {
                    options.show(
                        activity.supportFragmentManager,
                        ChannelOptionsBottomSheet::class.java.name
                    )
                }
                true
            }

            // The subscription button also gets the subscriber TextView and the adjusted count, so
            // it can update the shown count itself.
            searchSubButton.setupSubscription(
                activity,
                item.id,
                searchChannelSubs,
                subscribersCount,
                subscribedState
            )
        }
    }

    /**
     * Compact channel card for carousels, with the same steps as the full row but a nullable item.
     * Every read is null-safe, so a null item leaves the texts empty and skips the count
     * adjustment.
     */
    data class ChannelXEpoxyModel(
        val activity: FragmentActivity,
        val item: TrendingItem?
    ) : ViewBindingKotlinModel<ChannelRowXBinding>(R.layout.channel_row_x) {
        override fun ChannelRowXBinding.bind() {
            val subscribedState = item?.isSubscribed
            var subscribersCount = item?.subscribersCount
            ImageHelper.loadImage(item?.thumbnail, channelAvatarX)

            val isVerified = item?.channelIsVerified == true
            if (isVerified) {
                channelNameX.text =
                    TextUtil.setVerify(0.8, rootView.context, item?.title)
            } else {
                channelNameX.text = item?.title
            }

            // A subscribed user counts as at least one subscriber
            if (subscribedState == true && subscribersCount == 0L) {
                subscribersCount = 1
            }
            val subs = Localization.shortSubscriberCount(
                rootView.context,
                subscribersCount
            )
            channelSubX.text = subs

            // The id!! after a safe call throws on tap when either the item or its id is null.
            rootView.setOnClickListener {
                NavigationHelper.navigateChannel(
                    0,
                    activity,
                    item?.id!!
                )
            }
            rootView.setOnLongClickListener {
                val options = ChannelOptionsBottomSheet()
                // The bundle may carry null values here, since both the id and the title come
                // through safe calls.
                options.arguments = bundleOf("channelId" to item?.id, "channelName" to item?.title)

                if (activity.supportFragmentManager
                        .findFragmentByTag(ChannelOptionsBottomSheet::class.java.name) == null
                ) {
                    options.show(
                        activity.supportFragmentManager,
                        ChannelOptionsBottomSheet::class.java.name
                    )
                }
                true
            }

            // Gets the card's own subscriber TextView and the adjusted count, the same hand-off as
            // the full channel row.
            carouselSubscribe.setupSubscription(
                activity,
                item?.id,
                channelSubX,
                subscribersCount,
                subscribedState
            )
        }
    }

    /**
     * Event card for carousels. bind never reads onSubscribed; it is kept as a field so
     * EventEpoxyModelResultListener can invoke it, and it also takes part in data-class equality.
     */
    data class EventEpoxyModel(
        val activity: FragmentActivity,
        val item: SportItem?,
        val onSubscribed: (() -> Unit)?
    ) : ViewBindingKotlinModel<EventRowCarouselBinding>(R.layout.event_row_carousel) {
        override fun EventRowCarouselBinding.bind() {
            // The thumbnail request is made for every status, including canceled events, before
            // the status styling is applied.
            val thumbnail = item?.thumbnail
            ImageHelper.loadImage(thumbnail, evThumbnail)
            evTitle.text = item?.title
            // The icon and options button are made visible and the color filter is cleared before
            // the status switch. The fallback branch hides them and may apply blackAndWhite, and a
            // recycled view would otherwise keep that state for the next event.
            evStatus.isVisible = true
            moreOptionsE.isVisible = true
            evThumbnail.clearColorFilter()

            // Live shows the live icon with the tournament and view count, and upcoming shows the
            // upcoming icon with the tournament and start time. Any other status, null included,
            // hides the icon and options and shows only the tournament title.
            when (item?.status) {
                "live" -> {
                    evStatus.setImageResource(R.drawable.ic_live)
                    evLeague.text =
                        Localization.concatenateInfos(
                            item.tournamentTitle ?: "",
                            Localization.shortWatchCount(
                                rootView.context,
                                item.views
                            )
                        )
                }

                "upcoming" -> {
                    evStatus.setImageResource(R.drawable.ic_upcoming_loc)
                    // startTime is read twice: once parsed to a timestamp for the relative day
                    // text, and once formatted as HH:mm for the clock time. Both fill the live_in
                    // string.
                    evLeague.text = Localization.concatenateInfos(
                        item.tournamentTitle ?: "",
                        Localization.dateStringToLong(item.startTime).let { timestamp ->
                            val relativeDate = Localization.formatRelativeDate(
                                rootView.context, timestamp
                            )
                            val formattedDate = Localization.getDateWithPattern(
                                item.startTime,
                                "HH:mm"
                            )
                            // Single line, lower case with a capital first letter
                            rootView.context.getString(
                                R.string.live_in,
                                relativeDate, formattedDate
                            ).replace("\n", "")
                                .lowercase().replaceFirstChar {
                                    // Only the first character is upper-cased after the whole text
                                    // has been lowercased. A formatted text "IN 2 DAYS AT 18:30"
                                    // becomes "In 2 days at 18:30".
                                    it.uppercase()
                                }
                        }
                    )
                }

                else -> {
                    evStatus.isVisible = false
                    moreOptionsE.isVisible = false
                    // Only the exact status "canceled" gets blackAndWhite; other unknown statuses
                    // keep the thumbnail that was cleared above.
                    if (item?.status == "canceled") evThumbnail.blackAndWhite()
                    evLeague.text = item?.tournamentTitle
                }
            }
            // Long press and the more button open the same event options sheet with the item
            // converted by toEvent(); a null item puts null under event_item.
            rootView.setOnLongClickListener {
                val dialog = EventOptionsBottomSheet()
                dialog.arguments = bundleOf(
                    "event_item" to item?.toEvent()
                )
                dialog.show(activity.supportFragmentManager, EventOptionsBottomSheet::class.java.name)
                true
            }
            moreOptionsE.setOnClickListener {
                val dialog = EventOptionsBottomSheet()
                dialog.arguments = bundleOf(
                    "event_item" to item?.toEvent()
                )
                dialog.show(activity.supportFragmentManager, EventOptionsBottomSheet::class.java.name)
            }
            // A tap opens the event screen, passing eventId as text.
            rootView.setOnClickListener {
                NavigationHelper.navigateEvent(activity, item?.eventId.toString())
            }
        }
    }

    /**
     * Tournament card for carousels showing the tournament thumbnail and title, a summary built
     * from the live and upcoming event counts, and a tap that opens the tournament.
     */
    data class TournamentEpoxyModel(
        val activity: FragmentActivity,
        val item: SportItem?
    ) : ViewBindingKotlinModel<TournamentCarouselBinding>(R.layout.tournament_carousel) {
        override fun TournamentCarouselBinding.bind() {
            ImageHelper.loadImage(item?.tournamentThumbnail, tourThumbnail)
            tourTitle.text = item?.tournamentTitle

            // Four branches cover every combination of isNullOrZero on the two counts. Both
            // flagged gives empty_tournament_list, only upcoming flagged gives
            // tournament_info_live with the live count, only live flagged gives tournament_info_up
            // with the upcoming count, and neither flagged gives tournament_info with both counts.
            tourInfo.text = when {
                item?.liveEventsCount.isNullOrZero() && item?.upcomingEventsCount.isNullOrZero() -> {
                    rootView.context.getString(
                        R.string.empty_tournament_list
                    )
                }
                !item?.liveEventsCount.isNullOrZero() && item?.upcomingEventsCount.isNullOrZero() -> {
                    rootView.context.getString(
                        R.string.tournament_info_live,
                        item?.liveEventsCount
                    )
                }
                item?.liveEventsCount.isNullOrZero() && !item?.upcomingEventsCount.isNullOrZero() -> {
                    rootView.context.getString(
                        R.string.tournament_info_up,
                        item?.upcomingEventsCount
                    )
                }
                else -> {
                    rootView.context.getString(
                        R.string.tournament_info,
                        item?.liveEventsCount, item?.upcomingEventsCount
                    )
                }
            }

            rootView.setOnClickListener {
                NavigationHelper.navigateTournament(activity, item?.tournamentId.toString())
            }
        }
    }

    /**
     * Compact playlist card. A tap opens the playlist, while long press and the more button both
     * go through setPlaylistOptions with the same id and title.
     */
    data class PlaylistXEpoxyModel(
        val activity: FragmentActivity,
        val item: TrendingItem?
    ) : ViewBindingKotlinModel<PlaylistsCarouselXBinding>(R.layout.playlists_carousel_x) {
        override fun PlaylistsCarouselXBinding.bind() {
            ImageHelper.loadImage(item?.thumbnail, playlistThumbnailH)
            // The video count is formatted from a possibly null videosCount and is passed on to
            // the helper unchanged.
            videoCountH.text =
                Localization.shortVideoCount(
                    rootView.context, item?.videosCount
                )
            playlistTitleH.text = item?.title
            // Only channelIsVerified == true styles the channel name as verified.
            val isVerified = item?.channelIsVerified == true
            if (isVerified) {
                plChannelH.text = TextUtil.setVerify(
                    0.7,
                    rootView.context, item?.channelName
                )
            } else {
                plChannelH.text = item?.channelName
            }

            rootView.setOnClickListener {
                NavigationHelper.navigatePlaylist(
                    rootView.context,
                    item?.id.toString(),
                    false
                )
            }

            rootView.setOnLongClickListener {
                // A null title is sent as an empty name, so the sheet always receives a String
                // under playlistName.
                setPlaylistOptions(item?.id.toString(), item?.title ?: "")
                true
            }

            moreOptionsH.setOnClickListener {
                setPlaylistOptions(item?.id.toString(), item?.title ?: "")
            }
        }

        /**
         * Puts the id and name into the sheet's arguments and shows it only when no sheet under
         * the same tag is already attached to the activity's fragment manager.
         */
        private fun setPlaylistOptions(playlistId: String, playlistName: String) {
            val options = PlaylistOptionsBottomSheet()
            options.arguments = bundleOf(
                "playlistId" to playlistId,
                "playlistName" to playlistName
            )
            if (activity.supportFragmentManager
                    .findFragmentByTag(PlaylistOptionsBottomSheet::class.java.name) == null
            ) {
                options.show(
                    activity.supportFragmentManager,
                    PlaylistOptionsBottomSheet::class.java.name
                )
            }
        }
    }

    /**
     * Full playlist row: the compact card's behaviour plus a channel avatar that opens the
     * channel. The avatar tap asserts that channelYoutubeId is non-null and throws without it.
     */
    data class PlaylistEpoxyModel(
        val activity: FragmentActivity,
        val item: TrendingItem
    ) : ViewBindingKotlinModel<PlaylistsRowYBinding>(R.layout.playlists_row_y) {
        override fun PlaylistsRowYBinding.bind() {
            ImageHelper.loadImage(item.thumbnail, playlistThumbnail)
            // The avatar comes from channelAvatarUrl, separate from the playlist thumbnail.
            ImageHelper.loadImage(item.channelAvatarUrl, plChannelAvatar)
            videoCount.text = Localization.shortVideoCount(
                rootView.context, item.videosCount
            )
            playlistTitleY.text = item.title
            val isVerified = item.channelIsVerified == true
            if (isVerified) {
                plChannelName.text = TextUtil.setVerify(
                    0.7,
                    rootView.context, item.channelName
                )
            } else {
                plChannelName.text = item.channelName
            }

            plChannelAvatar.setOnClickListener {
                NavigationHelper.navigateChannel(
                    0,
                    activity,
                    item.channelYoutubeId!!
                )
            }

            rootView.setOnClickListener {
                NavigationHelper.navigatePlaylist(
                    rootView.context,
                    item.id.toString(),
                    false
                )
            }

            rootView.setOnLongClickListener {
                setPlaylistOptions(item.id.toString(), item.title ?: "")
                true
            }

            moreOptionsY.setOnClickListener {
                setPlaylistOptions(item.id.toString(), item.title ?: "")
            }
        }

        /**
         * Same lookup-then-show as PlaylistXEpoxyModel.setPlaylistOptions, but public instead of
         * private.
         */
        fun setPlaylistOptions(playlistId: String, playlistName: String) {
            val options = PlaylistOptionsBottomSheet()
            options.arguments = bundleOf(
                "playlistId" to playlistId,
                "playlistName" to playlistName
            )
            if (activity.supportFragmentManager
                    .findFragmentByTag(PlaylistOptionsBottomSheet::class.java.name) == null
            ) {
                options.show(
                    activity.supportFragmentManager,
                    PlaylistOptionsBottomSheet::class.java.name
                )
            }
        }
    }

    /**
     * Compact video card for carousels. Besides the item, it carries the carousel's video list and
     * title, so navigateVideo receives them along with the chosen video.
     */
    data class VideoXEpoxyModel(
        val activity: FragmentActivity,
        val item: TrendingItem?,
        val videoList: ArrayList<Content>,
        val listTitle: String?
    ) : ViewBindingKotlinModel<TrendingRowXBinding>(R.layout.trending_row_x) {
        override fun TrendingRowXBinding.bind() {
            titleX.text = item?.title
            // Verified channels get the styled name with the view count and age appended through
            // altConcatenateInfos with an empty lead. Unverified ones get a single
            // concatenateInfos string led by the channel name, or an empty string when the name is
            // null.
            val isVerified = item?.channelIsVerified == true
            if (isVerified) {
                val viewCount = Localization.shortViewCount(
                    rootView.context, item?.viewsCount
                )
                val age = Localization.getAgeDateFromString(item?.uploadedDate)

                val text = Localization.altConcatenateInfos(
                    "", viewCount, age
                )

                channelX.text = TextUtil.setVerify(
                    0.7, rootView.context,
                    item?.channelName
                ).append(text)
            } else {
                channelX.text = Localization.concatenateInfos(
                    item?.channelName ?: "", Localization.shortViewCount(
                        rootView.context, item?.viewsCount
                    ), Localization.getAgeDateFromString(
                        item?.uploadedDate
                    )
                )
            }

            // A missing duration is formatted as 0 rather than left blank.
            videoDuration.setFormattedDuration(item?.duration ?: 0L)
            ImageHelper.loadImage(item?.thumbnail, thumbnailX)

            rootView.setOnClickListener {
                NavigationHelper.navigateVideo(
                    activity,
                    item?.id,
                    sourceList = item?.source,
                    videoTitle = item?.title,
                    viewCount = item?.viewsCount,
                    thumbnail = item?.thumbnail,
                    listTitle = listTitle,
                    videoList = videoList
                )
            }
            // Long press and the more button both call setVideoOptions with the same item.
            rootView.setOnLongClickListener {
                setVideoOptions(item)
                true
            }

            moreOptionsX.setOnClickListener {
                setVideoOptions(item)
            }

            // Progress appears only for an item with both an id and a watched time. The background
            // copies whatever visibility setWatchTimeLength left on the bar, and the else branch
            // hides both, so a recycled card does not keep an earlier video's progress.
            if (item?.id != null && item.watchedTime != null) {
                watchProgress.setWatchTimeLength(item.watchedTime, item.duration ?: 0L)
                watchProgressBg.isVisible = watchProgress.isVisible
            } else {
                watchProgress.isVisible = false
                watchProgressBg.isVisible = false
            }
        }

        /**
         * Sends the item as Content under videoItem, or null when the item is null, and shows the
         * sheet only when none with its tag is attached.
         */
        fun setVideoOptions(item: TrendingItem?) {
            val options = VideoOptionsBottomSheet()
            val videoItem = item?.toContent()
            options.arguments = bundleOf(
                "videoItem" to videoItem
            )

            if (activity.supportFragmentManager
                    .findFragmentByTag(VideoOptionsBottomSheet::class.java.name) == null
            ) {
                options.show(
                    activity.supportFragmentManager,
                    VideoOptionsBottomSheet::class.java.name
                )
            }
        }
    }

    /**
     * Full video row for trending lists. It binds like VideoXEpoxyModel but also loads the channel
     * avatar, lets the avatar open the channel, and starts the video without a list title or video
     * list.
     */
    data class VideoEpoxyModel(
        val activity: FragmentActivity,
        val item: TrendingItem
    ) : ViewBindingKotlinModel<TrendingRowBinding>(R.layout.trending_row) {
        override fun TrendingRowBinding.bind() {
            ImageHelper.loadImage(item.thumbnail, thumbnail)
            ImageHelper.loadImage(item.channelAvatarUrl, channelImage)
            textViewTitle.text = item.title
            val isVerified = item.channelIsVerified == true
            if (isVerified) {
                val text = Localization.altConcatenateInfos(
                    "", Localization.shortViewCount(
                        rootView.context, item.viewsCount
                    ), Localization.getAgeDateFromString(item.uploadedDate)
                )

                textViewChannel.text = TextUtil.setVerify(
                    0.7, rootView.context,
                    item.channelName
                ).append(text)
            } else {
                textViewChannel.text = Localization.concatenateInfos(
                    item.channelName ?: "", Localization.shortViewCount(
                        rootView.context, item.viewsCount
                    ), Localization.getAgeDateFromString(item.uploadedDate)
                )
            }

            thumbnailDuration.setFormattedDuration(item.duration ?: 0L)

            channelImage.setOnClickListener {
                // The avatar tap asserts that channelYoutubeId is non-null, so an item without it
                // throws on tap.
                NavigationHelper.navigateChannel(0, activity, item.channelYoutubeId!!)
            }

            rootView.setOnClickListener {
                NavigationHelper.navigateVideo(
                    activity,
                    item.id,
                    sourceList = item.source,
                    videoTitle = item.title,
                    viewCount = item.viewsCount,
                    thumbnail = item.thumbnail
                )
            }

            rootView.setOnLongClickListener {
                setVideoOptions(item)
                true
            }

            moreOptions.setOnClickListener {
                setVideoOptions(item)
            }

            // Same progress rule as the compact card: an id and a watched time are both needed,
            // otherwise the bar and its background are hidden.
            if (item.id != null && item.watchedTime != null) {
                watchProgress.setWatchTimeLength(item.watchedTime, item.duration ?: 0L)
                watchProgressBg.isVisible = watchProgress.isVisible
            } else {
                watchProgress.isVisible = false
                watchProgressBg.isVisible = false
            }
        }

        /**
         * Non-null counterpart of VideoXEpoxyModel.setVideoOptions, so the sheet always gets a
         * Content built from the item.
         */
        fun setVideoOptions(item: TrendingItem) {
            val options = VideoOptionsBottomSheet()
            val videoItem = item.toContent()
            options.arguments = bundleOf(
                "videoItem" to videoItem
            )

            if (activity.supportFragmentManager
                    .findFragmentByTag(VideoOptionsBottomSheet::class.java.name) == null
            ) {
                options.show(
                    activity.supportFragmentManager,
                    VideoOptionsBottomSheet::class.java.name
                )
            }
        }
    }

    /**
     * Carousel heading row. A null title shows the videos string, and the options button then does
     * nothing, because the sheet is only built inside title?.let.
     */
    data class CarouselTitleEpoxyModel(
        val activity: FragmentActivity,
        val title: String?
    ) : ViewBindingKotlinModel<CarouselTitleBinding>(R.layout.carousel_title) {
        override fun CarouselTitleBinding.bind() {
            // The fallback text applies only to display; the options sheet below never receives
            // it.
            titleText.text = title ?: rootView.context.getString(R.string.videos)
            optionsCr.setOnClickListener {
                title?.let { it1 ->
                    val options = CarouselOptionsBottomSheet()
                    options.arguments = bundleOf(
                        "carouselTitle" to it1
                    )

                    if (activity.supportFragmentManager
                            .findFragmentByTag(CarouselOptionsBottomSheet::class.java.name) == null
                    ) {
                        options.show(
                            activity.supportFragmentManager,
                            CarouselOptionsBottomSheet::class.java.name
                        )
                    }
                }
            }
        }

        // The title always takes the full row
        override fun getSpanSize(totalSpanCount: Int, position: Int, itemCount: Int): Int = totalSpanCount
    }
}
