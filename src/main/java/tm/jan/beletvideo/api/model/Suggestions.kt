/*
 * Serializable holder for a list of suggestion strings, decoded as an empty list when the field is
 * absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Suggestions(
    val content:List<String>? = listOf()
)
