/*
 * Keeps a downloaded-item row's binding, rooted at the binding's root view, for its adapter.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView

import tm.jan.beletvideo.databinding.ItemDownloadedBinding

class DownloadsVideoViewHolder(val binding:ItemDownloadedBinding):RecyclerView.ViewHolder(binding.rootView)
