/*
 * Serializable item that a transaction refers to; all three fields lack defaults, so each must be
 * present when decoding.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class TransactionContent(
    val id: String,
    val contentType: String,
    val title: String
)
