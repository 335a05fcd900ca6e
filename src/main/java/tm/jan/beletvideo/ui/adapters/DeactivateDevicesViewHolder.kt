/*
 * Holder for one device_row_active row that exposes its binding to DeactivateAdapter.
 */
package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.DeviceRowActiveBinding

class DeactivateDevicesViewHolder(val binding: DeviceRowActiveBinding) :
        RecyclerView.ViewHolder(binding.rootView)
