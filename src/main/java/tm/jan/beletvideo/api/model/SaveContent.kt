/*
 * Serializable payload pairing a content type and id with an add flag; all three fields are
 * required.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class SaveContent(val contentType: String, val contentId: String, val add: Boolean)
