/*
 * Shows a confirmation dialog whose confirm button calls authService.deleteOtherDevices in the
 * fragment's lifecycleScope and reports the outcome as a toast. On success it posts an empty
 * fragment result under REQUEST_KEY and dismisses. On failure it logs and toasts the parsed error,
 * then dismisses without posting a result.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.DialogTerminateBinding
import tm.jan.beletvideo.helpers.NavigationHelper

class TerminateDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
        val binding = DialogTerminateBinding.bind(layoutInflater.inflate(R.layout.dialog_terminate, null))
        binding.cancel.setOnClickListener { dismiss() }
        binding.terminateAll.setOnClickListener {
            lifecycleScope.launch {
                // Hiding instead of dismissing keeps the fragment, and so its lifecycleScope,
                // alive until the request completes.
                requireDialog().hide()
                val message = try {
                    RetrofitInstance.authService.deleteOtherDevices()
                } catch (e: Exception) {
                    Timber.e("Exception, $e")
                    // The context may be gone if the fragment detached during the request, so the
                    // toast is skipped then.
                    context?.let { it.toastFromMainDispatcher(NavigationHelper.readErrorResponse(e, it)) }
                    dismiss()
                    // Returning here skips setFragmentResult, so listeners only hear about
                    // successful calls.
                    return@launch
                }
                // Falls back to the success string when the response carries no message.
                context?.toastFromMainDispatcher(message.message ?: getString(R.string.success))
                setFragmentResult(REQUEST_KEY, bundleOf())
                dismiss()
            }

        }
        val dialog = builder
            .setView(binding.rootView)
            .show()
        return dialog
    }

    companion object {
        const val REQUEST_KEY = "delete_devices_dialog_request_key"
    }
}
