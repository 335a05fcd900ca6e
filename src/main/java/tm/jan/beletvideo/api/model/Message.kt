/*
 * Wraps one optional, mutable text message for serialization, defaulting to null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Message(var message: String? = null)
