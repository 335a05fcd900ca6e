/*
 * Pages subscribed channels into rows that show the channel name, subscriber count, avatar, a
 * newness dot and a subscribe button. PagingDataAdapter diffs list updates through
 * CONTENT_COMPARATOR, first by channel id and then by contents. A tap opens the channel, a long
 * press shows ChannelOptionsBottomSheet, and the subscribe button is set up as already subscribed.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Channel
import tm.jan.beletvideo.databinding.ChannelSubscriptionRowBinding
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet
import tm.jan.beletvideo.util.TextUtil

class ChannelsAdapter(private val activity: FragmentActivity) :
    PagingDataAdapter<Channel, RecyclerView.ViewHolder>(CONTENT_COMPARATOR) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SubscriptionChannelViewHolder
        // getItem can return null for a placeholder, and in that case the whole let block is
        // skipped and nothing is bound.
        val item = getItem(position)

        item?.let {
            viewHolder.binding.subscriptionChannelName.text = it.title

            // A null isVerified counts as not verified, so only a true value gets the title built
            // by TextUtil.setVerify.
            if (it.isVerified == true) {
                viewHolder.binding.subscriptionChannelName.text =
                    TextUtil.setVerify(0.8, viewHolder.binding.rootView.context, it.title)
            } else {
                viewHolder.binding.subscriptionChannelName.text = it.title
            }

            val subscribers = Localization.localizeSubscriberCount(
                viewHolder.binding.rootView.context,
                it.subscribersCount
            )
            viewHolder.binding.subscriptionChannelDesc.text = subscribers

            ImageHelper.loadImage(it.thumbnail, viewHolder.binding.subscriptionChannelImage)

            // GONE, unlike INVISIBLE, also frees the dot's space. A null newnessDot hides the dot
            // too.
            if (it.newnessDot == true) {
                viewHolder.binding.blueDotAll.visibility = View.VISIBLE
            } else {
                viewHolder.binding.blueDotAll.visibility = View.GONE
            }

            viewHolder.binding.rootView.setOnClickListener {
                NavigationHelper.navigateChannel(0, activity, item.youtubeId)
            }
            // The tag lookup keeps a second long press from stacking another sheet while one is
            // already in the fragment manager. The same class name is used as the tag when showing
            // the sheet.
            viewHolder.binding.rootView.setOnLongClickListener {
                val sheet = ChannelOptionsBottomSheet()
                sheet.arguments = bundleOf(Pair("channelId", item.youtubeId), Pair("channelName", item.title))
                if (activity.supportFragmentManager
                        .findFragmentByTag(ChannelOptionsBottomSheet::class.java.name) == null
                ) {
                    sheet.show(
                        activity.supportFragmentManager,
                        ChannelOptionsBottomSheet::class.java.name
                    )
                }
                // Returning true consumes the long press, so no click is delivered after it.
                true
            }

            // Every channel of this list is a subscription.
            viewHolder.binding.subscriptionSubscribe.setupSubscription(
                activity,
                item.youtubeId,
                isSubscribed = true
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.channel_subscription_row, parent, false)
        val binding = ChannelSubscriptionRowBinding.bind(root)
        return SubscriptionChannelViewHolder(binding)
    }

    companion object {
        /**
         * Two items are the same channel when their youtubeId values match. Their contents match
         * when the Channel objects are equal, and that decides whether the row is rebound.
         */
        val CONTENT_COMPARATOR = object : DiffUtil.ItemCallback<Channel>() {
            override fun areItemsTheSame(
                oldItem: Channel,
                newItem: Channel
            ): Boolean {
                return oldItem.youtubeId == newItem.youtubeId
            }

            override fun areContentsTheSame(
                oldItem: Channel,
                newItem: Channel
            ): Boolean {
                return oldItem == newItem
            }
        }
    }
}
