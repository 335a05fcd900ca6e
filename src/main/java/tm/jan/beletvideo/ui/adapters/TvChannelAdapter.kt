/*
 * Shows a fixed list of TV channels in a RecyclerView. onBindViewHolder picks an image, sets the
 * title, and shows a tinted diamond for channels that are not free. It also wires clicks to the
 * onClick lambda passed in at construction. ClickListener can also call that same lambda through
 * this adapter.
 */
package tm.jan.beletvideo.ui.adapters

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.TVChannel
import tm.jan.beletvideo.databinding.TvChannelItemBinding
import tm.jan.beletvideo.helpers.ImageHelper

class TvChannelAdapter(
    val channels: List<TVChannel>,
    val onClick: (TVChannel) -> Unit
) : RecyclerView.Adapter<TvChannelViewHolder>() {

    override fun getItemCount(): Int {
        return channels.size
    }

    override fun onBindViewHolder(holder: TvChannelViewHolder, position: Int) {
        val channel = channels[position]
        // A channel with id ch023 always shows the bundled c50 drawable, even if it has a
        // thumbnail.
        val c50 = channel.id == "ch023"
        holder.binding.apply {
            // The image is chosen in a fixed order: the fixed drawable, then a non-empty
            // thumbnail, then the placeholder_image drawable.
            if (c50) image.setImageResource(R.drawable.c50)
            else if (!channel.thumbnail.isNullOrEmpty()) ImageHelper.loadImage(
                channel.thumbnail,
                image
            )
            else image.setImageResource(R.drawable.placeholder_image)

            categoryTitle.text = channel.title
            // Only an explicit false shows the diamond. A null isFree hides it, just as true does.
            if (channel.isFree == false) {
                diamond.visibility = View.VISIBLE
                // Paid or premium channels get a green diamond, and other non-free channels get a
                // yellow one. Both use SRC_IN, so only the icon's shape keeps the tint.
                if (channel.isPaid == true || channel.isPremium == true) {
                    diamond.setColorFilter(
                        ContextCompat.getColor(
                            root.context,
                            R.color.gm_ref_palette_green500
                        ), PorterDuff.Mode.SRC_IN
                    )
                } else {
                    diamond.setColorFilter(
                        ContextCompat.getColor(
                            root.context,
                            R.color.yt_yellow
                        ), PorterDuff.Mode.SRC_IN
                    )
                }
            } else {
                diamond.visibility = View.GONE
            }
            // The lambda captures the channel bound now, so a recycled row reports its current
            // channel.
            root.setOnClickListener {
                onClick(channel)
            }

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvChannelViewHolder {
        val inflateView = LayoutInflater.from(parent.context)
            .inflate(R.layout.tv_channel_item, parent, false)
        val binding = TvChannelItemBinding.bind(inflateView)
        return TvChannelViewHolder(binding)
    }
}
