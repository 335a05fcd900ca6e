/*
 * Holds a download option row's binding so the adapter can reach its views.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import tm.jan.beletvideo.databinding.DownloadSheetItemBinding

class DownloadSheetViewHolder(val binding:DownloadSheetItemBinding) :RecyclerView.ViewHolder(binding.rootView) {

}
