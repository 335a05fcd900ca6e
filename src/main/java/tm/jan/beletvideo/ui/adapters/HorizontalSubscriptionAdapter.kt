/*
 * Shows subscribed channels as a horizontal strip. Tapping a channel selects it, and tapping the
 * same channel again clears the selection. The adapter keeps the selected index, reports each
 * change to the SelectionListener, and then rebinds every row so its styling matches the new
 * selection.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.Channel
import tm.jan.beletvideo.databinding.ChannelSubsRowXBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.ui.interfaces.SelectionListener

class HorizontalSubscriptionAdapter(
    private val subscriptions: List<Channel>,
    private val selectionListener: SelectionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Adapter position of the selected channel, or -1 when no channel is selected.
     */
    internal var selected = -1

    override fun getItemCount(): Int {
        return subscriptions.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val subView = holder as SubscriptionsViewHolder
        val myView = holder.binding
        val channel = subscriptions[position]
        channel.run {
            myView.channelName.text = title
            ImageHelper.loadImage(thumbnail, myView.channelAvatar)
            myView.blueDot.isVisible = newnessDot == true

            myView.rootView.setOnClickListener {
                // Uses the holder's layout position at tap time rather than the bound position,
                // which may have shifted since binding.
                if (selected == subView.layoutPosition) {
                    selected = -1
                    selectionListener.onItemSelected(null, null)
                } else {
                    selected = subView.layoutPosition

                    selectionListener.onItemSelected(channel, subView.layoutPosition)
                    // Clearing the flag hides this channel's blue dot when the rows rebind below.
                    channel.newnessDot = false
                }
                // Rebinds all rows because each row's look depends on the selection. For example,
                // with selected set to 4, row 4 gets a transparent background and every other row
                // drops to 0.4 alpha.
                notifyItemRangeChanged(0, subscriptions.size)
            }

        }
        // With no selection every row is fully opaque. MimeTypeResolver.getColor falls back to 0
        // when the attribute cannot be resolved.
        when (selected) {
            -1 -> {
                myView.rootView.setBackgroundColor(
                    MimeTypeResolver.getColor(myView.rootView.context, R.attr.colorOnPrimary, 0)
                )
                myView.rootView.alpha = 1f
            }

            position -> {
                myView.rootView.setBackgroundColor(
                    MimeTypeResolver.getColor(myView.rootView.context, R.attr.colorTransparent, 0)
                )
                myView.rootView.alpha = 1f
            }

            else -> {
                myView.rootView.setBackgroundColor(
                    MimeTypeResolver.getColor(myView.rootView.context, R.attr.colorOnPrimary, 0)
                )
                myView.rootView.alpha = 0.4f
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            ChannelSubsRowXBinding.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.channel_subs_row_x, parent, false)
            )
        return SubscriptionsViewHolder(view)
    }


}
