/*
 * Shows a mixed list of devices: section headings, the current device, other signed-in devices,
 * and a placeholder row when there are none. getItemViewType turns each entry's type code into one
 * of five view types, onCreateViewHolder inflates the matching layout and stores its binding on a
 * DevicesViewHolder, and onBindViewHolder fills that binding from the entry. The devices list is
 * shared and changed in place: a single delete removes one entry after the server replies, while
 * the "remove all" button hands this adapter to DevicesClickListener, which removes all
 * other-device entries. Both paths end by calling noOtherDevices.
 */
package tm.jan.beletvideo.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.databinding.DeviceNoOthersBinding
import tm.jan.beletvideo.databinding.DeviceOthersBinding
import tm.jan.beletvideo.databinding.DeviceRowBinding
import tm.jan.beletvideo.databinding.DeviceRowCurrentBinding
import tm.jan.beletvideo.databinding.DeviceTypeBinding
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.sheets.DeleteDeviceSheet
import tm.jan.beletvideo.ui.stateModel.CurrentDevice
import tm.jan.beletvideo.ui.stateModel.DeviceType
import tm.jan.beletvideo.ui.stateModel.ListDevice
import tm.jan.beletvideo.ui.stateModel.OtherDevice
import tm.jan.beletvideo.util.TextUtil
import tm.jan.beletvideo.util.Utils

/**
 * activity supplies strings and the fragment manager for sheets and dialogs, devices is edited in
 * place by this adapter and by DevicesClickListener, and noOtherDevices is called once the
 * other-device entries are gone.
 */
class DevicesAdapter(
    val activity: FragmentActivity, val devices: ArrayList<ListDevice>, val noOtherDevices: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = devices.size

    /**
     * Codes 0 to 3 are compared against ListDevice.type, while 4 is never read from an entry: it
     * is derived only in getItemViewType.
     */
    companion object {
        private const val ITEM_DEVICE_NONE = 0
        private const val ITEM_DEVICE_CURRENT = 1
        private const val ITEM_DEVICE_OTHER = 2
        private const val ITEM_DEVICE_NO_OTHERS = 3
        private const val ITEM_DEVICE_OTHERS_TITLE = 4
    }

    /**
     * For example, a DeviceType with type 0 whose title matches R.string.other_devices ignoring
     * case gives 4, any other type-0 entry gives 0, and an entry whose type is 3 or any code
     * outside 0 to 2 gives 3.
     */
    override fun getItemViewType(position: Int): Int {
        val currentItem = devices[position]
        return when (currentItem.type) {
            ITEM_DEVICE_NONE -> when {
                currentItem is DeviceType && currentItem.title.equals(activity.getString(R.string.other_devices), ignoreCase = true) -> ITEM_DEVICE_OTHERS_TITLE
                else -> ITEM_DEVICE_NONE
            }

            ITEM_DEVICE_CURRENT -> ITEM_DEVICE_CURRENT
            ITEM_DEVICE_OTHER -> ITEM_DEVICE_OTHER
            else -> ITEM_DEVICE_NO_OTHERS
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because every branch of onCreateViewHolder returns a DevicesViewHolder.
        val devicesViewHolder = holder as DevicesViewHolder
        val currentItem = devices[position]

        when (holder.itemViewType) {
            ITEM_DEVICE_NONE -> {
                // A view type of 0 requires the entry to be a DeviceType, or the cast throws
                // ClassCastException.
                val deviceType = currentItem as DeviceType
                devicesViewHolder.deviceTypeBinding?.apply {
                    this.deviceType.text = deviceType.title
                }
            }

            ITEM_DEVICE_CURRENT -> {
                val currentDevice = currentItem as CurrentDevice
                devicesViewHolder.currentDeviceBinding?.apply {
                    // Visibility is set in both branches because holders are reused, so a hidden
                    // model view from an earlier row must be shown again.
                    if (currentDevice.model?.isNotBlank() == true) {
                        devModel.text = currentDevice.model
                        devModel.isVisible = true
                    } else {
                        devModel.isVisible = false
                    }
                    val deviceIcon = Utils.getDeviceIcon(currentDevice.platform)
                    devIcon.setImageResource(deviceIcon)

                    // A missing or blank version and a device that is not watching both become
                    // empty strings before the parts are joined.
                    val version = if (currentDevice.appVersion?.isNotBlank() == true) {
                        rootView.context.getString(R.string.version, currentDevice.appVersion)
                    } else {
                        ""
                    }

                    val watching = if (currentDevice.isWatchingNow == true) {
                        rootView.context.getString(R.string.is_watching)
                    } else {
                        ""
                    }

                    val formattedDeviceInfo = Localization.concatenateInfos(
                        watching, Localization.getDateWithPattern(currentDevice.signedInAt, "dd.MM.yyyy"), version
                    )
                    devInfo.text = formattedDeviceInfo
                    // Only the is_watching text is highlighted, and only when the device is
                    // watching, so the date and version keep the default color.
                    if (currentDevice.isWatchingNow == true) {
                        TextUtil.highlightText(devInfo, watching, R.attr.colorSecondary)
                    }
                }
            }

            // Binds the same fields as the current-device row, plus a delete icon that removes
            // this single device.
            ITEM_DEVICE_OTHER -> {
                val otherDevice = currentItem as OtherDevice
                devicesViewHolder.otherDeviceBinding?.apply {
                    if (otherDevice.model?.isNotBlank() == true) {
                        devModel.text = otherDevice.model
                        devModel.isVisible = true
                    } else {
                        devModel.isVisible = false
                    }
                    val deviceIcon = Utils.getDeviceIcon(otherDevice.platform)
                    devIcon.setImageResource(deviceIcon)

                    val version = if (otherDevice.appVersion?.isNotBlank() == true) {
                        rootView.context.getString(R.string.version, otherDevice.appVersion)
                    } else {
                        ""
                    }

                    val watching = if (otherDevice.isWatchingNow == true) {
                        rootView.context.getString(R.string.is_watching)
                    } else {
                        ""
                    }

                    val formattedDeviceInfo = Localization.concatenateInfos(
                        watching, Localization.getDateWithPattern(otherDevice.signedInAt, "dd.MM.yyyy"), version
                    )
                    devInfo.text = formattedDeviceInfo
                    if (otherDevice.isWatchingNow == true) {
                        TextUtil.highlightText(devInfo, watching, R.attr.colorSecondary)
                    }

                    // Each bind installs a new listener that captures this row's otherDevice,
                    // replacing the listener left by the row's earlier use.
                    delIcon.setOnClickListener {
                        DeleteDeviceSheet {
                            // The row's position is looked up once the response arrives.
                            CoroutineScope(Dispatchers.IO).launch {
                                // Any exception from the request is logged and shown as a toast,
                                // and the coroutine returns before the list is changed.
                                val message: Message = try {
                                    RetrofitInstance.authService.deleteDevice(
                                        otherDevice.uniqueId ?: ""
                                    )
                                } catch (e: Exception) {
                                    Timber.e("Exception, $e")
                                    withContext(Dispatchers.Main) {
                                        val error = NavigationHelper.readErrorResponse(e, activity)
                                        toastFromMainDispatcher(
                                            activity, error
                                        )
                                    }
                                    return@launch
                                }
                                // The list and the adapter are changed only on the main thread,
                                // after the request has succeeded.
                                withContext(Dispatchers.Main) {
                                    // The identity check finds the exact entry captured when the
                                    // row was bound; if it is already gone, for example cleared by
                                    // "remove all", the result is -1 and nothing happens.
                                    val currentPosition = devices.indexOfFirst { it === otherDevice }
                                    if (currentPosition == -1) return@withContext
                                    devices.removeAt(currentPosition)
                                    // notifyItemRemoved animates the removal, and the range
                                    // notification rebinds the rows that follow so their positions
                                    // are refreshed.
                                    notifyItemRemoved(currentPosition)
                                    notifyItemRangeChanged(
                                        currentPosition, devices.size
                                    )
                                    // The callback fires only when this deletion removed the last
                                    // entry of type 2.
                                    if (devices.none { it.type == ITEM_DEVICE_OTHER }) {
                                        noOtherDevices()
                                    }
                                    // The server's message is shown if present, otherwise the
                                    // generic success string.
                                    toastFromMainDispatcher(
                                        activity, message.message ?: activity.getString(R.string.success)
                                    )
                                }
                            }
                        }.show(
                            activity.supportFragmentManager, "DeleteDeviceSheet"
                        )
                    }
                }
            }

            // Heading row for the other-devices section; it also holds the "remove all" button.
            ITEM_DEVICE_OTHERS_TITLE -> {
                val deviceOthers = currentItem as DeviceType
                devicesViewHolder.deviceOthersBinding?.apply {
                    this.deviceOthers.text = deviceOthers.title
                    btnRemoveAll.apply {
                        // The button is shown only while at least one other-device entry exists,
                        // and classId 0 selects the adapter branch of DevicesClickListener.
                        isVisible = devices.any { it.type == ITEM_DEVICE_OTHER }
                        setOnClickListener(DevicesClickListener(this@DevicesAdapter, 0))
                    }
                }
            }

            // The placeholder layout has no fields to fill.
            ITEM_DEVICE_NO_OTHERS -> {}
        }

    }

    /**
     * Each branch stores only the binding that matches its view type; the no-others branch stores
     * none because that row binds nothing.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            ITEM_DEVICE_NONE -> {
                val deviceTypeBinding = DeviceTypeBinding.bind(
                    inflater.inflate(R.layout.device_type, parent, false)
                )
                DevicesViewHolder(deviceTypeBinding.rootView).apply {
                    this.deviceTypeBinding = deviceTypeBinding
                }
            }

            ITEM_DEVICE_CURRENT -> {
                val deviceRowCurrentBinding = DeviceRowCurrentBinding.bind(
                    inflater.inflate(R.layout.device_row_current, parent, false)
                )
                DevicesViewHolder(deviceRowCurrentBinding.rootView).apply {
                    this.currentDeviceBinding = deviceRowCurrentBinding
                }
            }

            ITEM_DEVICE_OTHER -> {
                val deviceRowBinding = DeviceRowBinding.bind(
                    inflater.inflate(R.layout.device_row, parent, false)
                )
                DevicesViewHolder(deviceRowBinding.rootView).apply {
                    this.otherDeviceBinding = deviceRowBinding
                }
            }

            ITEM_DEVICE_NO_OTHERS -> {
                val deviceNoOthersBinding = DeviceNoOthersBinding.bind(
                    inflater.inflate(R.layout.device_no_others, parent, false)
                )
                DevicesViewHolder(deviceNoOthersBinding.rootView)
            }

            ITEM_DEVICE_OTHERS_TITLE -> {
                val deviceOthersBinding = DeviceOthersBinding.bind(
                    inflater.inflate(R.layout.device_others, parent, false)
                )
                DevicesViewHolder(deviceOthersBinding.rootView).apply {
                    this.deviceOthersBinding = deviceOthersBinding
                }
            }

            else -> {
                // getItemViewType only returns 0 to 4, so this is reached only if a view type
                // comes from elsewhere.
                throw IllegalArgumentException("Invalid type")
            }
        }
    }


}
