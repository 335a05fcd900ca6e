/*
 * Shows paged Content items in a RecyclerView, using one of several row or grid layouts picked by
 * the viewMode given at construction. onCreateViewHolder inflates the binding for that mode and
 * stores it on a ContentsViewHolder. onBindViewHolder then tries each binding property in turn and
 * fills only the one that creation set. Taps navigate through NavigationHelper, while long taps or
 * more-options buttons open VideoOptionsBottomSheet via setVideoOptions. In TRENDING mode, a
 * result from that sheet triggers a network reaction call in removeFromLiked, followed by
 * refresh() of the paged list.
 */
package tm.jan.beletvideo.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.extensions.setFormattedDuration
import com.google.android.material.card.MaterialCardView
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Season
import tm.jan.beletvideo.databinding.EpisodeXBinding
import tm.jan.beletvideo.databinding.MovieGridBinding
import tm.jan.beletvideo.databinding.MovieRowXBinding
import tm.jan.beletvideo.databinding.TrendingRowBinding
import tm.jan.beletvideo.databinding.VideoRowBinding
import tm.jan.beletvideo.databinding.VideoRowChannelBinding
import tm.jan.beletvideo.extensions.setWatchTimeLength
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter.Companion.ViewMode
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet
import timber.log.Timber

/**
 * The activity supplies the fragment manager for bottom sheets and the context for navigation.
 * channelAvatar is a fallback image URL, used only by the trending row when an item has no avatar
 * of its own.
 */
class ContentsAdapter(
    private val activity: FragmentActivity,
    private val viewMode: ViewMode = ViewMode.TRENDING,
    private val channelAvatar: String? = null
) : PagingDataAdapter<Content, RecyclerView.ViewHolder>(CONTENT_COMPARATOR) {

    /**
     * Nothing else assigns this, so navigateVideo always gets null seasons from this adapter.
     */
    private val seasons: List<Season>? = null

    companion object {
        /**
         * Items match by id, and their contents match by Content's equals. An item whose id stays
         * the same but whose fields change is rebound in place instead of being removed and
         * re-inserted.
         */
        private val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<Content>() {
            override fun areItemsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: Content, newItem: Content): Boolean =
                oldItem == newItem
        }

        /**
         * Picks the layout in onCreateViewHolder. Only TRENDING changes what setVideoOptions does.
         */
        enum class ViewMode {
            HISTORY, LIKED_VIDEO, CHANNEL_VIDEO, TRENDING, MOVIE, EPISODE, RELATED
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every holder built by onCreateViewHolder is a ContentsViewHolder; any other holder type
        // would throw here.
        holder as ContentsViewHolder
        // A null item, such as a paging placeholder, skips binding entirely, so the recycled view
        // keeps whatever it showed before.
        val item = getItem(position) ?: return
        // Index 0 is the 4K badge and index 1 the 2K badge. The null at index 2 means no badge,
        // which hides the quality view.
        val moviePreviewTexts = arrayListOf("4K", "2K", null)
        val defaultCardStrokeColor = Color.BLACK
        val steamTextColor = R.color.text_color_white
        val premiumTextColor = R.color.yt_yellow

        holder.trendingRowBinding?.apply {
            ImageHelper.loadImage(item.thumbnail, thumbnail)
            // The item's own avatar wins; otherwise the adapter-wide channelAvatar is used. Both
            // may be null.
            val avatarUrl = item.channelAvatarUrl ?: channelAvatar
            ImageHelper.loadImage(avatarUrl, channelImage)
            textViewTitle.text = item.title
            // Joins channel name, short view count and upload age into one line. A missing channel
            // name becomes an empty string rather than null.
            val infoText = Localization.concatenateInfos(item.channelName ?: "", Localization.shortViewCount(rootView.context, item.viewsCount), Localization.getAgeDateFromString(item.uploadedDate))
            textViewChannel.text = infoText
            // A missing duration is formatted as 0.
            thumbnailDuration.setFormattedDuration(item.duration ?: 0L)
            channelImage.setOnClickListener {
                NavigationHelper.navigateChannel(0, activity, item.channelYoutubeId)
            }
            rootView.setOnClickListener {
                NavigationHelper.navigateVideo(context = activity, id = item.id, sourceList = item.source, videoTitle = item.title, viewCount = item.viewsCount, thumbnail = item.thumbnail)
            }
            // Returning true consumes the long press, so the click listener does not also fire.
            rootView.setOnLongClickListener {
                setVideoOptions(item)
                true
            }
            moreOptions.setOnClickListener {
                setVideoOptions(item)
            }

            // Progress is shown only when the item has both an id and a watched time.
            // setWatchTimeLength decides watchProgress visibility from watched time and duration.
            if (item.id != null && item.watchedTime != null) {
                val duration = item.duration ?: 0L
                watchProgress.setWatchTimeLength(item.watchedTime, duration)
                // This must run after setWatchTimeLength, because the background simply copies
                // whatever visibility the progress bar ended up with.
                watchProgressBg.visibility = if (watchProgress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                // Both views are hidden explicitly so that a recycled row does not keep the
                // previous item's progress.
                watchProgress.visibility = View.GONE
                watchProgressBg.visibility = View.GONE
            }
        }

        holder.movieGridBinding?.apply {
            ImageHelper.loadImage(item.verticalThumbnail, imageView)
            title.text = item.title

            rootView.setOnClickListener {
                NavigationHelper.navigateFilmDesc(activity, item.id, item.contentType)
            }

            // Null qualities give null, which hides the badge. "4K" is checked first, so qualities
            // containing both "4K" and "2K" yield "4K".
            val qualityText = item.qualities?.let {
                when {
                    it.contains("4K") -> moviePreviewTexts[0]
                    it.contains("2K") -> moviePreviewTexts[1]
                    else -> moviePreviewTexts[2]
                }
            }

            qualityTextView.apply {
                text = qualityText. orEmpty()
                isVisible = qualityText != null
                // 4K uses premiumTextColor, 2K uses steamTextColor, and anything else falls to
                // black. That fallback only ever reaches a hidden view, since qualityText is
                // non-null only for the two badges.
                setTextColor(
                    when(qualityText) {
                        moviePreviewTexts[0] -> ContextCompat.getColor(context, premiumTextColor)
                        moviePreviewTexts[1] -> ContextCompat.getColor(context, steamTextColor)
                        else -> defaultCardStrokeColor
                    }
                )
                (qualityTextView.parent as? MaterialCardView)?.strokeColor = currentTextColor
            }

            // The age card is always shown in the grid, whereas the related row hides it when age
            // is null.
            ageCardView.isVisible = true
            // The age is formatted through the R.string.age resource instead of the "N+" string
            // the related row builds.
            ageTextView.text = ageTextView.context.getString(R.string.age, item.age)

            // Only an exact 0 hides the card; a null episodesCount also passes this check and
            // shows it.
            if (item.episodesCount != 0) {
                episodeCountCardView.isVisible = true
                episodeCount.text = episodeCount.context.getString(R.string.episode_count, item.episodesCount)
            } else {
                episodeCountCardView.isVisible = false
            }

            // Premium takes precedence over price. For example, a premium item with price 5 shows
            // the subs label, not the amount.
            val isMoviePremium = item.isPremium == true
            contentPreview.apply {
                when {
                    isMoviePremium -> {
                        isVisible = true
                        text = context.getString(R.string.subs)
                        backgroundTintList = ContextCompat.getColorStateList(context, R.color.primary_def)
                    }

                    (item.price ?: 0) > 0 -> {
                        isVisible = true
                        text = context.getString(R.string.trans_amount, item.price)
                        backgroundTintList = ContextCompat.getColorStateList(context, premiumTextColor)
                    }

                    else -> {
                        // Hidden explicitly so a recycled cell does not show a stale premium or
                        // price label.
                        isVisible = false
                    }
                }
            }
        }

        // Row used for HISTORY and LIKED_VIDEO. Unlike the trending row, its info line leaves out
        // the channel name, which has its own view.
        holder.videoRowBinding?.apply {
            ImageHelper.loadImage(item.thumbnail, thumbnail)
            videoTitle.text = item.title
            channelTitle.text = item.channelName
            val infoText = Localization.concatenateInfos(Localization.shortViewCount(rootView.context, item.viewsCount), Localization.getAgeDateFromString(item.uploadedDate))
            videoInfo.text = infoText
            thumbnailDuration.setFormattedDuration(item.duration ?: 0L)
            rootView.setOnClickListener {
                NavigationHelper.navigateVideo(context = activity, id = item.id, sourceList = item.source, videoTitle = item.title, viewCount = item.viewsCount, thumbnail = item.thumbnail)
            }

            rootView.setOnLongClickListener {
                setVideoOptions(item)
                true
            }
            // Visibility is set on every bind, so the button is visible whatever state the
            // recycled view was in.
            moreOptions.visibility = View.VISIBLE

            moreOptions.setOnClickListener {
                setVideoOptions(item)
            }

            if (item.id != null && item.watchedTime != null) {
                val duration = item.duration ?: 0L
                watchProgress.setWatchTimeLength(item.watchedTime, duration)
                watchProgressBg.visibility = if (watchProgress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                watchProgress.visibility = View.GONE
                watchProgressBg.visibility = View.GONE
            }
        }

        holder.videoRowChannelBinding?.apply {
            videoTitleCh.text = item.title
            // Films and series hide the view-count and age line; any other contentType, including
            // null, shows it.
            if (item.contentType != "film" && item.contentType != "series") {
                videoInfoCh.visibility = View.VISIBLE
                val infoText = Localization.concatenateInfos(Localization.shortViewCount(rootView.context, item.viewsCount), Localization.getAgeDateFromString(item.uploadedDate))
                videoInfoCh.text = infoText
            } else {
                videoInfoCh.visibility = View.GONE
            }
            thumbDurationCh.setFormattedDuration(item.duration ?: 0L)
            ImageHelper.loadImage(item.thumbnail, thumbnailCh)

            rootView.setOnClickListener {
                // Unlike the trending and video rows, this passes contentType and seasons to
                // navigateVideo.
                NavigationHelper.navigateVideo(context = activity, id = item.id, contentType = item.contentType, sourceList = item.source, videoTitle = item.title, viewCount = item.viewsCount, thumbnail = item.thumbnail, seasons = seasons)
            }

            rootView.setOnLongClickListener {
                setVideoOptions(item)
                true
            }
            moreOptionsCh.visibility = View.VISIBLE

            moreOptionsCh.setOnClickListener {
                setVideoOptions(item)
            }

            if (item.id != null && item.watchedTime != null) {
                val duration = item.duration ?: 0L
                watchProgress.setWatchTimeLength(item.watchedTime, duration)
                watchProgressBg.visibility = if (watchProgress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                watchProgress.visibility = View.GONE
                watchProgressBg.visibility = View.GONE
            }
        }

        // Episode rows have no more-options button; the sheet opens only on a long press.
        holder.episodesBinding?.apply {
            ImageHelper.loadImage(item.thumbnail, thumbnail)
            title.text = item.title
            thumbnailDuration.setFormattedDuration(item.duration ?: 0L)

            rootView.setOnClickListener {
                NavigationHelper.navigateVideo(context = activity, id = item.id, contentType = item.contentType, sourceList = item.source, videoTitle = item.title, viewCount = item.viewsCount, thumbnail = item.thumbnail, seasons = seasons)
            }

            rootView.setOnLongClickListener {
                setVideoOptions(item)
                true
            }

            if (item.id != null && item.watchedTime != null) {
                val duration = item.duration ?: 0L
                watchProgress.setWatchTimeLength(item.watchedTime, duration)
                watchProgressBg.visibility = if (watchProgress.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            } else {
                watchProgress.visibility = View.GONE
                watchProgressBg.visibility = View.GONE
            }

        }

        // Related rows open the film description screen rather than the player, like the movie
        // grid.
        holder.relatedRowBinding?.apply {
            ImageHelper.loadImage(item.thumbnail, imageView)
            movieTitle.text = item.title

            rootView.setOnClickListener {
                NavigationHelper.navigateFilmDesc(activity, item.id, item.contentType)
            }

            val qualityText = item.qualities?.let {
                when {
                    it.contains("4K") -> moviePreviewTexts[0]
                    it.contains("2K") -> moviePreviewTexts[1]
                    else -> moviePreviewTexts[2]
                }
            }

            qualityTextView.apply {
                text = qualityText. orEmpty()
                isVisible = qualityText != null
                setTextColor(
                    when(qualityText) {
                        moviePreviewTexts[0] -> ContextCompat.getColor(context, premiumTextColor)
                        moviePreviewTexts[1] -> ContextCompat.getColor(context, steamTextColor)
                        else -> 0
                    }
                )
                (qualityTextView.parent as? MaterialCardView)?.strokeColor = currentTextColor
            }

            // apply returns the non-null age, so the run branch executes only when age is null. An
            // age of 16 is shown as "16+".
            item.age?.apply {
                ageCardView.visibility = View.VISIBLE
                ageTextView.text = "$this+"
            } ?: run {
                ageCardView.visibility = View.GONE
            }

            when {
                // Films never show an episode count. Other types show the card, but inside it the
                // count text is hidden when episodesCount is null.
                item.contentType == "film" -> {
                    episodeCountCardView.visibility = View.GONE
                }

                else -> {
                    episodeCountCardView.visibility = View.VISIBLE
                    episodeCount.apply {
                        visibility = if (item.episodesCount != null) View.VISIBLE else View.GONE
                        text = context.getString(R.string.episode_count, item.episodesCount)
                    }
                }
            }

        }
    }

    /**
     * viewType is ignored: the layout comes only from viewMode, so every item in one adapter uses
     * the same layout. Each branch sets exactly one binding property, which is the one
     * onBindViewHolder later finds non-null.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewMode) {
            in listOf(ViewMode.TRENDING) -> {
                val binding = TrendingRowBinding.inflate(inflater, parent)
                ContentsViewHolder(binding.rootView).apply {
                    trendingRowBinding = binding
                }
            }
            in listOf(ViewMode.HISTORY, ViewMode.LIKED_VIDEO) -> {
                val binding = VideoRowBinding.bind(inflater.inflate(R.layout.video_row, parent, false))
                ContentsViewHolder(binding.rootView).apply {
                    videoRowBinding = binding
                }
            }
            in listOf(ViewMode.CHANNEL_VIDEO) -> {
                val binding = VideoRowChannelBinding.bind(inflater.inflate(R.layout.video_row_channel, parent, false))
                ContentsViewHolder(binding.rootView).apply {
                    videoRowChannelBinding = binding
                }
            }
            in listOf(ViewMode.MOVIE) -> {
                val binding = MovieGridBinding.bind(inflater.inflate(R.layout.movie_grid, parent, false))
                ContentsViewHolder(binding.rootView).apply {
                    movieGridBinding = binding
                }
            }
            in listOf(ViewMode.EPISODE) -> {
                val binding = EpisodeXBinding.bind(inflater.inflate(R.layout.episode_x, parent, false))
                ContentsViewHolder(binding.rootView).apply {
                    episodesBinding = binding
                }
            }
            // Every ViewMode value is matched above, so the else branch exists only because the
            // in-list checks do not make the when exhaustive.
            ViewMode.RELATED -> {
                val binding = MovieRowXBinding.bind(inflater.inflate(R.layout.movie_row_x, parent, false))
                ContentsViewHolder(binding.rootView).apply {
                    relatedRowBinding = binding
                }
            }
            else -> {
                val binding = TrendingRowBinding.inflate(inflater, parent)
                ContentsViewHolder(binding.rootView).apply {
                    trendingRowBinding = binding
                }
            }
        }
    }

    /**
     * In TRENDING mode, a listener for the sheet's request key is registered on the activity and
     * tied to its lifecycle. FragmentManager keeps one listener per key, so each call replaces the
     * previous one; any result then calls removeFromLiked with the most recently opened item,
     * ignoring the result bundle. That mode also marks the sheet as editable.
     */
    private fun setVideoOptions(content: Content) {
        val bottomSheet: VideoOptionsBottomSheet = when (viewMode) {
            ViewMode.TRENDING -> {
                activity.supportFragmentManager.setFragmentResultListener(
                    "video_options_sheet_request_key", activity
                ) { _, _ ->
                    removeFromLiked(content.id ?: "")
                }

                VideoOptionsBottomSheet().apply {
                    arguments = bundleOf("videoItem" to content, "isEditable" to true)
                }
            }

            else -> {
                VideoOptionsBottomSheet().apply {
                    arguments = bundleOf("videoItem" to content)
                }
            }
        }

        // Using the class name as the tag and checking for an existing fragment stops rapid taps
        // from stacking several sheets.
        val tag = VideoOptionsBottomSheet::class.java.name
        if (activity.supportFragmentManager.findFragmentByTag(tag) == null) {
            bottomSheet.show(activity.supportFragmentManager, tag)
        }
    }

    /**
     * Sends a "like" reaction for the video on the IO dispatcher in a new, unscoped coroutine. It
     * is not cancelled with the activity or the adapter.
     */
    private fun removeFromLiked(videoId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                RetrofitInstance.beletService.reactionByUser(videoId, "like")
            } catch (e: Exception) {
                activity.toastFromMainDispatcher(R.string.error)
                Timber.e("Exception, $e")
                return@launch
            }

            // refresh() reloads the paged data from its source, so the list reflects the changed
            // reaction. It is called on the main dispatcher, because adapter methods belong on the
            // UI thread.
            withContext(Dispatchers.Main) {
                refresh()
            }
        }
    }
}
