/*
 * Hosts the OTP entry screen. It wires a controller to the views as text watcher and click
 * listener, shows the saved phone number in the title and starts the controller's timer. It feeds
 * the check-code and register states of the activity-scoped LoginViewModel into that controller.
 * The controller reports user actions back through OtpCodeFragmentCallback, which this fragment
 * turns into view-model calls or navigation.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import tm.jan.beletvideo.extensions.showKeyboard
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.databinding.FragmentOtpCodeBinding
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.viewModel.LoginViewModel

@AndroidEntryPoint
class OtpCodeFragment :
    Hilt_OtpCodeFragment(),
    OtpCodeFragmentCallback {

    private val controller: OtpCodeFragmentController by lazy {
        OtpCodeFragmentController(this)
    }
    private val sharedViewModel by activityViewModels<LoginViewModel>()

    override fun onCreateViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup?
    ): FragmentOtpCodeBinding {
        return FragmentOtpCodeBinding.bind(
            layoutInflater.inflate(
                R.layout.fragment_otp_code,
                parent,
                false
            )
        )
    }

    override fun onViewCreate(binding: FragmentOtpCodeBinding) {
        controller.binding = binding
        binding.apply {
            entryCode.addTextChangedListener(controller)

            retryButton.setOnClickListener(controller)
            toolbar.setNavigationOnClickListener { onBackPressed() }

            binding.rootView.context?.let { context ->
                val phone = PreferenceHelper.phoneNumber.let {
                    // A number of eleven or more characters is split after its third and fifth
                    // characters, so 12345678901 becomes +993 45 678901; a shorter one is shown as
                    // stored.
                    if (it.length >= 11) {
                        val number1 = it.substring(3, 5)
                        val number2 = it.substring(5)
                        "+993 $number1 $number2"
                    } else {
                        it
                    }
                }
                title.text = context.getString(
                    R.string.otp_title_phone,
                    phone
                )
            }
        }
        controller.startTimer()
        observeCheckCode()
        observeRegister()
    }

    /**
     * Refocuses the code field and raises the keyboard on every resume, not just the first
     * display.
     */
    override fun onResume() {
        super.onResume()
        controller.binding?.run {
            entryCode.requestFocus()
            rootView.context?.let { context ->
                context.showKeyboard(entryCode)
            }
        }
    }

    override fun onBackPressed() {
        findNavController().popBackStack()
    }

    /**
     * Resets the check-code state, then requests a new SMS code for the stored number; toLong
     * throws if the stored value is not numeric.
     */
    override fun onRetryClick() {
        sharedViewModel.resetCheckCodeState()
        sharedViewModel.register(
            phone = Phone(
                phoneNumber = PreferenceHelper.phoneNumber.toLong(),
                otpType = "sms"
            )
        )
    }

    override fun onConfirmClick(otpCode: String) {
        sharedViewModel.checkCode(otpCode)
    }

    /**
     * Needs a RegisterActivity host, or the cast throws; the token travels to devicesFragment
     * under the swap_token key.
     */
    override fun onSwapRequired(swapToken: String?) {
        sharedViewModel.resetCheckCodeState()
        (activity as RegisterActivity).navController.navigate(
            R.id.devicesFragment,
            bundleOf("swap_token" to swapToken)
        )
    }

    /**
     * Leaves through the activity's back dispatcher rather than through this fragment's
     * NavController.
     */
    override fun onCheckSuccess() {
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onDestroyView() {
        // Cancels the timer and detaches the listeners before clearing binding, so the controller
        // keeps no hold on the destroyed views.
        controller.countDown?.cancel()
        controller.binding?.entryCode?.removeTextChangedListener(controller)
        controller.binding?.retryButton?.setOnClickListener(null)
        controller.binding = null
        super.onDestroyView()
    }

    private fun observeCheckCode() {
        observeResource(
            sharedViewModel.checkCodeState,
            controller
        )
    }

    /**
     * Register results go to the controller's registerStateHandler, while check-code results go to
     * the controller itself.
     */
    private fun observeRegister() {
        observeResource(
            sharedViewModel.registerState,
            controller.registerStateHandler
        )
    }


}
