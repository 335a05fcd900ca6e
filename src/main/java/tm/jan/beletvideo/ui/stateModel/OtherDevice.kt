/*
 * Device list row with nullable details; data class equality compares only these fields, not the
 * inherited type.
 */
package tm.jan.beletvideo.ui.stateModel

data class OtherDevice(
    val uniqueId: String? = null,
    val model: String? = null,
    val appVersion: String? = null,
    val platform: String? = null,
    val isWatchingNow: Boolean? = null,
    val signedInAt: String? = null,
) : ListDevice(TYPE_DEVICE)
