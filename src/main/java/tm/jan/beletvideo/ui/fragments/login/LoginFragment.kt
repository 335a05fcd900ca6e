/*
 * Phone-number sign-in screen. The controller receives the binding, watches the number field,
 * handles the sign-in click and observes registerState. When it calls onContinueClick, the number
 * is sent to register as Phone(number, "sms"). On success both register and check-code states are
 * reset to Idle and the activity navigates to the OTP fragment. An optional qrCodeAdd argument is
 * kept in the shared view model for later.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.databinding.FragmentLoginBinding
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.viewModel.LoginViewModel
import tm.jan.beletvideo.util.Resource

@AndroidEntryPoint
class LoginFragment : Hilt_LoginFragment(), LoginFragmentCallback {

    private val sharedViewModel by activityViewModels<LoginViewModel>()
    private val controller by lazy { LoginFragmentController(this) }

    override fun onViewCreate(binding: FragmentLoginBinding) {
        controller.binding = binding
        // The code of a device to authorise once signed in (RegisterActivity.loadLoginIntent).
        arguments?.getString("qrCodeAdd")?.let { sharedViewModel.qrCodeAdd = it }
        // Phone number entry: digits only, at most 8 of them
        binding.entryNumber.filters = arrayOf(
            InputFilter { source, start, end, _, _, _ ->
                if (source.subSequence(start, end).all { it.isDigit() }) null else ""
            },
            InputFilter.LengthFilter(8)
        )
        // Makes links inside checkText respond to taps.
        binding.checkText.movementMethod = LinkMovementMethod.getInstance()
        binding.entryNumber.addTextChangedListener(controller)
        binding.signIn.setOnClickListener(controller)
        // Sign-in starts disabled before any number is typed.
        controller.setButtonState(false)
        observeResource(sharedViewModel.registerState, controller)
    }

    override fun onContinueClick(phoneNumber: Long) {
        sharedViewModel.register(Phone(phoneNumber, "sms"))
    }

    override fun onRegisterSuccess() {
        // Both states go back to Idle before leaving, so observers that collect them again start
        // from Idle rather than the last result.
        sharedViewModel._registerState.value = Resource.Idle()
        sharedViewModel._checkCodeState.value = Resource.Idle()
        (activity as RegisterActivity).navController.navigate(R.id.otpCodeFragment)
    }

    override fun onCreateViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentLoginBinding {
        return FragmentLoginBinding.bind(inflater.inflate(R.layout.fragment_login, container, false))
    }

    override fun onDestroyView() {
        controller.binding?.run {
            // Listeners are removed before binding is cleared, so the controller gets no text or
            // click events for a destroyed view.
            entryNumber.removeTextChangedListener(controller)
            signIn.setOnClickListener(null)
        }
        controller.binding = null
        super.onDestroyView()
    }

}
