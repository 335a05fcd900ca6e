/*
 * Serializable wrapper for one token string, null when the input omits it.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Token(
    val token: String? = null
)
