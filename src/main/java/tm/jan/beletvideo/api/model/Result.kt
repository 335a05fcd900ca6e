/*
 * Serializable holder for an optional status and message, both mutable and null by default.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Result(
    var status: String? = null,
    var message: String? = null
)
