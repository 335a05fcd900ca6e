/*
 * Holds one optional status string, left null when decoded data omits it.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class QrStatus(
    val status: String? = null,
)
