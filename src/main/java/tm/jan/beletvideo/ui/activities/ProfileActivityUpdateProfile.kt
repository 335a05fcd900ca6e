/*
 * Fetches the user's profile from the auth service and renders the subscription card of
 * ProfileActivity from it. A shimmer placeholder shows while the request runs, and both failure
 * and success hide it, but only while the activity's binding is still initialized. After the phone
 * number and subscription type are stored in preferences, one display state is chosen. A profile
 * status overrides everything; otherwise the subscription type decides between an end date, a
 * free-trial offer, an expiry notice or a promotion. Most branches set the renew button's label
 * and click handler, so the branch taken decides what that button does.
 */
package tm.jan.beletvideo.ui.activities

import androidx.core.content.edit
import androidx.core.view.isVisible
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import com.alderia.R
import kotlinx.coroutines.CoroutineScope
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.DispatchClickListener

internal suspend fun ProfileActivity.updateProfile(scope: CoroutineScope) {
    binding.shimmerProfile.isVisible = true
    val profile = try {
        RetrofitInstance.authService.getProfileV2()
    } catch (e: Exception) {
        val message = NavigationHelper.readErrorResponse(e, this)
        Timber.tag(scope.TAG()).e("Message:\n $message")
        // The request suspends, so the binding may no longer be initialized when it fails; this
        // check keeps the error display from touching it then.
        if (isBindingInitialized) {
            binding.shimmerProfile.isVisible = false
            binding.sportsExpireDate.text = getString(R.string.subscription_promote)
            binding.sportsExpireInfo.isVisible = false
        }
        return
    }

    Timber.tag(scope.TAG()).i("Profile2: $profile")

    // Checked again after the suspending call for the same reason; when the binding is gone
    // nothing is rendered and the preferences below are not updated either.
    if (!isBindingInitialized) return
    binding.shimmerProfile.isVisible = false

    // An already stored phone number is kept; the profile's number is copied in only when none is
    // stored yet.
    if (PreferenceHelper.phoneNumber.isBlank()) {
        PreferenceHelper.phoneNumber = "${profile.phoneNumber}"
    }
    PreferenceHelper.authSettings.edit {
        // A null type is written as an empty string rather than removing the key.
        putString("subscription_type", profile.subscriptionType ?: "")
    }
    // A status in the profile takes priority over every subscription state. The two buttons are
    // repointed to its redirect and learn-more links, and nothing below runs.
    profile.status?.let { status ->
        binding.shimmerProfile.isVisible = false
        binding.sportsExpireDate.text = status.message
            ?: getString(R.string.redirect_description)
        binding.sportsExpireInfo.isVisible = false
        binding.renewSubscription.text = getString(R.string.redirect_button)
        binding.enterPromoCode.text = getString(R.string.redirect_rationale)

        binding.renewSubscription.setOnClickListener(OpenRedirectListener(this, status))
        binding.enterPromoCode.setOnClickListener(OpenLearnMoreListener(this, status))
        return
    }
    binding.tvAutoCharge.text = getString(R.string.auto_renew_text)

    // Types other than trial, paid and free match no branch, leaving the card with only the
    // auto-renew text set just above.
    when (profile.subscriptionType) {
        "trial", "paid" -> {
            // Without an end date the function stops here, before the renew button gets its label
            // or handler.
            if (profile.subscriptionEndedAt == null) return
            setExpireDate(profile.subscriptionEndedAt)
            setHistoryDetails(profile.subscriptionSourceMessage)
            binding.renewSubscription.text = getString(R.string.renew)

            binding.renewSubscription.setOnClickListener {
                requestSubscriptionUrl()
            }
        }

        "free" -> {
            // Provider subscriptions (gts, telecom) show their end date; renew opens the payment page.
            if (profile.subscribedViaProvider in listOf("gts", "telecom")) {
                if (profile.subscriptionEndedAt == null) return
                setExpireDate(profile.subscriptionEndedAt)
                setHistoryDetails(profile.subscriptionSourceMessage)
                binding.renewSubscription.text = getString(R.string.renew)

                binding.renewSubscription.setOnClickListener {
                    requestSubscriptionUrl()
                }
                return
            }
            if (profile.isTrialAvailable == true) {
                binding.sportsExpireDate.isVisible = false
                binding.sportsPromote.isVisible = true
                val textColorPrimary =
                    MimeTypeResolver.getColor(this, R.attr.colorControlNormal, 0)
                binding.sportsExpireInfo.setTextColor(textColorPrimary)
                // Missing plan values fall back to 30 for both price and days; toInt truncates, so
                // a discounted price of 29.9 shows as 29.
                val trialPrice = profile.recommendedSubscriptionPlan?.priceWithDiscount?.toInt()
                    ?: 30
                val trialPeriodInDays =
                    profile.recommendedSubscriptionPlan?.intervalInDays ?: 30
                binding.sportsExpireInfo.text =
                    getString(R.string.subscription_price, trialPrice, trialPeriodInDays)

                binding.renewSubscription.text = getString(R.string.try_for_free)
                // Unlike the other branches, the button here hands the whole profile to
                // DispatchClickListener instead of requesting a subscription URL.
                binding.renewSubscription.setOnClickListener(DispatchClickListener(this, profile))
                return
            }

            // This test also rejects a blank end date, whereas the branches above only reject
            // null; any end date that passes is shown as expired in the error colour.
            if (!profile.subscriptionEndedAt.isNullOrBlank()) {
                val errorColor = MimeTypeResolver.getColor(this, R.attr.colorError, 0)
                binding.sportsExpireInfo.setTextColor(errorColor)
                binding.sportsExpireDate.text = getString(
                    R.string.subscription_expired_on,
                    Localization.getDateWithPattern(
                        profile.subscriptionEndedAt,
                        "d MMMM"
                    )
                )
                binding.sportsExpireInfo.text = getString(R.string.subscription_ended)
                setHistoryDetails(profile.subscriptionSourceMessage)
            } else {
                val textColorPrimary =
                    MimeTypeResolver.getColor(this, R.attr.colorControlNormal, 0)
                binding.sportsExpireInfo.setTextColor(textColorPrimary)

                binding.sportsExpireDate.text = getString(R.string.subscription_promote)
                binding.sportsExpireInfo.text =
                    getString(
                        R.string.subscription_price,
                        profile.recommendedSubscriptionPlan?.priceWithDiscount?.toInt() ?: 30,
                        profile.recommendedSubscriptionPlan?.intervalInDays ?: 30,
                    )
            }

            // Reached by both the expired case and the never-subscribed case, so both offer the
            // same renew action that requests the subscription URL.
            binding.renewSubscription.text = getString(R.string.renew)

            binding.renewSubscription.setOnClickListener {
                requestSubscriptionUrl()
            }
        }
    }
}
