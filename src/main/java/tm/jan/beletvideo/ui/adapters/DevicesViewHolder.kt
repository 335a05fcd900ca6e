/*
 * Holds one row view and four nullable bindings for the current-device, other-device, device-type
 * and device-others layouts. All start null, so callers set and check the binding that matches the
 * view.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import tm.jan.beletvideo.databinding.DeviceOthersBinding
import tm.jan.beletvideo.databinding.DeviceRowBinding
import tm.jan.beletvideo.databinding.DeviceRowCurrentBinding
import tm.jan.beletvideo.databinding.DeviceTypeBinding

class DevicesViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var currentDeviceBinding: DeviceRowCurrentBinding? = null
    var otherDeviceBinding: DeviceRowBinding? = null
    var deviceTypeBinding: DeviceTypeBinding? = null
    var deviceOthersBinding: DeviceOthersBinding? = null
}
