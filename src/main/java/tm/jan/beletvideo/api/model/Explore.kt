/*
 * Serializable holder for a nullable NChannels list; a missing field gives empty, explicit null
 * stays null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Explore(
    val content: List<NChannels>? = emptyList()
)
