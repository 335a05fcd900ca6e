/*
 * Serializable auto-renew flag; autoRenew has no default, so decoding requires that key.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AutoRenew(
    val autoRenew: Boolean,
) {
    companion object
}
