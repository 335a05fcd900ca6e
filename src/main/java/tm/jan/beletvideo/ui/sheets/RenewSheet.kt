/*
 * A bottom sheet that lets the user pay for one piece of paid content. It first loads the profile,
 * then compares the balance with the price from the arguments, and shows either a buy button or a
 * prompt to add funds. onCreate reads the id, price and type that the click handlers use later.
 * The binding lives from onCreateView to onDestroyView, so coroutines check it after each network
 * call. The trial and buy handlers share the three trial views through setViewButtons, and on
 * success both post an empty fragment result under "renew_sheet_request_key".
 */
package tm.jan.beletvideo.ui.sheets

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import tm.jan.beletvideo.extensions.toastFromMainDispatcher
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.PaidContent
import tm.jan.beletvideo.api.model.TrialRequest
import tm.jan.beletvideo.databinding.SheetRenewBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class RenewSheet : Hilt_RenewSheet() {
   /**
    * Non-null only between onCreateView and onDestroyView; the ?. accesses let coroutines that
    * finish late skip their UI work once the view is gone.
    */
   private var _binding: SheetRenewBinding? = null
   private var contentId: String? = null
   /**
    * Bundle.getInt returns 0 for a missing key, so this is null only when the sheet has no
    * arguments at all.
    */
   private var contentPrice: Int? = null
   private var type: String? = null

   /**
    * Keeps exactly one of trialStart, trialProgress and trialDone visible; the buy flow drives
    * these same views.
    */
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

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      arguments?.let { cfg ->
         contentId = cfg.getString("contentId")
         // The key is "channelPrice", not "contentPrice"; a missing key gives 0.
         contentPrice = cfg.getInt("channelPrice")
         type = cfg.getString("type")
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
   ): View {
      // The layout is inflated with no parent, so the container's layout params are not applied to
      // the root.
      _binding = SheetRenewBinding.bind(
         layoutInflater.inflate(
            R.layout.sheet_renew, null, false
         )
      )
      // The !! holds because _binding was assigned just above.
      return _binding!!.rootView
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Setting this to null is what makes the null checks in the pending coroutines return early.
      _binding = null
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)

      // Runs while the click listeners below are registered; the buttons it shows are the only way
      // to reach the buy and add-funds handlers.
      lifecycleScope.launch {
         _binding?.setProgress?.isVisible = true
         val profile2 = try {
            RetrofitInstance.authService.getProfileV2()
         } catch (e: Exception) {
            Timber.tag(TAG()).e("Exception: $e")
            // The request can finish after onDestroyView, so the view must not be touched then.
            if (_binding == null) {
               return@launch
            }
            // Animates the swap from the progress indicator to the error text.
            TransitionManager.beginDelayedTransition(
               _binding!!.bottomSheet, AutoTransition()
            )
            _binding!!.setProgress.isVisible = false
            _binding!!.fetchError.isVisible = true
            _binding!!.fetchError.text = NavigationHelper.readErrorResponse(e, requireContext())
            return@launch
         }
         Timber.tag(TAG()).i("Profile2: $profile2")

         // A null subscription type is stored as an empty string, and it is saved before the
         // binding check, so the preference updates even if the view is gone.
         val subType = profile2.subscriptionType ?: ""
         PreferenceHelper.authSettings.edit {
            putString("subscription_type", subType)
         }

         if (_binding == null) {
            return@launch
         }
         _binding!!.setProgress.isVisible = false
         val balance = profile2.balance ?: 0
         // A missing balance counts as 0. For example, with balance 50 and price 30 the buy button
         // appears; with balance 20 the add-funds prompt appears instead.
         if (balance >= (contentPrice ?: 0)) {
            _binding!!.availableBalance.isVisible = true
            _binding!!.buyChannel.isVisible = true
            _binding!!.buyChannel.text = getString(R.string.buy_content_for, contentPrice)
         } else {
            _binding!!.subsEndTextOneTime.isVisible = true
            _binding!!.subsEndTextOneTime.text = getString(R.string.paid_subs, contentPrice)
            _binding!!.neededAmount.isVisible = true
            _binding!!.neededAmount.text = getString(R.string.needed_amount, contentPrice)
            _binding!!.addFunds.isVisible = true
         }
      }

      _binding!!.trialStart.setOnClickListener {
         // The context is taken before launching, so the error toast does not need the fragment
         // later.
         val ctx = requireContext()
         lifecycleScope.launch {
            setViewButtons(FetchStatus.LOADING)
            val trialResponse = try {
               RetrofitInstance.authService.createTrialSubscription(
                  TrialRequest(true)
               )
            } catch (e: Exception) {
               Timber.tag(TAG()).i("Exception: $e")
               setViewButtons(FetchStatus.ERROR)
               toastFromMainDispatcher(ctx, NavigationHelper.readErrorResponse(e, ctx))
               return@launch
            }
            Timber.tag(TAG()).i("Trial: $trialResponse")
            // Only the exact status "Success" counts; any other value, including null, shows the
            // server message or a generic error.
            if (trialResponse.status == "Success") {
               setViewButtons(FetchStatus.DONE)
               // The empty bundle only signals completion; the sheet stays open showing trialDone,
               // which dismisses it on click.
               setFragmentResult("renew_sheet_request_key", bundleOf())
            } else {
               setViewButtons(FetchStatus.ERROR)
               toastFromMainDispatcher(
                  ctx, trialResponse.message ?: getString(R.string.error)
               )
            }
         }
      }
      // Reached only after a successful trial, because trialDone is shown only in the DONE state.
      _binding!!.trialDone.setOnClickListener {
         dismiss()
      }
      _binding!!.addFunds.setOnClickListener {
         val ctx = requireContext()
         lifecycleScope.launch {
            // Shows the error and restores renewBtn from its spinner so the user can try again.
            fun setSnack(term: String) {
               if (_binding == null) {
                  return
               }
               Snackbar.make(_binding!!.rootView, term, Snackbar.LENGTH_SHORT).show()
               _binding!!.renewBtn.icon = null
               _binding!!.renewBtn.isClickable = true
            }
            // renewBtn shows a circular drawable and stops taking clicks while the request runs.
            _binding?.renewBtn?.let { btn ->
               btn.icon = Utils.getCircularDrawable(ctx)
               btn.isClickable = false
            }
            // On failure a snackbar is shown and the sheet stays open.
            val subscription = try {
               // The payment page follows the app theme setting
               val theme = when (PreferenceHelper.getString("theme_toggle", "D")) {
                  "A" -> "auto"
                  "L" -> "light"
                  else -> "dark"
               }
               // "A" maps to auto, "L" to light, and any other value, including the default "D",
               // to dark.
               RetrofitInstance.authService.createSubscription(theme)
            } catch (e: Exception) {
               val term = NavigationHelper.readErrorResponse(e, ctx)
               setSnack(term)
               Timber.tag(TAG()).i("Exception: $term")
               return@launch
            }
            Timber.tag(TAG()).i("Url: ${subscription.redirectUrl}")
            _binding?.renewBtn?.let { btn ->
               btn.icon = null
               btn.isClickable = true
            }
            // If there is no redirect URL, no page opens, but the sheet is still dismissed below.
            subscription.redirectUrl?.let { link ->
               val intent = Intent(ctx, WebViewActivity::class.java)
               intent.putExtra("web_url", link)
               intent.putExtra("web_title", ctx.getString(R.string.payment))
               intent.putExtra("web_payment", true)
               intent.putExtra("due_sports", true)
               // The payment page receives the content id under "eventId".
               intent.putExtra("eventId", contentId)
               ctx.startActivity(intent)
            }
            dismiss()
         }
      }
      _binding!!.buyChannel.setOnClickListener {
         val ctx = requireContext()
         lifecycleScope.launch {
            setViewButtons(FetchStatus.LOADING)
            // Without a content id, no request is sent.
            val id = contentId ?: return@launch
            val response = try {
               // type may be null and is passed into PaidContent as it is.
               RetrofitInstance.beletService.getPaidContent(
                  id, PaidContent(type)
               )
            } catch (e: Exception) {
               Timber.tag(TAG()).i("Exception: $e")
               setViewButtons(FetchStatus.ERROR)
               toastFromMainDispatcher(ctx, NavigationHelper.readErrorResponse(e, ctx))
               return@launch
            }
            Timber.tag(TAG()).i("Paid content response: $response")
            // Unlike the trial flow, a successful purchase posts the result and closes the sheet
            // at once.
            if (response.status == "Success") {
               setViewButtons(FetchStatus.DONE)
               setFragmentResult("renew_sheet_request_key", bundleOf())
               dismiss()
            } else {
               setViewButtons(FetchStatus.ERROR)
               toastFromMainDispatcher(
                  ctx, response.message ?: getString(R.string.error)
               )
            }
         }
      }
   }
}
