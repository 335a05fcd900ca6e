/*
 * Declares the Retrofit endpoints for phone and QR-code sign-in, profile, device sessions, version
 * check and subscription orders. Retrofit builds the implementation, and each suspend call runs
 * one HTTP request and decodes the body into the return type. Calls that identify the client send
 * the device model and OS as BV-Device-Model and BV-Device-OS headers. Methods returning a plain
 * model throw on a non-2xx status, while those wrapped in Response hand the status and body to the
 * caller.
 */
package tm.jan.beletvideo.api

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

import tm.jan.beletvideo.api.model.AccessToken
import tm.jan.beletvideo.api.model.CheckBody
import tm.jan.beletvideo.api.model.Devices
import tm.jan.beletvideo.api.model.Message
import tm.jan.beletvideo.api.model.Phone
import tm.jan.beletvideo.api.model.Profile
import tm.jan.beletvideo.api.model.ProfileV2
import tm.jan.beletvideo.api.model.PromoCode
import tm.jan.beletvideo.api.model.QrCode
import tm.jan.beletvideo.api.model.QrCodeImage
import tm.jan.beletvideo.api.model.QrStatus
import tm.jan.beletvideo.api.model.ReplacedDeviceId
import tm.jan.beletvideo.api.model.Result
import tm.jan.beletvideo.api.model.SubscriptionRequest
import tm.jan.beletvideo.api.model.Token
import tm.jan.beletvideo.api.model.TrialRequest
import tm.jan.beletvideo.ui.stateModel.Version

interface AuthService {

    @GET("v1/auth/profile")
    suspend fun getProfile(): Profile

    @GET("v2/auth/profile")
    suspend fun getProfileV2() : ProfileV2

    @GET("v1/auth/qrCode/status/{code}")
    suspend fun checkStatus(@Path("code") code: String): QrStatus

    @GET("v1/user/signOut")
    suspend fun signOut(): Message

    /**
     * Sends the phone body plus the two device headers and yields a Token, not an AccessToken.
     */
    @POST("v1/auth/signIn")
    suspend fun signIn(
        @Header("BV-Device-Model") deviceName: String,
        @Header("BV-Device-OS") deviceOs: String,
        @Body phone: Phone
    ): Token

    /**
     * Wrapped in Response, as signInViaQRCode is, so a rejected request comes back as a status the
     * caller checks instead of an HttpException.
     */
    @POST("v1/auth/checkCode")
    suspend fun checkCode(
        @Header("BV-Device-Model") deviceName: String,
        @Header("BV-Device-OS") deviceOs: String,
        @Body body: CheckBody
    ): Response<AccessToken>

    @POST("v1/auth/signIn/qrCode")
    suspend fun signInViaQRCode(
        @Header("BV-Device-Model") deviceName: String,
        @Header("BV-Device-OS") deviceOs: String,
        @Body qrCode: QrCode
    ): Response<AccessToken>

    @POST("v1/auth/register/qrCode")
    suspend fun registerViaQRCode(@Body qrCode: QrCode): Message

    /**
     * Both swap calls add the BV-Swap-Token header to the device headers; swapDevice also posts a
     * ReplacedDeviceId and returns an AccessToken directly.
     */
    @GET("v1/auth/swapDevices")
    suspend fun getSwapDevices(
        @Header("BV-Device-Model") deviceName: String,
        @Header("BV-Device-OS") deviceOs: String,
        @Header("BV-Swap-Token") swapToken: String
    ): Devices

    @POST("v1/auth/swapDevice")
    suspend fun swapDevice(
        @Header("BV-Device-Model") deviceName: String,
        @Header("BV-Device-OS") deviceOs: String,
        @Header("BV-Swap-Token") swapToken: String,
        @Body replacedDeviceId: ReplacedDeviceId
    ): AccessToken

    @GET("v1/devices")
    suspend fun getDevices(
        @Header("BV-Device-Model") deviceName: String,
        @Header("BV-Device-OS") deviceOs: String
    ): Devices

    /**
     * Retrofit URL-encodes the device id before putting it into the path segment.
     */
    @DELETE("v1/devices/{deviceId}")
    suspend fun deleteDevice(@Path("deviceId") deviceId: String): Message

    @DELETE("v1/devices/otherSessions")
    suspend fun deleteOtherDevices(): Message

    @GET("v1/auth/qrCode")
    suspend fun getQRCode(): QrCodeImage

    @GET("v1/vcs")
    suspend fun checkVersion(
        @Header("BV-Device-Model") deviceModel: String,
        @Header("BV-Device-OS") deviceOS: String
    ): Version

    /**
     * The theme travels as a query parameter on a POST that has no body.
     */
    @POST("v1/serviceSubscriptions/requests")
    suspend fun createSubscription(@Query("theme") theme: String): SubscriptionRequest

    @POST("v1/serviceSubscriptions/orders/promoCode")
    suspend fun subscribeWithPromo(@Body promoCode: PromoCode): Result

    @POST("v1/serviceSubscriptions")
    suspend fun createTrialSubscription(
        @Body request: TrialRequest
    ): Result

}
