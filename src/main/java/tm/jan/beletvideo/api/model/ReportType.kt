/*
 * Serializable report-type record whose three fields all default to null when missing.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class ReportType(
    val contentType: String? = null,
    val reportTypeId: Int? = null,
    val youtubeId: String? = null
)
