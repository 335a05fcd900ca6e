/*
 * Runs the phone-number sign-in screen. As the text changes it clears the field error and enables
 * the button at eight characters. On click it validates the number and hands it, prefixed, to the
 * callback. The TaskExecutor hooks show a spinner while loading and afterwards restore the button
 * with a message. The owner sets binding and clears it, and every handler returns early while it
 * is null.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import tm.jan.beletvideo.util.TaskExecutor
import tm.jan.beletvideo.extensions.hideKeyboard
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.databinding.FragmentLoginBinding
import tm.jan.beletvideo.util.Resource
import tm.jan.beletvideo.util.ResponseMessage
import tm.jan.beletvideo.util.Utils

class LoginFragmentController(private val callback: LoginFragmentCallback) : TaskExecutor(),
    View.OnClickListener,
    TextWatcher {

    var binding: FragmentLoginBinding? = null

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding?.run {
            numberLayout.error = null
        }
    }

    override fun afterTextChanged(s: Editable?) {
        // Exactly eight characters enables the button and hides the keyboard; any other length, or
        // a null Editable, disables it.
        val isValid = s?.length == 8
        setButtonState(isValid)
        if (isValid) {
            binding?.rootView?.let { view ->
                view.context?.let { context ->
                    context.hideKeyboard(view)
                }
            }
        }
    }

    override fun onClick(v: View) {
        val binding = this.binding ?: return
        val requireContext = binding.rootView.context
        if (v.id == R.id.sign_in) {
            val phoneNumber = binding.entryNumber.text.toString()
            // The length is rechecked on click, along with a digits-only check. For 61234567 the
            // callback gets tm_code followed by 61234567, parsed as a Long, so that concatenation
            // must be numeric or toLong throws.
            if (phoneNumber.length == 8 && TextUtils.isDigitsOnly(phoneNumber)) {
                val tmCodePlus = requireContext.getString(R.string.tm_code_plus)
                val phoneWithoutCode = phoneNumber.replace(tmCodePlus, "")
                val tmCode = requireContext.getString(R.string.tm_code)
                callback.onContinueClick(
                    "$tmCode$phoneWithoutCode".toLong()
                )
            } else {
                binding.numberLayout.error =
                    requireContext.getString(R.string.error_phone_number_not_correctly)
            }
        }
    }

    fun setButtonState(isValid: Boolean) {
        binding?.signIn?.let {
            it.isEnabled = isValid
            it.alpha = if (isValid) 1.0f else 0.7f // Визуально показываем неактивность
        }
    }

    /**
     * Undoes the click lock and spinner set by onLoading, reports that the SMS was sent, then lets
     * the callback move on.
     */
    override fun onSuccess(resource: Resource<Any?>?) {
        val binding = binding ?: return
        val requireContext = binding.rootView.context ?: return
        binding.signIn.isClickable = true
        binding.signIn.icon = null
        Snackbar.make(
            binding.rootView,
            requireContext.getString(R.string.sms_code_sent),
            Snackbar.LENGTH_SHORT
        ).show()
        callback.onRegisterSuccess()
    }

    override fun onError(responseMessage: ResponseMessage) {
        val binding = binding ?: return
        val requireContext = binding.rootView.context ?: return
        binding.signIn.isClickable = true
        binding.signIn.text = requireContext.getString(R.string.reg)
        binding.signIn.icon = null
        // Status 429 gets a snackbar; any other failure is shown as the field's error.
        if (responseMessage.statusCode == 429) {
            val with = requireContext.getString(R.string.error_2)
            Snackbar.make(this.binding?.rootView ?: return, with, Snackbar.LENGTH_SHORT).show()
        } else {
            binding.numberLayout.error = requireContext.getString(R.string.error)
        }
    }

    override fun onLoading() {
        val binding = binding ?: return
        val requireContext = binding.rootView.context ?: return
        // Disabling clicks while the request runs stops repeat submissions, and the label is
        // blanked so only the circular drawable shows.
        binding.signIn.isClickable = false
        binding.signIn.text = ""
        binding.signIn.icon = Utils.getCircularDrawable(requireContext)
    }

}
