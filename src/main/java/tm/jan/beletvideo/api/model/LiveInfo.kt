/*
 * Serializable views count and status string, both null when absent.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class LiveInfo(
	val views: Long? = null,
	val status: String? = null,
)
