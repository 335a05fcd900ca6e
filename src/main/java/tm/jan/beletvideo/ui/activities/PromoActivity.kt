/*
 * Sends the typed code to the auth service in a coroutine tied to the activity's lifecycle, then
 * shows the outcome either as an error on the code field or as a toast before closing. The redeem
 * button is turned off for the length of each request and turned back on for every outcome, so
 * repeated taps cannot start a second request while one is running.
 */
package tm.jan.beletvideo.ui.activities

import android.os.Bundle
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.PromoCode
import tm.jan.beletvideo.databinding.ActivityPromoBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper

/**
 * The promo-code screen: redeems the entered code for a subscription, as PromoDialog does. Only
 * the status "Success" counts; otherwise the server's message is shown under the field.
 */
@AndroidEntryPoint
class PromoActivity : Hilt_PromoActivity() {
    private lateinit var binding: ActivityPromoBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPromoBinding.bind(layoutInflater.inflate(R.layout.activity_promo, null, false))
        setContentView(binding.root)

        binding.promoToolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        binding.redeemCode.setOnClickListener {
            // The text is read at the moment of the tap and sent as it is; it is not trimmed or
            // checked for emptiness here.
            val code = binding.entryCode.text.toString()
            // Clears the last error before a new attempt, so an old message never stays next to a
            // new result.
            binding.codeLayout.error = null
            binding.redeemCode.isEnabled = false
            lifecycleScope.launch {
                // A thrown exception, such as a network failure or a non-2xx response, ends the
                // coroutine in the catch block after NavigationHelper's error text is shown; only
                // a returned body reaches the status check.
                val result = try {
                    RetrofitInstance.authService.subscribeWithPromo(PromoCode(code))
                } catch (e: Exception) {
                    Timber.tag(TAG()).e("Exception, $e")
                    binding.redeemCode.isEnabled = true
                    binding.codeLayout.error = NavigationHelper.readErrorResponse(e, this@PromoActivity)
                    return@launch
                }
                binding.redeemCode.isEnabled = true
                // The comparison is exact and case-sensitive: "success" or a null status falls
                // into the error branch, which shows the generic error string when the message is
                // null.
                if (result.status == "Success") {
                    Toast.makeText(this@PromoActivity, result.message ?: getString(R.string.success), Toast.LENGTH_SHORT).show()
                    // The screen closes only on success, so a refused code can be edited and tried
                    // again.
                    finish()
                } else {
                    binding.codeLayout.error = result.message ?: getString(R.string.error)
                }
            }
        }
    }
}
