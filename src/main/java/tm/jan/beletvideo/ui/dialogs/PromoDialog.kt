/*
 * Builds the dialog from an inflated layout and sends the typed code to the auth service in a
 * coroutine bound to the fragment's lifecycle. The submit button is disabled during the request
 * and re-enabled on every outcome. A thrown exception is turned into readable text under the
 * field.
 */
package tm.jan.beletvideo.ui.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.PromoCode
import tm.jan.beletvideo.databinding.DialogPromoBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper

/**
 * Redeems a promo code for a subscription. Only the status "Success" counts; otherwise the server's
 * message is shown under the field and the dialog stays open.
 */
class PromoDialog : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = DialogPromoBinding.bind(layoutInflater.inflate(R.layout.dialog_promo, null, false))
        binding.cancelButton.setOnClickListener { dismiss() }
        binding.submitPromo.setOnClickListener {
            // Captured before the coroutine starts, because requireContext throws once the
            // fragment is detached.
            val ctx = requireContext()
            val code = binding.promo.text.toString()
            // Clears the previous error so an old message does not stay up while the new request
            // runs.
            binding.inputLayout.error = null
            // Blocks repeated taps from sending the same code again while a request is pending.
            binding.submitPromo.isEnabled = false
            lifecycleScope.launch {
                val result = try {
                    RetrofitInstance.authService.subscribeWithPromo(PromoCode(code))
                } catch (e: Exception) {
                    Timber.tag(TAG()).e("Exception, $e")
                    binding.submitPromo.isEnabled = true
                    binding.inputLayout.error = NavigationHelper.readErrorResponse(e, ctx)
                    // Leaves the coroutine, so a failed call neither reads a result nor dismisses
                    // the dialog.
                    return@launch
                }
                binding.submitPromo.isEnabled = true
                if (result.status == "Success") {
                    Toast.makeText(ctx, result.message ?: ctx.getString(R.string.success), Toast.LENGTH_SHORT).show()
                    dismiss()
                } else {
                    // A null server message falls back to a generic error string.
                    binding.inputLayout.error = result.message ?: ctx.getString(R.string.error)
                }
            }
        }
        // The builder's show() already displays the dialog, and the returned instance becomes this
        // fragment's dialog.
        return MaterialAlertDialogBuilder(requireContext())
            .setView(binding.rootView)
            .show()
    }
}
