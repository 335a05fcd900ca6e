/*
 * Serializable record of one money transaction; bank and content default to null, so decoding
 * succeeds when they are absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Transaction(
    val id: Int,
    val type: String,
    val amount: Int,
    val source: String,
    val status: String,
    val bank: String? = null,
    val createdAtInUnix: Long,
    val content: TransactionContent? = null
)
