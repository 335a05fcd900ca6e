/*
 * Device record passed to ListDevice with 1, where DeviceType passes 0; every field defaults to
 * null.
 */
package tm.jan.beletvideo.ui.stateModel

data class CurrentDevice(
    val uniqueId: String? = null,
    val model: String? = null,
    val appVersion: String? = null,
    val platform: String? = null,
    val isWatchingNow: Boolean? = null,
    val signedInAt: String? = null
) : ListDevice(1)
