/*
 * Deserializes one device record in which every field may be absent, and converts it into one of
 * two UI state types. Both conversions copy the same six fields unchanged.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable
import tm.jan.beletvideo.ui.stateModel.CurrentDevice
import tm.jan.beletvideo.ui.stateModel.OtherDevice

/**
 * All properties default to null, so decoding still succeeds when any key is missing from the
 * payload.
 */
@Serializable
data class DeviceInfo(
    val uniqueId: String? = null,
    val model: String? = null,
    val appVersion: String? = null,
    val platform: String? = null,
    val isWatchingNow: Boolean? = null,
    val isCurrentDevice: Boolean? = null,
    val signedInAt: String? = null
){
    /**
     * isCurrentDevice is not carried over.
     */
    fun toCurrent(): CurrentDevice{
        return CurrentDevice(
            uniqueId = uniqueId,
            model = model,
            appVersion = appVersion,
            platform = platform,
            isWatchingNow = isWatchingNow,
            signedInAt = signedInAt
        )
    }
    /**
     * Builds OtherDevice instead of CurrentDevice, and again does not pass along isCurrentDevice.
     */
    fun toDevice(): OtherDevice{
        return OtherDevice(
            uniqueId = uniqueId,
            model = model,
            appVersion = appVersion,
            platform = platform,
            isWatchingNow = isWatchingNow,
            signedInAt = signedInAt
        )
    }
}
