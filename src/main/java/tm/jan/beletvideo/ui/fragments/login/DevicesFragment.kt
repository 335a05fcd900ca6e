/*
 * Lets the user choose one of their devices to swap out, using a swap token passed in the fragment
 * arguments. The controller holds the binding and handles clicks. It also receives the device-list
 * state, while its swapHandler receives the swap request state. The order is: onCreate reads the
 * token, onViewCreate wires listeners and observers and then asks for the device list, a chosen
 * device triggers swapDevice, and success leaves through the back dispatcher.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.databinding.FragmentDevicesBinding
import tm.jan.beletvideo.ui.viewModel.LoginViewModel

@AndroidEntryPoint
class DevicesFragment : Hilt_DevicesFragment(), DevicesFragmentCallback {

    private val sharedViewModel by activityViewModels<LoginViewModel>()

    /**
     * Read from the "swap_token" argument in onCreate and passed unchanged to both view-model
     * requests. It stays null when the argument is absent.
     */
    var swapToken: String? = null

    /**
     * Created lazily on first use in onViewCreate, with this fragment as its callback.
     */
    private val controller by lazy { DevicesFragmentController(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        swapToken = arguments?.getString("swap_token")
    }

    override fun onViewCreate(binding: FragmentDevicesBinding) {
        controller.binding = binding
        binding.swapDevice.setOnClickListener(controller)
        binding.cancelButton.apply {
            isEnabled = true
            setOnClickListener(controller)
        }
        observeResource(sharedViewModel.devicesState, controller)
        observeResource(sharedViewModel.swapDeviceState, controller.swapHandler)
        // Issued after the binding and both observers are in place, so the controller has a view
        // to draw the list into.
        sharedViewModel.getSwapDevices(swapToken)
    }

    override fun onSwapDeviceClick(deviceId: String) {
        sharedViewModel.swapDevice(swapToken, deviceId)
    }

    override fun onSwapSuccess() {
        // Leaves the screen through the activity's back dispatcher rather than a named
        // destination.
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }

    override fun onCancelPressed() {
        // With inclusive set to false, loginFragment stays and every destination above it,
        // including this one, is removed.
        findNavController().popBackStack(R.id.loginFragment, false)
    }

    override fun onCreateViewBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDevicesBinding {
        return FragmentDevicesBinding.bind(inflater.inflate(R.layout.fragment_devices, container, false))
    }

    override fun onDestroyView() {
        controller.binding?.run {
            swapDevice.setOnClickListener(null)
        }
        // Once this is null, late state updates reaching the controller change no views.
        controller.binding = null
        super.onDestroyView()
    }
}
