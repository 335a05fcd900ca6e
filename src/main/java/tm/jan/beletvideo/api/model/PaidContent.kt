/*
 * Serializable holder for an optional paid-content type; a missing field decodes as null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PaidContent(
    val type: String? = null
)
