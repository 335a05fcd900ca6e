/*
 * Serializable phone number and OTP type, each null when missing from input.
 */
package tm.jan.beletvideo.api.model

import kotlinx.serialization.Serializable

@Serializable
data class Phone(
    val phoneNumber: Long? = null,
    val otpType: String? = null
)
