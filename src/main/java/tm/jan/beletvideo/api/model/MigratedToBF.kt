/*
 * Serializable holder of three optional strings, each decoding to null when its key is absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class MigratedToBF(
    var message: String? = null,
    var redirectUrl: String? = null,
    var learnMore: String? = null
)
