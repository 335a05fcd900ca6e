/*
 * Shows each playback speed as a tappable label formatted to two decimals in the app locale, for
 * example 1.5 as "1.50" or "1,50", and hands the tapped speed to onItemClick.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.databinding.SliderLabelItemBinding
import tm.jan.beletvideo.helpers.Localization

class SliderLabelsAdapter(
    val playbackSpeeds: List<Float>,
    val onItemClick:(Float)->Unit
): RecyclerView.Adapter<RecyclerView.ViewHolder>(){
    inner class SliderLabelViewHolder(val binding: SliderLabelItemBinding):RecyclerView.ViewHolder(binding.root)
    override fun getItemCount()=playbackSpeeds.size
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val label = playbackSpeeds[position]
        // This is the only holder type onCreateViewHolder creates, so the cast always holds.
        holder as SliderLabelViewHolder
        holder.apply {
            binding.speedText.text = String.format(
                Localization.getAppLocale(),
                "%.2f",
                label
            )
            binding.speedCard.setOnClickListener{
                onItemClick(label)
            }
        }
    }
    /**
     * The row is inflated without a parent, so its root layout params come from RecyclerView's
     * layout manager and not from the XML.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SliderLabelItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.slider_label_item,null,false)
        )
        return SliderLabelViewHolder(binding)
    }
}
