/*
 * Wraps a list of subscription records; an absent key decodes to an empty list.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionPlans(
    val subscriptionsPlans: List<SubscriptionHistory>? = emptyList()
)
