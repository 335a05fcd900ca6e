package tm.jan.beletvideo.ui.adapters

import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.DeviceRowSwapBinding

/**
 * Holds the device row binding that SwapDevicesAdapter fills on each bind.
 */
class SwapDevicesViewHolder(val binding: DeviceRowSwapBinding) : RecyclerView.ViewHolder(
    binding.root
)
