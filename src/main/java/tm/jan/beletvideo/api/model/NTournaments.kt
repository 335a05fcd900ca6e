/*
 * Wraps decoded tournaments; an absent content field becomes an empty list, an explicit null stays
 * null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NTournaments(
    val content: List<Tournament>? = emptyList()
)
