/*
 * Turns resource states into view changes for the device-swap screen and passes user actions back
 * to the fragment through DevicesFragmentCallback. The outer TaskExecutor handles the device list:
 * it shows progress while loading, the list on success and an error text on failure. swapHandler
 * handles the swap request itself. The adapter's selection is stored in swapDeviceId and read when
 * the swap button is clicked. Every view access checks binding, which the fragment sets and
 * clears.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.view.View
import tm.jan.beletvideo.util.TaskExecutor
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.databinding.FragmentDevicesBinding
import tm.jan.beletvideo.ui.adapters.SwapDevicesAdapter
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage
import tm.jan.beletvideo.util.Utils

class DevicesFragmentController(
    private val callback: DevicesFragmentCallback
) : TaskExecutor(), View.OnClickListener {

    var binding: FragmentDevicesBinding? = null
    /**
     * Set by the adapter's selection lambda. While it is null or blank, the swap button shows a
     * snackbar instead of calling back.
     */
    private var swapDeviceId: String? = null

    override fun onLoading() {
        binding?.run {
            devErrorMsg.visibility = View.GONE
            devProgress.visibility = View.VISIBLE
        }
    }

    override fun onSuccess(resource: Resource<Any?>?) {
        binding?.run {
            devProgress.visibility = View.GONE
            swapDeviceLinear.visibility = View.VISIBLE
            devErrorMsg.visibility = View.GONE
            // If the resource is not a Success or holds null data, this returns with the panel
            // visible but no new adapter.
            val data = (resource as? Resource.Success<*>)?.data as List<DeviceInfo>? ?: return
            // A new adapter is built on each success, and swapDeviceId is not reset here.
            val devAdapter = SwapDevicesAdapter(data) {
                swapDeviceId = it
            }
            val recyclerView = devRecView
            (recyclerView.itemAnimator as SimpleItemAnimator).run {
                supportsChangeAnimations = false
            }
            recyclerView.adapter = devAdapter
        }
    }

    override fun onError(message: ResponseMessage) {
        binding?.devProgress?.visibility = View.GONE
        // Only the generic error string is shown; the message argument is not displayed.
        binding?.devErrorMsg?.text = binding?.rootView?.context?.getString(R.string.error)
        binding?.devErrorMsg?.visibility = View.VISIBLE
    }

    val swapHandler = object : TaskExecutor() {
        override fun onLoading() {
            binding?.rootView?.context?.let { context ->
                binding?.swapDevice?.icon = Utils.getCircularDrawable(context)
            }
        }

        override fun onSuccess(resource: Resource<Any?>?) {
            binding ?: return
            // The callback fires only while a view is bound.
            callback.onSwapSuccess()
        }

        override fun onError(message: ResponseMessage) {
            binding ?: return
            // Here -1 is Snackbar.LENGTH_SHORT.
            Snackbar.make(binding!!.rootView, binding!!.rootView.context.getString(R.string.error), -1).show()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.swap_device -> {
                if (swapDeviceId.isNullOrBlank()) {
                    binding?.rootView?.let {
                        val snackBar = Snackbar.make(it, it.context.getString(R.string.device_not_selected), -1)
                        snackBar.show()
                    }
                } else {
                    callback.onSwapDeviceClick(swapDeviceId!!)
                }
            }

            // This branch can only match while binding is set; without it the key is null and
            // never equals view.id.
            binding?.cancelButton?.id -> {
                callback.onCancelPressed()
            }
        }
    }

}
