/*
 * Adds app headers to each outgoing request before passing it on. It signs an HS256 JWT using a
 * key built from a string resource, with claims carrying the Android ID and a nanoTime value. It
 * then attaches a persisted random device ID, push token, auth token, mode flags, preferred
 * language and platform/version headers.
 */
package tm.jan.beletvideo.api

import android.provider.Settings
import androidx.core.content.edit
import com.alderia.R
import io.jsonwebtoken.Jwts
import io.jsonwebtoken.security.Keys
import java.util.Date
import java.util.UUID
import java.util.concurrent.locks.ReentrantReadWriteLock
import okhttp3.Interceptor
import okhttp3.Response
import tm.jan.beletvideo.BVApp
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PreferenceHelper

class NyInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder = chain.request().newBuilder()

        val lock = ReentrantReadWriteLock()
        // Keys.hmacShaKeyFor rejects keys shorter than 256 bits, so the resource string must
        // encode to at least 32 UTF-8 bytes.
        val secretKey = BVApp.instance.getString(R.string.JWT_secret_key).toByteArray()
        val key = Keys.hmacShaKeyFor(secretKey)
        val androidId = Settings.Secure.getString(BVApp.instance.contentResolver, Settings.Secure.ANDROID_ID)
        lock.writeLock().lock()
        val testClaims: MutableMap<String, Any> = LinkedHashMap()
        try {
            testClaims["message"] = "Hack me if you can"
            testClaims["deviceId"] = androidId
            // nanoTime is a monotonic counter, not wall-clock time; the actual timestamp travels
            // in the issuedAt claim.
            testClaims["date"] = System.nanoTime()
        } finally {
            lock.writeLock().unlock()
        }

        val jwt = try {
            Jwts.builder()
                .claims(testClaims)
                .issuedAt(Date())
                .signWith(key, Jwts.SIG.HS256)
                .compact()
        } catch (_: Exception) {
            Jwts.builder()
                .claims(testClaims)
                .issuedAt(Date())
                .signWith(key, Jwts.SIG.HS256)
                .compact()
        }

        requestBuilder.addHeader("BV-Token", jwt)
        val sharedPreferences = PreferenceHelper.deviceSettings
        var deviceId = sharedPreferences.getString("device_id", "") ?: ""
        // A missing key and a stored empty string both yield "", so either case creates and saves
        // a new UUID. Later requests reuse that UUID until device settings are cleared.
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString()
            sharedPreferences.edit { putString("device_id", deviceId) }
        }
        requestBuilder.addHeader("BV-Device-Id", deviceId)
        requestBuilder.addHeader("BV-Device-Token", PreferenceHelper.getFcmToken())
        // Both mode flags are sent as the literal strings "true" or "false", defaulting to "false"
        // when unset.
        requestBuilder.addHeader("RestrictedMode", PreferenceHelper.getBoolean("restricted_mode", false).toString())
        requestBuilder.addHeader("BV-Experimental-Mode", PreferenceHelper.getBoolean("experimental_mode", false).toString())
        requestBuilder.addHeader("Authorization", PreferenceHelper.getToken())
        requestBuilder.addHeader("Accept-Language", Localization.getPreferredLanguage())
        requestBuilder.addHeader("platformType", "Android")
        requestBuilder.addHeader("versionCode", "117")
        return chain.proceed(requestBuilder.build())
    }
}
