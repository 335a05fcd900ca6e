/*
 * Loads the device list from the auth service off the main thread and exposes it as LiveData with
 * a FetchStatus. getSwapDevices moves the status from LOADING to DONE or ERROR.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.util.TextUtil

class DevicesViewModel: ViewModel() {

    private val _devices = MutableLiveData<List<DeviceInfo>?>()
    val devices = _devices
    private val _devicesStatus = MutableLiveData<FetchStatus>()
    val devicesStatus = _devicesStatus

    /**
     * Each call starts a new coroutine, and calls are not merged, so overlapping calls can finish
     * in any order.
     */
    fun getSwapDevices() {
        viewModelScope.launch {
            _devicesStatus.value = FetchStatus.LOADING
            val response = try {
                withContext(Dispatchers.IO) {
                    RetrofitInstance.authService.getDevices(
                        TextUtil.getDeviceModel(),
                        TextUtil.getDeviceOS()
                    )
                }
            } catch (e: Exception) {
                Timber.tag(javaClass.simpleName).e("Devices $e")
                _devicesStatus.value = FetchStatus.ERROR
                return@launch
            }
            // Set directly on the main thread, so the new list is in place before observers see
            // DONE.
            _devices.value = response.devices
            _devicesStatus.value = FetchStatus.DONE
        }
    }

}
