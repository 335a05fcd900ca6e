/*
 * Declares the suspend calls that the login use cases make for phone and SMS sign-in, QR-code
 * sign-in, profile lookup and device swapping. The shown use cases catch any exception from these
 * calls and turn it into an error result.
 */
package tm.jan.beletvideo.domain.repository

import retrofit2.Response

import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.api.model.Profile
import tm.jan.beletvideo.api.model.QrCode
import tm.jan.beletvideo.api.model.QrStatus
import tm.jan.beletvideo.api.model.ReplacedDeviceId
import tm.jan.beletvideo.api.model.Token

interface LoginRepository {
    suspend fun signIn(phone: Phone): Token
    /**
     * Returns the Retrofit Response rather than the body so callers can read the HTTP status,
     * which they test for 202.
     */
    suspend fun checkCode(phone: String, smsCode: String): Response<AccessToken>
    suspend fun getProfile(): Profile
    suspend fun checkQRStatus(qr:String): QrStatus
    suspend fun signInViaQRCode(qr: QrCode): Response<AccessToken>
    suspend fun registerViaQRCode(qr:QrCode): Message
    suspend fun getSwapDevices(phone:String): List<DeviceInfo>
    suspend fun swapDevice(token:String,deviceId:ReplacedDeviceId): AccessToken
}
