/*
 * Serializable wrapper holding a list of Transaction entries under content.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Transactions(
    val content: List<Transaction>
)
