/*
 * Serializable category; missing fields decode to defaults, thumbnails to an empty list.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val categoryId: String? = null,
    val title: String? = null,
    val thumbnails: List<String>? = emptyList(),
)
