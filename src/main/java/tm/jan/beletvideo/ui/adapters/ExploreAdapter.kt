/*
 * Shows an explore grid that mixes genre headings, channel cards and per-genre "more" rows,
 * picking the layout from each item's type number. When the adapter is attached, it sets a span
 * lookup on the grid layout manager so that channel cards take one span and every other type takes
 * the span count from Utils.getGridScale. Channel cards load the avatar, show the title and a
 * short subscriber count, open the channel on tap and an options sheet on long press. Tapping a
 * "more" row replaces it in place with the hidden channels stored in restOfUs under that genre's
 * title.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.databinding.ChannelRowExploreBinding
import tm.jan.beletvideo.databinding.ExploreChannelsMoreBinding
import tm.jan.beletvideo.databinding.GenreItemBinding
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet
import tm.jan.beletvideo.ui.stateModel.ChannelExpo
import tm.jan.beletvideo.ui.stateModel.ExploreItem
import tm.jan.beletvideo.ui.stateModel.GenreItem
import tm.jan.beletvideo.ui.stateModel.MoreItem
import tm.jan.beletvideo.util.TextUtil
import tm.jan.beletvideo.util.Utils

class ExploreAdapter(val activity: FragmentActivity, val items: ArrayList<ExploreItem>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Hidden channel items keyed by genre title. The caller must fill this before a "more" row is
     * tapped, because the expander reads it only on click.
     */
    var restOfUs = LinkedHashMap<String, List<ExploreItem>>()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].type
    }

    /**
     * The RecyclerView must use a GridLayoutManager, since the cast below throws for any other
     * layout manager.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as GridLayoutManager).spanSizeLookup = object :
            GridLayoutManager.SpanSizeLookup() {
            val context = recyclerView.context
            override fun getSpanSize(position: Int): Int {
                // Type 1 is a channel card and fills one cell. Headings and "more" rows span
                // getGridScale cells so they are laid out apart from the cards.
                return if (getItemViewType(position) == 1) 1 else Utils.getGridScale(context)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                with((holder as GenreViewHolder).binding) {
                    val genre = items[position] as GenreItem
                    txtDate.text = genre.genreTitle
                }
            }

            1 -> {
                with((holder as ChannelViewHolder).binding) {
                    val channel = items[position] as ChannelExpo
                    val imgUrl = channel.avatarUrl
                    ImageHelper.loadImage(imgUrl, expoChannelImage)

                    // A null flag counts as not verified.
                    val isVerified = channel.isVerified == true
                    if (isVerified) expoChannelName.text =
                        TextUtil.setVerify(0.8, rootView.context, channel.title)
                    else expoChannelName.text = channel.title

                    val isSubscribed = channel.isSubscribed
                    // a subscribed channel never shows zero subscribers
                    val subscriberCount = channel.subscribersCount?.let {
                        if (isSubscribed == true && it == 0L) 1L
                        else it
                    }
                    val subCount = Localization.shortSubscriberCount(
                        rootView.context, subscriberCount
                    )
                    expoViews.text = subCount

                    rootView.setOnClickListener {
                        NavigationHelper.navigateChannel(
                            0,
                            rootView.context,
                            channel.youtubeId
                        )
                    }

                    rootView.setOnLongClickListener {
                        val channelOptionsBottomSheet = ChannelOptionsBottomSheet()
                        channelOptionsBottomSheet.arguments = bundleOf(
                            "channelId" to channel.youtubeId, "channelName" to
                                    channel.title
                        )
                        // Repeated long presses open at most one sheet, because a second one is
                        // skipped while a fragment with this tag exists.
                        if (activity.supportFragmentManager.findFragmentByTag(
                                ChannelOptionsBottomSheet::class.java.name
                            ) == null
                        ) channelOptionsBottomSheet.show(
                            activity.supportFragmentManager,
                            ChannelOptionsBottomSheet::class.java.name
                        )
                        // Returning true consumes the long press, so the tap listener does not
                        // also navigate.
                        true
                    }

                    // Takes the adjusted count and the count view, so the button starts from the
                    // same number the row shows.
                    expoSubButton.setupSubscription(
                        activity, channel.youtubeId,
                        expoViews, subscriberCount, channel.isSubscribed
                    )
                }
            }

            2 -> {
                with((holder as ExpandViewHolder).binding) {
                    val expandItem = items[position] as MoreItem
                    exploreMore.setOnClickListener {
                        // The position is looked up at click time, not taken from the bind,
                        // because earlier expansions shift items. For example, if a "more" row
                        // sits at 7 and restOfUs holds 4 channels for its genre, the row is
                        // removed and the channels fill 7 to 10.
                        val pos = items.indexOf(expandItem)
                        if (pos < 0) return@setOnClickListener
                        items.removeAt(pos)
                        notifyItemRemoved(pos)
                        val restItems = restOfUs[expandItem.genreTitle]
                        // With no entry for the genre, the "more" row just disappears.
                        if (restItems != null) {
                            items.addAll(pos, restItems)
                            notifyItemRangeInserted(pos, restItems.size)
                        }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than 0 or 2 gets a channel card, which matches the casts in
        // onBindViewHolder.
        return when (viewType) {
            0 -> {
                val binding =
                    GenreItemBinding.bind(inflater.inflate(R.layout.genre_item, parent, false))
                GenreViewHolder(binding)
            }

            2 -> {
                val binding = ExploreChannelsMoreBinding.bind(
                    inflater.inflate(
                        R.layout.explore_channels_more, parent,
                        false
                    )
                )
                ExpandViewHolder(binding)
            }

            else -> {
                val binding = ChannelRowExploreBinding.bind(
                    inflater.inflate(
                        R.layout.channel_row_explore,
                        parent, false
                    )
                )
                ChannelViewHolder(binding)
            }
        }
    }

    inner class ChannelViewHolder(val binding: ChannelRowExploreBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    inner class GenreViewHolder(val binding: GenreItemBinding) :
        RecyclerView.ViewHolder(binding.rootView)

    inner class ExpandViewHolder(val binding: ExploreChannelsMoreBinding) :
        RecyclerView.ViewHolder(binding.rootView)
}
