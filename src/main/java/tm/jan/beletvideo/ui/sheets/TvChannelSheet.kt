/*
 * Loads the user's profile to compare the account balance with the channel price, then shows
 * either a buy button or a needed-amount prompt with an add-funds button. Buying calls the
 * paid-content endpoint; on success it posts two fragment results to the parent fragment manager
 * and dismisses itself, and on failure it shows a toast. Add funds and renew both go through
 * renewSubscription, which requests a payment URL and opens it in WebViewActivity. The binding is
 * cleared in onDestroyView, so coroutine code reaches views only through _binding and skips UI
 * updates once the view is gone.
 */
package tm.jan.beletvideo.ui.sheets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope

import com.google.android.material.snackbar.Snackbar
import com.alderia.R

import kotlinx.coroutines.launch

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.PaidContent
import tm.jan.beletvideo.api.model.TVChannel
import tm.jan.beletvideo.databinding.SheetRenewBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.util.Utils

import androidx.transition.AutoTransition
import androidx.transition.TransitionManager

import timber.log.Timber

class TvChannelSheet : Hilt_TvChannelSheet() {
    private var _binding: SheetRenewBinding? = null
    /**
     * Falls back to an empty string when the argument is missing, and is later passed on as the
     * eventId extra.
     */
    private val contentId by lazy { requireArguments().getString("contentId") ?: "" }
    /**
     * getInt yields 0 when the key is absent, so a missing price makes any balance sufficient.
     */
    private val channelPrice by lazy { requireArguments().getInt("channelPrice") }
    /**
     * The channel argument is required; a missing value fails the !! check and any other type
     * fails the cast, on first access.
     */
    private val channel by lazy { requireArguments().getParcelable<Parcelable>("channel")!! as TVChannel }
    private val showBothButtons: Boolean by lazy { requireArguments().getBoolean("showBothButtons") }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflates without attaching to the container, since the fragment attaches the returned
        // root itself.
        _binding = SheetRenewBinding.bind(inflater.inflate(R.layout.sheet_renew, container, false))
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // lifecycleScope follows the fragment rather than its view, so coroutines can outlive the
        // view; nulling here makes their _binding checks skip stale views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        lifecycleScope.launch {
            _binding?.setProgress?.isVisible = true

            // On failure the progress is hidden and the error text is shown with an animated
            // transition, and nothing else is set up.
            val profile = try {
                RetrofitInstance.authService.getProfileV2()
            } catch (e: Exception) {
                _binding?.setProgress?.isVisible = false
                Timber.tag(TAG()).e(e)
                _binding?.let { binding ->
                    TransitionManager.beginDelayedTransition(binding.bottomSheet, AutoTransition())
                    binding.setProgress.isVisible = false
                    binding.fetchError.isVisible = true
                    binding.fetchError.text = NavigationHelper.readErrorResponse(e, requireContext())
                }
                return@launch
            }
            _binding?.setProgress?.isVisible = false

            // A null balance counts as 0.
            val balance = profile.balance?.toLong() ?: 0L
            val channelPrice: Long = this@TvChannelSheet.channelPrice.toLong()
            _binding?.let { binding ->
                val needed = if (channelPrice > balance) channelPrice - balance else 0
                with(binding.buyChannel) {
                    // The comparison uses the price argument, but the button label shows
                    // channel.price from the channel object.
                    if (balance >= channelPrice) {
                        binding.availableBalance.isVisible = true
                        text = getString(R.string.buy_content_for, channel.price)
                    } else {
                        binding.addFunds.isVisible = true
                        binding.neededAmount.isVisible = true
                        binding.subsEndTextOneTime.isVisible = true
                        binding.subsEndTextOneTime.text =
                            getString(R.string.paid_subs, channelPrice)
                        binding.neededAmount.text = getString(R.string.needed_amount, needed)
                    }
                    // The buy button is visible only when the balance covers the price.
                    isVisible = if (balance >= channelPrice) true else false
                    // This overrides the check above, so the buy and renew buttons show even when
                    // funds are short.
                    if (showBothButtons) {
                        isVisible = true
                        binding.renewBtn.isVisible = true
                    }
                }
            }
        }

        _binding!!.buyChannel.setOnClickListener {
            val context = requireContext()
            lifecycleScope.launch {
                // Without a channel id the tap does nothing and the loading state is never
                // entered.
                val channelId: String = channel.id ?: return@launch
                setViewButtons(FetchStatus.LOADING)
                try {
                    val result = RetrofitInstance.beletService.getPaidContent(channelId, PaidContent("tv_channel"))
                    // Only the exact status string "Success" counts; any other status shows the
                    // server message, or a generic error when it is null.
                    if (result.status == "Success") {
                        setViewButtons(FetchStatus.DONE)

                        // Listeners on the parent fragment manager get an empty bundle under the
                        // renew key, then the channel id under the "channel" key.
                        parentFragmentManager.setFragmentResult("renew_sheet_request_key", Bundle())
                        parentFragmentManager.setFragmentResult("channel", bundleOf("channelId" to channel.id))

                        this@TvChannelSheet.dismiss()
                    } else {
                        setViewButtons(FetchStatus.ERROR)
                        val message = result.message ?: getString(R.string.error)
                        toastFromMainDispatcher(context, message)
                    }
                } catch (e: Exception) {
                    Timber.tag(TAG()).i("Exception: $e")
                    setViewButtons(FetchStatus.ERROR)
                    val msg = NavigationHelper.readErrorResponse(e, context)
                    toastFromMainDispatcher(context, msg)
                }
            }
        }

        _binding!!.renewBtn.setOnClickListener {
            // Renew and add funds start the same payment flow.
            renewSubscription(requireContext())
        }

        _binding!!.addFunds.setOnClickListener {
            renewSubscription(requireContext())
        }
    }

    private fun renewSubscription(context: Context) {
        lifecycleScope.launch {
            // The spinner icon and disabled clicks keep repeated taps from starting a second
            // request while one is pending.
            _binding?.renewBtn?.apply {
                icon = Utils.getCircularDrawable(context)
                isClickable = false
            }

            val response = try {
                // "A" maps to auto and "L" to light; anything else, including the default "D",
                // maps to dark.
                val mode = with(PreferenceHelper.getString("theme_toggle", "D")) {
                    when (this) {
                        "A" -> "auto"
                        "L" -> "light"
                        else -> "dark"
                    }
                }

                RetrofitInstance.authService.createSubscription(mode)
            } catch (e: Exception) {
                // On failure the button is restored and a snackbar is shown, but the sheet stays
                // open.
                val msg = NavigationHelper.readErrorResponse(e, context)
                _binding?.let {
                    Snackbar.make(it.root, msg, Snackbar.LENGTH_SHORT).show()
                    it.renewBtn.apply {
                        icon = null
                        isClickable = true
                    }
                }
                Timber.tag(TAG()).i("Exception: $msg")
                return@launch
            }
            Timber.tag(TAG()).i("Url: ${response.redirectUrl}")
            _binding?.renewBtn?.apply {
                icon = null
                isClickable = true
            }
            val url = response.redirectUrl
            // A null URL opens no page, yet the sheet is still dismissed below.
            if (url != null) {
                val value = contentId
                val intent = Intent(context, WebViewActivity::class.java)
                intent.putExtra("web_url", url)
                intent.putExtra("web_title", context.getString(R.string.payment))
                intent.putExtra("web_payment", true)
                intent.putExtra("due_sports", true)
                intent.putExtra("eventId", value)
                context.startActivity(intent)
            }
            this@TvChannelSheet.dismiss()
        }
    }

    /**
     * LOADING hides the start, done and renew views and shows progress; ERROR shows renew and
     * start again; DONE shows only the done view and leaves renew hidden from LOADING.
     */
    private fun setViewButtons(status: FetchStatus) {
        when (status) {
            FetchStatus.LOADING -> {
                _binding?.trialStart?.isVisible = false
                _binding?.trialDone?.isVisible = false
                _binding?.renewBtn?.isVisible = false
                _binding?.trialProgress?.isVisible = true
            }
            FetchStatus.ERROR -> {
                _binding?.trialProgress?.isVisible = false
                _binding?.trialDone?.isVisible = false

                _binding?.renewBtn?.isVisible = true
                _binding?.trialStart?.isVisible = true
            }
            FetchStatus.DONE -> {
                _binding?.trialStart?.isVisible = false
                _binding?.trialProgress?.isVisible = false
                _binding?.trialDone?.isVisible = true
            }
        }
    }
}
