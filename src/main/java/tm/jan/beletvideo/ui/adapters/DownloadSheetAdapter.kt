/*
 * Shows the download options as rows with title, file size and a check icon on the row whose index
 * equals selected. A tap stores that row's position, reports it through listener and then rebinds
 * every row, so the old check hides and the new one appears.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.alderia.R

import tm.jan.beletvideo.databinding.DownloadSheetItemBinding
import tm.jan.beletvideo.ui.stateModel.DownloadOption

class DownloadSheetAdapter(
    val downloadOptions: List<DownloadOption>,
    val listener: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the checked row; it starts at 0, so the first option shows as checked before any
     * tap.
     */
    var selected = 0
    override fun getItemCount(): Int = downloadOptions.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holderItem = holder as DownloadSheetViewHolder
        val model = downloadOptions[position]
        holderItem.binding.apply {
            dOption.text = model.title
            fileSize.text = model.fileSize
            if (position == selected) checkIcon.visibility = View.VISIBLE
            else checkIcon.visibility = View.GONE

            rootView.setOnClickListener {
                selected = position
                listener(position)
                // Every row is rebound, not just the tapped one, because the previously checked
                // row must also hide its icon.
                notifyItemRangeChanged(0, downloadOptions.size)
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DownloadSheetItemBinding.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.download_sheet_item, parent, false)
        )
        return DownloadSheetViewHolder(binding)
    }
}
