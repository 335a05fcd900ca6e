/*
 * Acts as the splash-screen entry activity. It copies known string extras from the launch intent
 * onto an intent for MainActivity, then decides where to go. A search query or a notification
 * launch routes straight away; otherwise a coroutine asks the auth service for a version check,
 * stores its flags in the fields and calls runTransition. That leads to UpdateActivity when an
 * update is required, RegisterActivity when no token is saved, or MainActivity.
 */
package tm.jan.beletvideo.ui.activities

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.IntentHelper
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.util.TextUtil
import java.io.IOException

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {
    /**
     * Built at the start of onCreate, before any routing, because routeToMainActivity launches
     * this intent.
     */
    private lateinit var mainIntent: Intent
    /**
     * Passed to MainActivity as "updateAvailable"; stays false when the check fails on IOException
     * or is skipped.
     */
    private var isAvailable = false
    /**
     * When true, runTransition opens UpdateActivity instead of MainActivity.
     */
    private var isRequired = false
    /**
     * Set once a query or notification launch has already routed; it skips the later routing
     * steps.
     */
    private var isDirect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The androidx splash-screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)

        mainIntent = Intent(this, MainActivity::class.java)
        mainIntent.putExtra("from_splash", true)

        // Move the launch extras over to the intent that opens MainActivity
        mainIntent.apply {
            // Each copied extra is also removed from this activity's own intent, so it is no
            // longer carried there.
            intent?.getStringExtra("channelId")?.let {
                intent?.removeExtra("channelId")
                putExtra("channelId", it)
            }
            intent?.getStringExtra("playlistId")?.let {
                intent?.removeExtra("playlistId")
                putExtra("playlistId", it)
            }
            intent?.getStringExtra("videoId")?.let {
                intent?.removeExtra("videoId")
                putExtra("videoId", it)
            }
            intent?.getStringExtra("streamId")?.let {
                intent?.removeExtra("streamId")
                putExtra("streamId", it)
            }
            intent?.getStringExtra("sourceList")?.let {
                intent?.removeExtra("sourceList")
                putExtra("sourceList", it)
            }
            // Film and series links (IntentHelper: contentId, content_type, episodeId)
            for (key in listOf("contentId", "content_type", "episodeId")) {
                intent?.getStringExtra(key)?.let {
                    intent?.removeExtra(key)
                    putExtra(key, it)
                }
            }
            intent?.getStringExtra("eventId")?.let {
                intent?.removeExtra("eventId")
                putExtra("eventId", it)
            }
            intent?.getStringExtra("tournamentId")?.let {
                intent?.removeExtra("tournamentId")
                putExtra("tournamentId", it)
            }
            intent?.getStringExtra("qrCodeSignIn")?.let {
                intent?.removeExtra("qrCodeSignIn")
                putExtra("qrCodeSignIn", it)
            }
            intent?.getStringExtra("qr_payment")?.let {
                intent?.removeExtra("qr_payment")
                putExtra("qr_payment", it)
            }
            // A query routes at once with updateAvailable false and no version check.
            intent?.getStringExtra("query")?.let {
                isDirect = true
                intent?.removeExtra("query")
                putExtra("query", it)
                routeToMainActivity(false)
            }
            // Read with a default of false. It routes only if a query has not already routed, so
            // MainActivity is not started twice.
            val fromNote = intent?.getBooleanExtra("from_note", false) == true
            intent?.removeExtra("from_note")
            if (fromNote && !isDirect) {
                isDirect = true
                routeToMainActivity(false)
            }
            intent?.getStringExtra("fragmentToOpen")?.let {
                intent?.removeExtra("fragmentToOpen")
                putExtra("fragmentToOpen", it)
            }
            // The link is parsed and handed to IntentHelper.resolveType together with mainIntent,
            // which is the receiver here through this@apply.
            intent?.getStringExtra("redirect_url")?.let {
                intent?.removeExtra("redirect_url")
                IntentHelper.resolveType(this@apply, Uri.parse(it))
            }
        }
        // The version check runs only when no direct route was taken.
        if (!isDirect) {
            this.lifecycleScope.launch {
                try {
                    val checkRequest =
                        RetrofitInstance.authService.checkVersion(
                            TextUtil.deviceModel,
                            TextUtil.deviceOS
                        )
                    isRequired = checkRequest.isRequired
                    isAvailable = checkRequest.isAvailable
                    runTransition()
                    Timber.tag(TAG()).i("Check: $checkRequest")
                } catch (e: IOException) {
                    isAvailable = false
                    runTransition()
                    Timber.tag(TAG()).e("Check Exception $e")
                } catch (e: HttpException) {
                    val error = NavigationHelper.getHttpError(e)
                    Timber.tag(TAG()).i("Check Error: $error")
                    // A 403 response is treated as a forced update. Any other HTTP code proceeds
                    // with the flags as they were.
                    if (e.code() == 403) isRequired = true
                    runTransition()
                }
            }
        }
    }

    private fun runTransition() {
        // With isRequired true, UpdateActivity opens and this activity finishes. Otherwise routing
        // uses the isAvailable value from the check.
        if (isRequired) {
            val intent = Intent(this@WelcomeActivity, UpdateActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            routeToMainActivity(isAvailable)
        }
    }

    private fun routeToMainActivity(isAvailable: Boolean) {
        // An empty saved token sends the user to RegisterActivity with "fromFragment" set to
        // "home". Either branch then finishes this activity.
        if (PreferenceHelper.token.isEmpty()) {
            val intent = Intent(this@WelcomeActivity, RegisterActivity::class.java)
            intent.putExtra("fromFragment", "home")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            finish()
        } else {
            mainIntent.putExtra("updateAvailable", isAvailable)
            mainIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(mainIntent)
            finish()
        }

    }

}
