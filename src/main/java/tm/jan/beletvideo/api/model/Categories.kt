/*
 * Serializable wrapper for a list of main categories, empty when the key is absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Categories(
    val content: List<MainCategory> = listOf(),
)
