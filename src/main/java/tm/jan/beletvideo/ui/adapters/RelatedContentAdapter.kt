/*
 * Shows related Content items as rows, highlights the row whose id equals the selected episode id,
 * and sends a tap to video playback and a long press or the more-options button to an options
 * bottom sheet. Items with a null id stay in the list but are collapsed to zero size, so row
 * positions still match indices in content. The selected id lives in the adapter and changes on
 * each row tap, and only the previously selected row and the tapped row are redrawn through
 * notifyItemChanged. The seasons list is passed unchanged into every navigation call.
 */
package tm.jan.beletvideo.ui.adapters

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.alderia.R
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Season
import tm.jan.beletvideo.databinding.MovieRowBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.VideoOptionsBottomSheet

class RelatedContentAdapter(
    private val activity: FragmentActivity,
    val content: ArrayList<Content>,
    private val seasons: List<Season>,
    private var selectedEpisodeId: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself; both
     * view types use this same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.movie_row, parent, false)

        val binding = MovieRowBinding.bind(view)
        return RelatedContentViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: RelatedContentViewHolder = holder as RelatedContentViewHolder
        val binding = viewHolder.binding
        val item = content[position]
        if (item.id != null) {
            // Selection is recomputed on every bind, so a reused row never keeps the highlight of
            // the item it showed before.
            holder.itemView.isSelected = item.id == selectedEpisodeId
            val thumbnail = item.thumbnail
            ImageHelper.loadImage(thumbnail, binding.imageView)
            binding.movieTitle.text = item.title
            binding.rootView.setOnClickListener {
                // selectedEpisodeId must be updated before the notifyItemChanged calls, because
                // the rebinds they trigger compare against it; example: with "a" selected, a tap
                // on "b" rebinds the "a" row unselected and the "b" row selected.
                val oldId = selectedEpisodeId
                selectedEpisodeId = item.id
                oldId?.let {
                    // Looks the old item up by id instead of storing its position, so the lookup
                    // follows any change to the content list; -1 means the old item is gone and
                    // nothing is redrawn.
                    var index = content.indexOfFirst { it.id == oldId }
                    if (index != -1) notifyItemChanged(index)
                }
                content.indexOfFirst { it.id == item.id }.takeIf { it != -1 }?.let { notifyItemChanged(it) }
                // contentType falls back to "video" when the item has none.
                NavigationHelper.navigateVideo(
                    activity,
                    id = item.id,
                    contentType = item.contentType ?: "video",
                    sourceList = item.source,
                    videoTitle = item.title,
                    viewCount = item.viewsCount,
                    thumbnail = item.thumbnail,
                    seasons = seasons
                )
            }
            // Returning true consumes the long press, so the row's click listener does not also
            // start navigation.
            binding.rootView.setOnLongClickListener {
                setVideoOptions(item)
                true
            }

            binding.moreOptions.visibility = View.VISIBLE
            binding.moreOptions.setOnClickListener { setVideoOptions(item) }
            // Only 4K and 2K get a badge, and 4K wins when both are listed; example: qualities
            // [2K, 4K] gives "4K", while a null list or one with neither gives null and hides the
            // badge.
            val highestQuality = if (item.qualities?.contains("4K") == true) {
                "4K"
            } else if (item.qualities?.contains("2K") == true) {
                "2K"
            } else null
            binding.qualityTextView.text = highestQuality ?: ""
            binding.qualityTextView.visibility =
                if (highestQuality == null) View.GONE else View.VISIBLE
            // Text color and the parent card's stroke share one value; the as? cast leaves the
            // stroke untouched when the parent is not a MaterialCardView.
            val color = if (highestQuality == "4K") {
                ContextCompat.getColor(binding.qualityTextView.context, R.color.yt_yellow)
            } else if (highestQuality == "2K") {
                ContextCompat.getColor(binding.qualityTextView.context, R.color.text_color_white)
            } else Color.BLACK
            binding.qualityTextView.setTextColor(color)
            (binding.qualityTextView.parent as? MaterialCardView)?.setStrokeColor(color)
        } else {
            // Hides the row and gives it zero size so it takes no space, while the item still
            // counts in getItemCount.
            holder.itemView.visibility = View.GONE
            holder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
        }
    }

    override fun getItemCount(): Int = content.size

    // Hidden rows use their own view type so their holders are never reused for bound rows.
    override fun getItemViewType(position: Int): Int = if (content[position].id == null) 1 else 0

    /**
     * Opens the options sheet with the item under "videoItem", but only when no fragment with the
     * sheet's class-name tag is already present, so a second tap while a sheet is showing does not
     * open another.
     */
    private fun setVideoOptions(item: Content) {
        val bottomSheetFragment = VideoOptionsBottomSheet().apply {
            arguments = bundleOf("videoItem" to item)
        }
        if (activity.supportFragmentManager.findFragmentByTag(VideoOptionsBottomSheet::class.java.name) == null) {
            bottomSheetFragment.show(
                activity.supportFragmentManager,
                VideoOptionsBottomSheet::class.java.name
            )
        }
    }
}
