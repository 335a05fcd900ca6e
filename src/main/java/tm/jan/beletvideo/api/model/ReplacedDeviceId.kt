/*
 * Serializable wrapper for one optional replacedDeviceId string, which stays null when absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ReplacedDeviceId(
    val replacedDeviceId: String? = null
)
