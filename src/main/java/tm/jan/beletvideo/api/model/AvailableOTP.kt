/*
 * Serializable pair of optional type and title; absent keys decode as null.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class AvailableOTP(
    val type: String? = null,
    val title: String? = null
)
