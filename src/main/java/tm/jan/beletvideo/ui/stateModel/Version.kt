/*
 * Serializable pair of mutable flags, isAvailable and isRequired, both false unless set.
 */
package tm.jan.beletvideo.ui.stateModel

import kotlinx.serialization.Serializable

@Serializable
data class Version(
    var isAvailable: Boolean = false,
    var isRequired: Boolean = false
)
