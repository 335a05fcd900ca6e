/*
 * Shows saved content as rows with a thumbnail, title, quality badge, age label and episode count,
 * and opens the content's description screen on tap. onCreateViewHolder builds the holder from the
 * root view and then stores the binding on it, and onBindViewHolder reads that binding back. A
 * holder without a stored binding is left showing whatever it showed before.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.alderia.R
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.MovieRowXBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.NavigationHelper

class SavedContentsAdapter(
    private val activity: FragmentActivity,
    private val films: ArrayList<Content>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding =
            MovieRowXBinding.bind(inflater.inflate(R.layout.movie_row_x, parent, false))
        // The holder is built from the root view alone; the binding is attached in the next step,
        // and onBindViewHolder depends on that assignment.
        val viewHolder = FilmViewHolder(binding.root)
        viewHolder.saveContentBinding = binding

        return viewHolder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder: FilmViewHolder = holder as FilmViewHolder
        val content = films[position]
        // Returns early, with the row's old contents, when no binding was stored.
        val binding: MovieRowXBinding = viewHolder.saveContentBinding ?: return
        ImageHelper.loadImage(content.thumbnail, binding.imageView)
        binding.movieTitle.setText(content.title)
        // Only id and contentType are passed, and the description screen opens instead of
        // playback.
        binding.rootView.setOnClickListener {
            NavigationHelper.navigateFilmDesc(
                activity,
                content.id,
                content.contentType
            )
        }
        // Same rule as RelatedContentAdapter: 4K wins over 2K, and anything else gives null and
        // hides the badge.
        val highestQuality = if (content.qualities?.contains("4K") == true) {
            "4K"
        } else if (content.qualities?.contains("2K") == true) {
            "2K"
        } else null
        binding.qualityTextView.text = highestQuality ?: ""
        binding.qualityTextView.visibility = if (highestQuality == null) View.GONE else View.VISIBLE
        // With no badge the color is transparent, so the card stroke disappears together with the
        // text.
        val color = if (highestQuality == "4K") {
            ContextCompat.getColor(binding.qualityTextView.context, R.color.yt_yellow)
        } else if (highestQuality == "2K") {
            ContextCompat.getColor(binding.qualityTextView.context, R.color.text_color_white)
        } else android.graphics.Color.TRANSPARENT
        binding.qualityTextView.setTextColor(color)
        (binding.qualityTextView.parent as? MaterialCardView)?.setStrokeColor(color)
        // The age value is formatted into the R.string.age resource.
        binding.ageTextView.text = binding.ageTextView.context.getString(R.string.age, content.age)
        // An episode count of 0 hides the whole episode card; any other value shows it with the
        // count formatted into R.string.episode_count.
        if (content.episodesCount != 0) {
            binding.episodeCountCardView.visibility = View.VISIBLE
            binding.episodeCount.text =
                binding.episodeCount.context.getString(R.string.episode_count, content.episodesCount)
        } else {
            binding.episodeCountCardView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int = films.count();
}
