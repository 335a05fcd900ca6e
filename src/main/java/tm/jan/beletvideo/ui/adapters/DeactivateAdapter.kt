/*
 * Lists devices with a model name, a platform icon and a radio-style check, and lets the user pick
 * one. The pick is reported to listener as that device's uniqueId.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.databinding.DeviceRowActiveBinding
import tm.jan.beletvideo.util.Utils

class DeactivateAdapter(
        private val devices: List<*>,
        private val listener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Index of the chosen row. The value -1 means nothing is chosen, so no row shows as checked.
     */
    private var selected = -1

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as DeactivateDevicesViewHolder
        // Every element of devices must be a DeviceInfo, or this cast throws.
        val info = devices[position] as DeviceInfo

        viewHolder.binding.devModel.text =
            info.model ?: viewHolder.binding.rootView.context.getString(R.string.unknown_or_no_audio)
        val resId = Utils.getDeviceIcon(info.platform)
        viewHolder.binding.devIcon.setImageResource(resId)
        // The listener gets an empty string when uniqueId is null. Rebinding all rows moves the
        // check: picking row 2 after row 0 unchecks row 0 and checks row 2.
        viewHolder.binding.rootView.setOnClickListener {
            selected = position
            listener.invoke(info.uniqueId ?: "")
            this.notifyItemRangeChanged(0, devices.size)
        }
        viewHolder.binding.devOption.isChecked = selected == position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val root =
                LayoutInflater.from(parent.context).inflate(R.layout.device_row_active, parent, false)
        val binding = DeviceRowActiveBinding.bind(root)
        return DeactivateDevicesViewHolder(binding)
    }
}
