/*
 * Events the device-swap controller reports back to its hosting fragment.
 */
package tm.jan.beletvideo.ui.fragments.login

interface DevicesFragmentCallback {
    fun onSwapDeviceClick(deviceId: String)
    fun onSwapSuccess()
    fun onCancelPressed()
}
