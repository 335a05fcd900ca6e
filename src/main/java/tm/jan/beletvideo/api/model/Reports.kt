/*
 * Serializable wrapper holding a content list of Genre values, empty when absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Reports(
    val content: List<Genre>? = listOf()
)
