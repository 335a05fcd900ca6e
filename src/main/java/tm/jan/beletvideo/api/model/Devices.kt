/*
 * Wraps decoded DeviceInfo records; an absent devices key yields an empty list.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Devices(
    val devices: List<DeviceInfo>? = emptyList()
)
