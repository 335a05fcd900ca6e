/*
 * Serializable title and description, both optional and mutable after creation.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class PrivatePlaylist(
    var title: String? = null,
    var description: String? = null,
)
