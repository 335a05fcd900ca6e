/*
 * Holds one subscription record, with its dates and state kept as raw strings rather than parsed
 * values.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * Null defaults let keys missing from the input decode.
 */
@Serializable
data class SubscriptionHistory(
    val id: Long? = null,
    val title: String? = null,
    val startedAt: String? = null,
    val endedAt: String? = null,
    val activatedAt: String? = null,
    val currentState: String? = null,
    val subscriptionSource: String? = null,
    val subscriptionSourceLocalized: String? = null
)
