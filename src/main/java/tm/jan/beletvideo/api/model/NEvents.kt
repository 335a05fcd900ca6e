/*
 * Serializable wrapper for a list of Event entries, empty when the field is absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NEvents(
    val content: List<Event>? = emptyList()
)
