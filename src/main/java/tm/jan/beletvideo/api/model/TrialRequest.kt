package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

/**
 * isTrial true starts the free trial; false buys the subscription from the balance.
 */
@Serializable
data class TrialRequest(
    val isTrial: Boolean
)
