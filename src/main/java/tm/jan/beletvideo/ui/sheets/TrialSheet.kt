/*
 * Bottom sheet that starts a free trial subscription. It shows the trial length, and its start
 * button calls the auth service on the fragment's lifecycle scope. setViewButtons swaps three
 * views so that exactly one of start, progress and done is visible for each fetch state. A
 * response with status Success shows the done button and posts an empty result under
 * trial_sheet_request_key to the parent fragment manager. Any other status, or an exception,
 * brings back the start button and shows a toast. The done button only dismisses the sheet.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.alderia.R

import dagger.hilt.android.AndroidEntryPoint

import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch

import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Result
import tm.jan.beletvideo.api.model.TrialRequest
import tm.jan.beletvideo.databinding.SheetTrialBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper

import timber.log.Timber

@AndroidEntryPoint
class TrialSheet(private val trialPeriod: Int?) : Hilt_TrialSheet() {

    private var _binding: SheetTrialBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = SheetTrialBinding.bind(
            layoutInflater.inflate(R.layout.sheet_trial, null, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    // The view may already be gone when a request finishes, so every access is null-safe
    private fun setViewButtons(status: FetchStatus) {
        when (status) {
            FetchStatus.LOADING -> {
                _binding?.trialStart?.visibility = View.GONE
                _binding?.trialDone?.visibility = View.GONE
                _binding?.trialProgress?.visibility = View.VISIBLE
            }
            FetchStatus.ERROR -> {
                _binding?.trialProgress?.visibility = View.GONE
                _binding?.trialDone?.visibility = View.GONE
                _binding?.trialStart?.visibility = View.VISIBLE
            }
            FetchStatus.DONE -> {
                _binding?.trialStart?.visibility = View.GONE
                _binding?.trialProgress?.visibility = View.GONE
                _binding?.trialDone?.visibility = View.VISIBLE
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Picks the plural form by count. A trialPeriod of 30 gives quantity 30, and a null
        // trialPeriod gives 14.
        binding.trTime.text = Localization.getResQuantity(
            requireContext(),
            R.plurals.trial_period,
            (trialPeriod ?: 14).toLong()
        )

        binding.trialDone.setOnClickListener {
            dismiss()
        }
        binding.trialStart.setOnClickListener {
            val ctx = requireContext()
            // lifecycleScope follows the fragment rather than its view, so this coroutine can
            // outlive onDestroyView. ctx is read once before launch, and both failure branches
            // reuse it.
            val scope = lifecycleScope
            scope.launch {
                // Hiding the start button while loading keeps a second tap from sending another
                // request.
                setViewButtons(FetchStatus.LOADING)
                var trialSubscription: Result
                try {
                    val authService = RetrofitInstance.authService
                    trialSubscription = authService.createTrialSubscription(
                        TrialRequest(true)
                    )
                } catch (e: Exception) {
                    Timber.tag(TAG()).i("Exception: $e")
                    setViewButtons(FetchStatus.ERROR)
                    val message = NavigationHelper.readErrorResponse(e, ctx)
                    ctx.toastFromMainDispatcher(message)
                    return@launch
                }
                Timber.tag(TAG()).i("Trial: $trialSubscription")
                // Only the exact string Success counts. Any other status, including null, takes
                // the error branch.
                if (trialSubscription.status == "Success") {
                    setViewButtons(FetchStatus.DONE)
                    // The result is posted only on success. The sheet stays open with the done
                    // button until the user dismisses it.
                    parentFragmentManager.setFragmentResult("trial_sheet_request_key", bundleOf())
                } else {
                    setViewButtons(FetchStatus.ERROR)
                    // Falls back to the generic error string when the response carries no message.
                    ctx.toastFromMainDispatcher(trialSubscription.message ?: getString(R.string.error))
                }
            }
        }
    }
}
