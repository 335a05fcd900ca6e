/*
 * Holds one optional code string, left null when decoded data omits it.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class QrCode(
    val code: String? = null,
)
