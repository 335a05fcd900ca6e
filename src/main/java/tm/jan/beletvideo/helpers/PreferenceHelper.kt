package tm.jan.beletvideo.helpers

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.preference.PreferenceManager

/**
 * The app's stored settings, in three files:
 * - [settings]: the default preferences the settings screens write ("language", "theme_toggle",
 *   "autoplay" ...) and the app's own flags; "Reset settings" clears it.
 * - [authSettings]: what belongs to the signed-in account (token, phone number, subscription type,
 *   FCM token); cleared on sign-out.
 * - [deviceSettings]: what belongs to the install (device id, asked permissions); never cleared.
 */
object PreferenceHelper {
    /** Key of the sign-in token in [authSettings]. */
    const val TOKEN = "token"
    private const val SESSION_TOKEN = "session_token"
    private const val PHONE_NUMBER = "phone_number"
    private const val FCM_TOKEN = "fcm_device_token"
    private const val FETCH_SPORTS = "new_alert_event"
    private const val RESET_SETTINGS = "reset_settings"
    private const val NEW_SUBSCRIPTION = "new_subscription"
    private const val LANG_CHANGE = "lang_change"
    private const val MODE_CHANGE = "mode_change"
    private const val IGNORED_NOTIFICATION_CHANNELS = "ignored_notification_channels"

    lateinit var settings: SharedPreferences
    lateinit var authSettings: SharedPreferences
    lateinit var deviceSettings: SharedPreferences

    /**
     * Must run before any other member is used (BVApp.onCreate).
     */
    fun initialize(context: Context) {
        settings = PreferenceManager.getDefaultSharedPreferences(context)
        authSettings = context.getSharedPreferences("auth", Context.MODE_PRIVATE)
        deviceSettings = context.getSharedPreferences("device", Context.MODE_PRIVATE)
    }

    /** [TOKEN] is read from [authSettings], where [setToken] keeps it. */
    fun getString(key: String, defValue: String): String {
        return (if (key == TOKEN) authSettings else settings).getString(key, defValue) ?: defValue
    }

    fun putString(key: String, value: String) {
        settings.edit { putString(key, value) }
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return settings.getBoolean(key, defValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        settings.edit { putBoolean(key, value) }
    }

    /**
     * The sign-in token as the Authorization header takes it ("Bearer ..."); empty when signed out.
     */
    val token: String
        @JvmName("token") get() = getToken()

    fun getToken(): String = authSettings.getString(TOKEN, "") ?: ""

    fun setToken(token: String) {
        authSettings.edit { putString(TOKEN, token) }
    }

    fun putToken(token: String) = setToken(token)

    fun matchesToken(token: String): Boolean = getToken() == token

    fun clearToken() {
        authSettings.edit { remove(TOKEN) }
    }

    fun putSessionToken(token: String) {
        authSettings.edit { putString(SESSION_TOKEN, token) }
    }

    /**
     * Signs out locally: the token, phone number, subscription type and the other account values
     * are removed.
     */
    fun clearAuthPreferences() {
        authSettings.edit { clear() }
    }

    var phoneNumber: String
        @JvmName("phoneNumber") get() = getPhoneNumber()
        @JvmName("phoneNumber") set(value) = setPhoneNumber(value)

    fun getPhoneNumber(): String = authSettings.getString(PHONE_NUMBER, "") ?: ""

    fun setPhoneNumber(phoneNumber: String) {
        authSettings.edit { putString(PHONE_NUMBER, phoneNumber) }
    }

    fun putPhoneNumber(phoneNumber: String) = setPhoneNumber(phoneNumber)

    val fcmToken: String
        @JvmName("fcmToken") get() = getFcmToken()

    fun getFcmToken(): String = authSettings.getString(FCM_TOKEN, "") ?: ""

    /**
     * Set when the sports lists must be fetched again (after sign-in or sign-out); the browse
     * screen refreshes and clears it.
     */
    var fetchSports: Boolean
        get() = authSettings.getBoolean(FETCH_SPORTS, false)
        @JvmName("fetchSports") set(value) = setFetchSports(value)

    fun setFetchSports(fetch: Boolean) {
        authSettings.edit { putBoolean(FETCH_SPORTS, fetch) }
    }

    /**
     * Set when the content settings or the account changed, so lists are to be reloaded.
     */
    fun putResetSettings(reset: Boolean) {
        authSettings.edit { putBoolean(RESET_SETTINGS, reset) }
    }

    /**
     * Set when a subscription changed, so the feeds reload on their next resume and clear it.
     */
    var newSubscription: Boolean
        @JvmName("newSubscription") get() = getNewSubscription()
        @JvmName("newSubscription") set(value) = setNewSubscription(value)

    fun getNewSubscription(): Boolean = settings.getBoolean(NEW_SUBSCRIPTION, false)

    fun setNewSubscription(newSubscription: Boolean) {
        settings.edit { putBoolean(NEW_SUBSCRIPTION, newSubscription) }
    }

    /**
     * Set when the app language changed, so the lists reload in the new language and clear it.
     */
    val langChange: Boolean
        @JvmName("langChange") get() = getLangChange()

    fun getLangChange(): Boolean = settings.getBoolean(LANG_CHANGE, false)

    fun putLangChange(langChange: Boolean) {
        settings.edit { putBoolean(LANG_CHANGE, langChange) }
    }

    /**
     * Set when the language changed during playback; the live player reads it once.
     */
    fun getModeChange(): Boolean = settings.getBoolean(MODE_CHANGE, false)

    /**
     * Channels whose new-video notifications are muted, stored comma-separated.
     */
    val ignorableNotificationChannels: List<String>
        get() = settings.getString(IGNORED_NOTIFICATION_CHANNELS, "").orEmpty()
            .split(",").filter { it.isNotEmpty() }

    fun isChannelNotificationIgnorable(channelId: String?): Boolean {
        return ignorableNotificationChannels.contains(channelId)
    }

    fun addToIgnorableNotificationChannel(channelId: String?) {
        if (channelId == null || isChannelNotificationIgnorable(channelId)) return
        settings.edit {
            putString(
                IGNORED_NOTIFICATION_CHANNELS,
                (ignorableNotificationChannels + channelId).joinToString(",")
            )
        }
    }
}
