/*
 * Holds one optional promo code string, left null when decoded data omits it.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PromoCode(
    val promoCode: String? = null,
)
