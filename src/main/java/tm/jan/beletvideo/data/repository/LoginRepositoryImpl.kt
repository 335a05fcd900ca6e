/*
 * Forwards each login call to AuthService. Sign-in, the code check, QR sign-in, the device listing
 * and the device swap also send the device model and OS from TextUtil. The profile, QR status and
 * QR registration calls send no device fields. Responses come back unchanged, except for the
 * device listing.
 */
package tm.jan.beletvideo.data.repository

import retrofit2.Response

import tm.jan.beletvideo.api.AuthService
import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.api.model.CheckBody
import tm.jan.beletvideo.api.model.DeviceInfo
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.api.model.Profile
import tm.jan.beletvideo.api.model.QrCode
import tm.jan.beletvideo.api.model.QrStatus
import tm.jan.beletvideo.api.model.ReplacedDeviceId
import tm.jan.beletvideo.api.model.Token
import tm.jan.beletvideo.domain.repository.LoginRepository
import tm.jan.beletvideo.util.TextUtil

/**
 * Every sign-in step sends this device's model and OS, so the server sees the same device
 * throughout.
 */
class LoginRepositoryImpl(private val authService: AuthService) : LoginRepository {

    override suspend fun signIn(phone: Phone): Token =
        authService.signIn(TextUtil.deviceModel, TextUtil.deviceOS, phone)

    /**
     * The first argument is sent as CheckBody's token field, and smsCode is sent as its code.
     */
    override suspend fun checkCode(phone: String, smsCode: String): Response<AccessToken> =
        authService.checkCode(TextUtil.deviceModel, TextUtil.deviceOS, CheckBody(phone, smsCode))

    override suspend fun getProfile(): Profile = authService.getProfile()

    override suspend fun checkQRStatus(qr: String): QrStatus = authService.checkStatus(qr)

    override suspend fun signInViaQRCode(qr: QrCode): Response<AccessToken> =
        authService.signInViaQRCode(TextUtil.deviceModel, TextUtil.deviceOS, qr)

    override suspend fun registerViaQRCode(qr: QrCode): Message = authService.registerViaQRCode(qr)

    /**
     * A response without a devices list yields an empty list, so callers never get null.
     */
    override suspend fun getSwapDevices(phone: String): List<DeviceInfo> =
        authService.getSwapDevices(TextUtil.deviceModel, TextUtil.deviceOS, phone).devices.orEmpty()

    override suspend fun swapDevice(token: String, deviceId: ReplacedDeviceId): AccessToken =
        authService.swapDevice(TextUtil.deviceModel, TextUtil.deviceOS, token, deviceId)
}
