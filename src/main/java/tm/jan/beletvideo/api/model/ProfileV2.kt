package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * The profile response schema containing detailed user subscription info.
 */
@Serializable
data class ProfileV2(
    val phoneNumber: Long? = null,
    val subscriptionType: String? = null,
    val subscriptionSource: String? = null,
    val subscriptionSourceMessage: String? = null,
    val subscriptionEndedAt: String? = null,
    val subscriptionEndedAtInUnix: Long? = null,
    val subscriptionPrice: Long? = null,
    val isTrialAvailable: Boolean? = null,
    val trialPeriod: Int? = null,
    val recommendedSubscriptionPlan: RecSubscriptionPlan? = null,
    val subscribedViaProvider: String? = null,
    val status: MigratedToBF? = null,
    val autoSubscription: Boolean? = null,
    val balance: Int? = null
)
