/*
 * Fetches the devices on the account, lists only those watching now, and lets the user deactivate
 * one. Picking a row in the adapter stores its id and enables the terminate button. Terminate
 * hides the dialog and calls the delete endpoint. On success it shows a toast, posts a fragment
 * result and dismisses the dialog; on failure it shows the error as a toast and shows the dialog
 * again.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.view.View

import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.SimpleItemAnimator

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R

import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch

import timber.log.Timber

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.DialogDeactivateBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.DeactivateAdapter
import tm.jan.beletvideo.util.TextUtil

class DeactivateDialog : DialogFragment() {
    /**
     * Set only by the adapter's selection callback, which also enables terminate; the terminate
     * handler dereferences it with !!.
     */
    var swapDeviceId: String? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding =
            DialogDeactivateBinding.bind(layoutInflater.inflate(R.layout.dialog_deactivate, null))
        with(binding.activateOptions.itemAnimator as SimpleItemAnimator) {
            // Turning off change animations stops the item animator from crossfading a row each
            // time it is rebound.
            supportsChangeAnimations = false
        }
        val listener: (String) -> Unit = { swapDeviceId: String ->
            lifecycleScope.launch {
                this@DeactivateDialog.swapDeviceId = swapDeviceId
                binding.terminate.isEnabled = true
            }
        }
        binding.activateProgress.visibility = View.VISIBLE
        lifecycleScope.launch {
            try {
                val deviceInfo = RetrofitInstance.authService.getDevices(TextUtil.getDeviceModel(),TextUtil.getDeviceOS())
                binding.activateProgress.visibility = View.GONE
                // A null device list becomes empty, and devices whose isWatchingNow is null or
                // false are dropped, so an empty result shows fetchError.
                val watchingDevices = deviceInfo.devices?.filter { it.isWatchingNow == true } ?: listOf()
                binding.fetchError.visibility =
                    if (watchingDevices.isEmpty()) View.VISIBLE else View.GONE
                binding.activateOptions.adapter = DeactivateAdapter(
                    watchingDevices,
                    listener
                )
            } catch (e: Exception) {
                binding.activateProgress.visibility = View.GONE
                binding.fetchError.text = NavigationHelper.readErrorResponse(e, requireContext())
                Timber.e("Exception, $e")
            }
        }
        binding.cancelTerm.setOnClickListener {
            dismiss()
        }
        binding.terminate.setOnClickListener {
            lifecycleScope.launch {
                deleteDevice(swapDeviceId!!)
            }
        }
        return MaterialAlertDialogBuilder(requireContext()).setView(binding.root).show()
    }


    private suspend fun deleteDevice(deviceId: String) {
        // The dialog is hidden rather than dismissed so the failure path can show it again.
        requireDialog().hide()
        val response = try {
            RetrofitInstance.authService.deleteDevice(deviceId)
        } catch (e: Exception) {
            Timber.e("Exception, $e")
            context?.let { ctx ->
                toastFromMainDispatcher(ctx, NavigationHelper.readErrorResponse(e, ctx))
            }
            dialog?.show()
            return
        }
        context?.let { ctx ->
            toastFromMainDispatcher(
                ctx,
                response.message ?: getString(R.string.success)
            )
        }
        // The bundle is empty, so listeners learn only that a deletion succeeded.
        setFragmentResult("deactivate_device_request_key", bundleOf())
        dismiss()
    }
}
