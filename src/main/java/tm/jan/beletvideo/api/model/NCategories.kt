/*
 * Serializable wrapper for a Category list that decodes as empty when the content key is absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NCategories(
    val content: List<Category>? = emptyList()
)
