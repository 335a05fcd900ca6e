/*
 * Holds two optional strings, code and pngBase64, each null when decoded data omits it.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class QrCodeImage(
    val code: String? = null,
    val pngBase64: String? = null,
)
