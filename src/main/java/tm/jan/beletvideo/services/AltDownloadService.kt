/*
 * Runs media3 downloads as a foreground service whose progress notification is rebuilt from the
 * current download list, and posts a separate notification for each failed download.
 * getDownloadManager takes the manager from DownloadUtil and attaches a
 * TerminalStateNotificationHelper, which on every download change builds a tap intent into
 * MainActivity's downloads screen but posts only for the failed state, under ids counted up from
 * 6. Progress and failure notifications both come from the DownloadNotificationHelper that
 * DownloadUtil supplies.
 */
package tm.jan.beletvideo.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.PendingIntentCompat
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.scheduler.Scheduler
import tm.jan.beletvideo.extensions.formatFileSize
import com.alderia.R
import tm.jan.beletvideo.ui.activities.MainActivity

/** A basic [DownloadService] to handle download intents. */
class AltDownloadService :
    DownloadService(
        DOWNLOAD_NOTIFICATION_ID,
        DownloadService.DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        DOWNLOAD_NOTIFICATION_CHANNEL_ID,
        R.string.exo_download_notification_channel_name,
        0
    ) {

    companion object {
        /**
         * The foreground progress notification uses this id; failure notifications start at 6 so
         * they don't reuse it.
         */
        const val DOWNLOAD_NOTIFICATION_ID = 5
        const val DOWNLOAD_NOTIFICATION_CHANNEL_ID = "download_channel"
    }

    /**
     * Failed downloads are announced by [TerminalStateNotificationHelper], added once to the
     * shared manager when the service first asks for it.
     */
    override fun getDownloadManager(): DownloadManager {
        val downloadManager = DownloadUtil.getDownloadManager(this)
        downloadManager.addListener(
            TerminalStateNotificationHelper(this, DownloadUtil.getDownloadNotificationHelper(this))
        )
        return downloadManager
    }

    /**
     * Downloads waiting for their requirements resume when the service runs again.
     */
    override fun getScheduler(): Scheduler? = null

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        // Built from the current downloads and the bitmask of unmet requirements, with no content
        // intent and no custom message.
        return DownloadUtil.getDownloadNotificationHelper(this).buildProgressNotification(
            this,
            R.drawable.ic_downloads,
            null,
            null,
            downloads,
            notMetRequirements
        )
    }

    /** A [DownloadManager.Listener] to show a notification for failed downloads. */
    class TerminalStateNotificationHelper(
        service: AltDownloadService,
        val notificationHelper: DownloadNotificationHelper,
    ) : DownloadManager.Listener {

        /**
         * Kept as the application context, which the intent, pending intent and notification
         * manager below are built with.
         */
        val context: Context = service.applicationContext
        /**
         * Incremented after each failure notification, so every failure gets its own entry instead
         * of replacing the last; the first uses 6, the next 7.
         */
        var nextNotificationId = 6

        override fun onInitialized(downloadManager: DownloadManager) {}

        override fun onDownloadChanged(
            downloadManager: DownloadManager,
            download: Download,
            finalException: Exception?
        ) {
            // Opens MainActivity with an extra naming the downloads screen;
            // FLAG_ACTIVITY_CLEAR_TOP reuses an existing MainActivity in the task and finishes
            // activities above it.
            val intent = Intent(
                /* packageContext = */ context,
                /* cls = */ MainActivity::class.java
            ).apply {
                putExtra("fragmentToOpen", "downloads")
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
            // Request code 0, no flags, and false makes it immutable; it is built on every change,
            // even those that return below.
            val pendingIntent = PendingIntentCompat.getActivity(
                context, 0, intent, 0, false
            )

            // Only STATE_FAILED yields a notification; every other state returns before anything
            // is posted.
            val notification = when (download.state) {
                Download.STATE_FAILED -> {
                    notificationHelper.buildDownloadFailedNotification(
                        context,
                        R.drawable.ic_downloads,
                        pendingIntent,
                        formatFileSize(download.bytesDownloaded, null)
                    )
                }

                else -> return
            }

            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // Posts under the current id, then moves the counter on.
            notificationManager.notify(nextNotificationId++, notification)
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {}

        override fun onIdle(downloadManager: DownloadManager) {}

        override fun onWaitingForRequirementsChanged(
            downloadManager: DownloadManager,
            waitingForRequirements: Boolean
        ) {
        }

        override fun onRequirementsStateChanged(
            downloadManager: DownloadManager,
            requirements: Requirements,
            notMetRequirements: Int,
        ) {
        }
    }
}
