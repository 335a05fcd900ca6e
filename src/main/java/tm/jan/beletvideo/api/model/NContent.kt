/*
 * Serializable wrapper whose required content key decodes into a list of Content items.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NContent(
    val content: List<Content>
)
