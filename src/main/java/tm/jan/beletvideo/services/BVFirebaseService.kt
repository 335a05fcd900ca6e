/*
 * Turns incoming push messages into system notifications and stores refreshed messaging tokens.
 * onMessageReceived picks the title and body keys for the preferred language. If the message has
 * an image URL, it loads the image asynchronously before calling createNotification; otherwise it
 * clears noteBitmap and calls createNotification directly. noteBitmap is shared instance state,
 * set just before each createNotification call and read while building the notification. For
 * redirect URLs whose path contains "/live", createNotification first deletes the stored events
 * for that stream and posts nothing if the stream was already notified.
 */
package tm.jan.beletvideo.services

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.graphics.drawable.toBitmap
import androidx.core.net.toUri

import coil.request.ImageRequest
import coil.target.Target

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.alderia.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

import timber.log.Timber

import tm.jan.beletvideo.db.DatabaseHelper
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.runCatchingIO
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.IntentHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NotificationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity

class BVFirebaseService : FirebaseMessagingService() {
    /**
     * Set by onMessageReceived right before each createNotification call; null selects the
     * big-text style and non-null the big-picture style.
     */
    var noteBitmap: Bitmap? = null

    fun createNotification(title: String?, body: String?, redirectUrl: String?) {
        // FLAG_IMMUTABLE exists only from API 23, so older versions get 0 and keep just
        // FLAG_UPDATE_CURRENT.
        val pendingIntentFlags =
            PendingIntent.FLAG_UPDATE_CURRENT or if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                PendingIntent.FLAG_IMMUTABLE
            } else 0
        // A non-blank redirect URL goes through the package launch intent resolved against that
        // URI; otherwise MainActivity opens. i is null when the package has no launch intent.
        val i: Intent? =
            if (redirectUrl?.isNotBlank() == true) {
                val url = redirectUrl

                packageManager.getLaunchIntentForPackage(packageName)?.let {
                    IntentHelper.resolveType(
                        it,
                        url.toUri()
                    )
                }
            } else {
                Intent(applicationContext, MainActivity::class.java)
            }
        // making pending intent using the inner intent
        i?.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        // The request code is always 0, so FLAG_UPDATE_CURRENT refreshes the extras of a matching
        // earlier PendingIntent instead of creating a new one.
        val pi = PendingIntent.getActivity(applicationContext, 0, i, pendingIntentFlags)

        redirectUrl?.toUri()?.let { uri ->
            if (uri.path?.contains("/live") == true) {
                // delete by stream id
                val streamId =
                    redirectUrl.toUri().path
                        ?.let {
                            // The lazy group stops at the first slash or the end, e.g. path
                            // "/live/abc123/info" yields "abc123" and "/live/xyz" yields "xyz"; no
                            // match leaves streamId null and both lookups do nothing.
                            Regex("live/(.*?)(/|$)").find(it)
                        }
                        ?.groupValues
                        ?.get(1)

                // Pending event rows for the stream are deleted whether or not the notification
                // ends up shown.
                runCatchingIO {
                    streamId?.let {
                        DatabaseHolder.database.notificationEventsDao().deleteById(it)
                    }
                }

                // an already notified event is not shown again
                runBlocking(Dispatchers.IO) {
                    streamId?.let {
                        DatabaseHolder
                            .database
                            .notifiedEventsDao()
                            .findById(it)
                    }
                }?.let {
                    runCatchingIO {
                        DatabaseHelper.removeNotifiedEvents(streamId)
                    }

                    // Leaves before the channel is created or anything is posted, so an
                    // already-notified stream produces no notification this time.
                    return
                }
            }
        }

        // This channel id must match the NotificationChannel created below on API 26 and later, or
        // the notification has no channel there.
        val notificationBuilder =
            NotificationCompat
                .Builder(
                    applicationContext,
                    "bv_firebase_notification"
                ).setContentTitle(title)
                .setContentText(body)
                .setColor(
                    ContextCompat.getColor(
                        applicationContext,
                        R.color.bv_orange_60
                    )
                ).setSmallIcon(R.drawable.bv_notification_icon)
                .setLargeIcon(noteBitmap)
                .apply {
                    if (noteBitmap == null) {
                        setStyle(NotificationCompat.BigTextStyle().bigText(body))
                    } else {
                        noteBitmap?.let {
                            setStyle(
                                NotificationCompat.BigPictureStyle().bigPicture(it).bigLargeIcon(null as Bitmap?)
                            )
                        }
                    }
                }.setSilent(NotificationHelper.isSilence())
                .setContentIntent(pi)
                .setOnlyAlertOnce(true)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
        val notificationManager =
            ContextCompat.getSystemService(this, NotificationManager::class.java)

        // Channels are required from API 26. Creating one again with the same id does not reset
        // settings the user has changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel =
                NotificationChannel(
                    "bv_firebase_notification",
                    "Push Notifications",
                    NotificationManager.IMPORTANCE_HIGH
                )
            notificationManager?.createNotificationChannel(channel)
        }

        // Using title.hashCode() as the id means a new message with the same title replaces the
        // earlier notification; a null title hashes to 0.
        notificationManager?.notify(
            title.hashCode(),
            notificationBuilder.build()
        )
    }

    override fun onMessageReceived(message: RemoteMessage) {
        Timber.tag(TAG()).d("New message: ${message.data.entries}")
        message.data["image_url"]?.let {
            // Both the success and error paths use this callback, so a failed image load still
            // posts a text-only notification.
            val onSuccess: (Bitmap?) -> Unit = { bitmap ->
                noteBitmap = bitmap
                createNotification(
                    message.data["title_${Localization.getPreferredLanguage()}"],
                    message.data["body_${Localization.getPreferredLanguage()}"],
                    message.data["redirect_url"]
                )
            }
            ImageHelper.imageLoader.enqueue(
                ImageRequest
                    .Builder(applicationContext)
                    .apply {
                        bitmapConfig(Bitmap.Config.ARGB_8888)
                        data(it)
                        target(object : Target {
                            override fun onSuccess(result: Drawable) {
                                var bitmap = result.toBitmap()
                                // Before API 27 the loaded bitmap is shrunk with
                                // getReducedIconSize before it is used.
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
                                    bitmap = ImageHelper.getReducedIconSize(applicationContext, bitmap)
                                }

                                onSuccess(bitmap)
                            }

                            override fun onError(error: Drawable?) {
                                onSuccess(null)
                            }
                        })
                    }.build()
            )
        } ?: run {
            // Cleared so that a bitmap from an earlier message is not reused for this text-only
            // notification.
            noteBitmap = null
            createNotification(
                message.data["title_${Localization.getPreferredLanguage()}"],
                message.data["body_${Localization.getPreferredLanguage()}"],
                message.data["redirect_url"]
            )
        }
    }

    override fun onNewToken(token: String) {
        Timber.tag(TAG()).d("Refreshed token: $token")

        // Writes only a non-blank token that differs from PreferenceHelper.fcmToken, so repeated
        // refreshes with the same value cause no write.
        if (token.isNotBlank()) {
            if (token != PreferenceHelper.fcmToken) {
                PreferenceHelper.authSettings.edit {
                    putString("fcm_device_token", token)
                }
            }
        }
    }
}
