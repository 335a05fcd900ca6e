/*
 * Lists signed-in devices as a single-choice list. Tapping a row stores its position in selected
 * and passes the device's uniqueId to listener. It then rebinds every row so that only the chosen
 * row's devOption is checked.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.databinding.DeviceRowSwapBinding
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.util.Utils

class SwapDevicesAdapter(
    private val devices: List<DeviceInfo>,
    private val listener: (String) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The value -1 means nothing is selected, so no row starts out checked.
     */
    var selected: Int = -1

    override fun getItemCount(): Int {
        return devices.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as SwapDevicesViewHolder
        val device = devices[position]
        viewHolder.binding.apply {
            // The model line is hidden when the model is null or blank.
            if (!device.model.isNullOrBlank()) {
                devModel.text = device.model
                devModel.visibility = View.VISIBLE
            } else {
                devModel.visibility = View.GONE
            }
            devIcon.setImageResource(
                Utils.getDeviceIcon(device.platform)
            )
            // When the app version is missing, an empty string is passed, and the info line shows
            // only the sign-in date.
            val version = if (!device.appVersion.isNullOrBlank()) {
                root.context.getString(R.string.version, device.appVersion)
            } else {
                ""
            }
            devInfo.text = Localization.concatenateInfos(
                Localization.getDateWithPattern(device.signedInAt, "dd.MM.yyyy"), version
            )

            root.setOnClickListener {
                // This is the position captured when the row was bound.
                selected = position
                // A null uniqueId is reported as "".
                listener.invoke(device.uniqueId ?: "")
                // Rebinding every row clears the check on the row that was selected before.
                notifyItemRangeChanged(0, devices.size)
            }
            // Both branches set the checked state, because recycled holders could otherwise keep a
            // stale check.
            if (selected == position) {
                devOption.isChecked = true
            } else {
                devOption.isChecked = false
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SwapDevicesViewHolder(
            binding = DeviceRowSwapBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.device_row_swap, parent, false
                )
            )
        )
    }
}
