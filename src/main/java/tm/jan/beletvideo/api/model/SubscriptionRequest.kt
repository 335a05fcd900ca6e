/*
 * Serializable model with one optional redirect URL, which defaults to null when absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionRequest(
    val redirectUrl:String? = null)
