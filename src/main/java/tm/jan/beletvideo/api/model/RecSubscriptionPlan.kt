/*
 * Serializable subscription plan in which every field is nullable and defaults to null, so any
 * field missing from the input decodes without error.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class RecSubscriptionPlan(
    val id: Int? = null,
    val name: String? = null,
    val price: Float? = null,
    val priceWithDiscount: Float? = null,
    val discount: Int? = null,
    val intervalInDays: Int? = null,
)
