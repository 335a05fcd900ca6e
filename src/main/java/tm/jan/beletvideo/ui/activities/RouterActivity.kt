package tm.jan.beletvideo.ui.activities

import android.app.NotificationManager
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Process
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.IntentHelper

@AndroidEntryPoint
class RouterActivity : Hilt_RouterActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Get the intent that started this activity
        val intent = intent

        // Check if the intent contains URI data
        val uriString = intent.getStringExtra(Intent.EXTRA_TEXT)
        // Shared text takes priority over the intent's data URI. Only a URI with a non-null path
        // is routed. Anything else goes to the relaunch branch.
        val uri =
            uriString?.let { Uri.parse(it) } ?: intent.data


        // Ensure the URI and its path are not null before processing
        if (uri?.path != null) {
            Timber.tag(TAG()).i(uri.toString())

            // Resolve the launch intent for the given URI
            val packageManager = packageManager
            // The app's own launch intent is adapted to the URI. A null result, from either call,
            // falls through to a full restart.
            val resolvedIntent = packageManager.getLaunchIntentForPackage(packageName)?.let {
                IntentHelper.resolveType(it, uri)
            }
            // Assignment replaces any flags the launch intent already carried.
            resolvedIntent?.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP

            // Start the resolved activity
            if (resolvedIntent != null) {
                // A failed start is only logged, and this activity still finishes.
                try {
                    startActivity(resolvedIntent)
                } catch (e: Exception) {
                    Timber.tag(TAG()).e(e)
                }
                finishAndRemoveTask()
            } else {
                ContextCompat.getSystemService(this, NotificationManager::class.java)
                    ?.cancelAll()

                // Restart: notifications are cancelled, a fresh launch intent is started, and then
                // the current process is killed.
                val pm = packageManager
                val launchIntent = pm.getLaunchIntentForPackage(packageName)

                launchIntent?.flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(launchIntent)

                finishAndRemoveTask() // Finish this activity

                // Kill the existing process
                Process.killProcess(Process.myPid())
            }
        } else {
            // If no usable URI is provided, just relaunch the app
            ContextCompat.getSystemService(this, NotificationManager::class.java)?.cancelAll()
            // Same restart as above, used when no URI with a path was given.
            val pm = packageManager
            val launchIntent = pm.getLaunchIntentForPackage(packageName)

            launchIntent?.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(launchIntent)

            finishAndRemoveTask() // Finish this activity

            // Kill the existing process
            Process.killProcess(Process.myPid())
        }
    }

}
