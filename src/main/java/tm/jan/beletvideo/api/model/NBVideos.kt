/*
 * Serializable pair of nullable lists, where a key missing from the input decodes as an empty
 * list.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class NBVideos(
    val horizontalLists: List<NHContents>? = emptyList(),
    val content: List<TrendingItem>? = emptyList()
)
