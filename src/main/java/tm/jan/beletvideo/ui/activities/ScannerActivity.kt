/*
 * Scans QR codes through the camera preview and sends the code found in a matching link to the
 * auth service. The camera permission is checked on every resume: if it is granted the preview
 * starts, otherwise the system request runs, and a refusal closes the screen. Each decoded text
 * goes to onCodeScanned on the main thread. A bad link or a failed request restarts the preview,
 * while a successful registration shows the server's message and finishes. Resources are released
 * on every pause, so onResume is where the preview starts again.
 */
package tm.jan.beletvideo.ui.activities

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.alderia.R
import com.budiyev.android.codescanner.CodeScanner
import com.budiyev.android.codescanner.DecodeCallback
import com.budiyev.android.codescanner.ErrorCallback
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.QrCode
import tm.jan.beletvideo.databinding.ActivityScannerBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper

/**
 * Authorises another device (for example a TV) with this account: scans the QR code that device
 * shows, a `…/register/qrCode/<code>` link, and registers its code.
 */
@AndroidEntryPoint
class ScannerActivity : Hilt_ScannerActivity() {
    private lateinit var binding: ActivityScannerBinding
    /**
     * Created in onCreate. The permission callback and onResume both read it and both run after
     * onCreate, so it is set by then.
     */
    internal lateinit var codeScanner: CodeScanner

    /**
     * Registered as a field initializer so it exists before the activity starts, which the
     * activity result API requires.
     */
    private val requestCamera =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            // Without the camera there is nothing to scan.
            if (granted) codeScanner.startPreview() else finish()
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityScannerBinding.bind(layoutInflater.inflate(R.layout.activity_scanner, null, false))
        setContentView(binding.root)

        binding.closeScanner.setOnClickListener { finish() }

        codeScanner = CodeScanner(this, binding.scannerView)
        // The decoder calls back off the main thread.
        codeScanner.decodeCallback = DecodeCallback { text ->
            runOnUiThread { onCodeScanned(text) }
        }
        // Decoder and camera errors are logged and a generic toast is posted on the main thread;
        // the preview is not restarted here.
        codeScanner.errorCallback = ErrorCallback { thrown ->
            Timber.tag(TAG()).e(thrown)
            runOnUiThread {
                Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
            }
        }
        // A tap restarts the preview after a scan.
        binding.scannerView.setOnClickListener { codeScanner.startPreview() }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            codeScanner.startPreview()
        } else {
            requestCamera.launch(Manifest.permission.CAMERA)
        }
    }

    override fun onPause() {
        codeScanner.releaseResources()
        super.onPause()
    }

    /**
     * The code is read from the link's path as IntentHelper reads it. Any other text is refused
     * and the preview starts again.
     */
    internal fun onCodeScanned(text: String) {
        // For a path of "/register/qrCode/AB12/" the regex captures "AB12", stopping at the next
        // slash or at the end. A path ending in "qrCode/" gives an empty capture, and
        // "/register/qrCode" with no slash, or any text without that path, gives null. Both cases
        // are refused below.
        val code = Uri.parse(text).path
            ?.takeIf { it.contains("/register/qrCode") }
            ?.let { Regex("qrCode" + "/(.*?)(/|\$)").find(it)?.groupValues?.get(1) }
        if (code.isNullOrEmpty()) {
            Toast.makeText(this, R.string.error, Toast.LENGTH_SHORT).show()
            codeScanner.startPreview()
            return
        }
        // Runs on the activity's lifecycle scope, so the request is cancelled if the screen is
        // destroyed.
        lifecycleScope.launch {
            val message = try {
                RetrofitInstance.authService.registerViaQRCode(QrCode(code))
            } catch (e: Exception) {
                // Cancellation is rethrown, so a destroyed activity ends the coroutine instead of
                // showing an error toast.
                if (e is CancellationException) throw e
                Toast.makeText(
                    this@ScannerActivity,
                    NavigationHelper.readErrorResponse(e, this@ScannerActivity),
                    Toast.LENGTH_SHORT
                ).show()
                // Restarts only while resumed: after a pause, onResume starts the preview anyway,
                // and starting it here would reopen the camera that onPause released.
                if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) codeScanner.startPreview()
                return@launch
            }
            // A null message falls back to the generic success string.
            Toast.makeText(
                this@ScannerActivity,
                message.message ?: getString(R.string.success),
                Toast.LENGTH_SHORT
            ).show()
            finish()
        }
    }
}
