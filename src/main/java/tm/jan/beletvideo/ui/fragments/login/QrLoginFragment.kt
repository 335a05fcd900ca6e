/*
 * Shows a login QR code that refreshes on a timer and reacts to the scan result held in the shared
 * login view model. A daemon Timer fires at once and then every two minutes. Each tick launches a
 * coroutine on the fragment's lifecycle scope that fetches a new code, passes its code string to
 * the view model and decodes the PNG into the image view. The view model's scanState drives the
 * progress and title views; on success it stops the timer and either navigates to the devices
 * screen or goes back. The timer is cancelled in onStop, onDestroyView and onDestroy, and onStart
 * restarts it only while a view exists.
 */
package tm.jan.beletvideo.ui.fragments.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import coil.load
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.launch
import okio.ByteString.Companion.decodeBase64
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.databinding.FragmentQrLoginBinding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.viewModel.LoginViewModel
import tm.jan.beletvideo.util.Resource

@AndroidEntryPoint
class QrLoginFragment : Hilt_QrLoginFragment() {

    private var _binding: FragmentQrLoginBinding? = null
    /**
     * This non-null accessor is only valid between onCreateView and onDestroyView, so the timer
     * coroutine reads _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * The view model is scoped to the hosting activity, so its qrCodeJob and scanState outlive
     * this fragment's view.
     */
    private val sharedViewModel: LoginViewModel by activityViewModels()

    private var timer: Timer? = null

    /**
     * runCatching swallows any error from cancel or purge, and run clears the field afterward, so
     * startTimer and onStart see null.
     */
    private fun cancelTimer() = runCatching {
        timer?.cancel()
        timer?.purge()
    }.run { timer = null }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentQrLoginBinding.bind(inflater.inflate(R.layout.fragment_qr_login, container, false))
        return binding.rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        cancelTimer()
        // qrCodeJob lives on the activity-scoped model, so it is cancelled here explicitly when
        // the fragment is destroyed.
        sharedViewModel.qrCodeJob?.cancel()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cancelTimer()
        _binding = null
    }

    override fun onStop() {
        super.onStop()
        cancelTimer()
    }

    override fun onStart() {
        super.onStart()
        // On the first start, onViewCreated has already set the timer, so this only restarts it
        // after onStop cancelled it.
        if (timer == null && _binding != null) startTimer()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startTimer()
        observeScanState()
    }

    private fun startTimer() {
        cancelTimer()
        // This is a daemon timer thread, so run() moves all UI work into lifecycleScope.launch
        // rather than touching views on the timer thread.
        timer = Timer(true)

        // Fetch a fresh QR code right away and then every two minutes
        timer?.schedule(object : TimerTask() {
            override fun run() {
                lifecycleScope.launch {
                    _binding?.qrProgress?.visibility = View.VISIBLE
                    val qrCode = try {
                        RetrofitInstance.authService.getQRCode()
                    } catch (e: Exception) {
                        Timber.e("Req error $e")
                        _binding?.qrProgress?.visibility = View.GONE
                        _binding?.qrImage?.setImageResource(R.drawable.ic_error_cloud)
                        return@launch
                    }
                    // Check the binding again after the suspended network call, because the view
                    // may have been destroyed while it ran.
                    val binding = _binding ?: return@launch
                    binding.qrProgress.visibility = View.GONE
                    if (qrCode.code != null) {
                        // Each fresh code goes to the view model, whose result arrives through the
                        // scanState observer below.
                        sharedViewModel.signInViaQRCode(qrCode.code!!)
                    }
                    // The image comes as a data URI; keep only the Base64 payload
                    val imageBytes = qrCode.pngBase64?.substringAfter(",")?.decodeBase64()?.toByteArray()
                    // If the field is missing or the Base64 is invalid, imageBytes is null and the
                    // fallback drawable is shown.
                    binding.qrImage.load(imageBytes, ImageHelper.imageLoader) {
                        crossfade(true)
                        crossfade(100)
                        fallback(R.drawable.ic_error_cloud)
                        error(R.drawable.ic_error_cloud)
                        placeholder(R.drawable.placeholder_image)
                    }
                }
            }
        }, 0L, 2 * 60 * 1000L)
    }

    private fun observeScanState() {
        // Using viewLifecycleOwner stops these callbacks once onDestroyView has cleared the
        // binding.
        sharedViewModel.scanState.observe(viewLifecycleOwner) {
            when (it) {
                is Resource.Loading -> {
                    binding.qrLoading.visibility = View.VISIBLE
                    binding.qrTitle.visibility = View.GONE
                }

                is Resource.Error -> {
                    binding.qrLoading.visibility = View.GONE
                    binding.qrTitle.visibility = View.VISIBLE
                    Snackbar.make(binding.rootView, R.string.error, Snackbar.LENGTH_SHORT).show()
                }

                is Resource.Success -> {
                    binding.qrLoading.visibility = View.GONE
                    binding.qrTitle.visibility = View.VISIBLE
                    // Stop refreshing once a result arrives so the scanned code is not replaced.
                    cancelTimer()
                    // Only status 202 navigates to devicesFragment, passing the access token as
                    // swap_token. Any other status, or a missing responseMessage, leaves the
                    // screen through the back dispatcher.
                    if (it.responseMessage != null) when (it.responseMessage!!.statusCode) {
                        202 -> {
                            (requireActivity() as RegisterActivity).navController.navigate(
                                R.id.devicesFragment, bundleOf("swap_token" to (it.data as AccessToken?)?.accessToken)
                            )
                        }

                        else -> requireActivity().onBackPressedDispatcher.onBackPressed()
                    }
                    else requireActivity().onBackPressedDispatcher.onBackPressed()
                }

                is Resource.Idle -> {}
            }
        }
    }
}
