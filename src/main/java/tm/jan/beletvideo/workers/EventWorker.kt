/*
 * A WorkManager coroutine worker that posts notifications for stored events that have just
 * started, but only while the device reports no network and no VPN. doWork checks connectivity and
 * then calls checkLiveEvents, which loads every stored event, keeps the recent ones and passes
 * them to DatabaseHelper.resetEvents. It then groups them by tournament and calls
 * createTournamentNotifications once per group. Each group gets one notification per event plus a
 * summary, all built by createNotificationBuilder with the tournament id as their shared group
 * key.
 */
package tm.jan.beletvideo.workers

import android.Manifest
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.PendingIntentCompat
import androidx.core.content.ContextCompat
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.alderia.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import timber.log.Timber
import tm.jan.beletvideo.db.DatabaseHelper
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.NotificationEvent
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.NotificationHelper
import tm.jan.beletvideo.ui.activities.MainActivity

class EventWorker(
    appContext: Context,
    parameters: WorkerParameters
) : CoroutineWorker(appContext, parameters) {
    val notificationManager =
        NotificationManagerCompat.from(appContext)

    suspend fun checkLiveEvents(): Boolean {
        Timber.tag(TAG()).d("Work manager started")

        // The read runs on the IO dispatcher. Any exception returns false, which doWork turns into
        // Result.retry.
        val events = try {
            withContext(Dispatchers.IO) {
                DatabaseHolder.database.notificationEventsDao().getAllEvents()
            }
        } catch (e: Exception) {
            return false
        }.asSequence().filter {
            // Events with no start time are never notified.
            val time = it.startTimeInUnix ?: return@filter false
            // Events that started between 20 minutes and 1 minute ago
            val now = LocalDateTime()
            val eventTime = LocalDateTime(time)
            // Both bounds are inclusive. With now at 12:00, an event at 11:40 or 11:59 is kept,
            // while one at 11:39 or 11:59:30 is dropped.
            eventTime >= now.minusMinutes(20) && eventTime <= now.minusMinutes(1)
        }.toList()

        Timber.tag(TAG()).d("New live events: ${events.size}")

        // With nothing recent, the worker succeeds without touching the database or posting
        // anything.
        if (events.isEmpty()) return true

        // This reset runs before notifications are built, so it still happens if the notification
        // permission is later found missing.
        DatabaseHelper.resetEvents(events.toTypedArray())

        // groupBy never yields an empty list, which makes the later first() call on each group
        // non-throwing.
        val tournamentMap = events.groupBy { it.tournamentId }

        Timber.tag(TAG()).d("Create notifications for live events")

        tournamentMap.forEach { (k, v) ->
            createTournamentNotifications(k.toString(), v)
        }

        return true
    }

    /**
     * Children and the summary share the group key, and GROUP_ALERT_SUMMARY lets only the summary
     * sound or vibrate. Silence follows NotificationHelper.isSilence() at build time.
     */
    fun createNotificationBuilder(mGroupKey: String?) =
        NotificationCompat.Builder(
            applicationContext,
            "offline_notification_worker"
        ).apply {
            setColor(ContextCompat.getColor(applicationContext, R.color.bv_orange_60))
            setSmallIcon(R.drawable.bv_notification_icon)
            setPriority(NotificationCompat.PRIORITY_HIGH)
            setSilent(NotificationHelper.isSilence())
            setAutoCancel(
                true
            )
            setOnlyAlertOnce(true)
            setGroup(
                mGroupKey
            )
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        }

    suspend fun createTournamentNotifications(
        tournamentId: String,
        notificationEvents: List<NotificationEvent>
    ) {
        // Without POST_NOTIFICATIONS this returns quietly, and checkLiveEvents still reports
        // success.
        if (ContextCompat.checkSelfPermission(
                applicationContext, Manifest.permission.POST_NOTIFICATIONS
            ) != PackageManager.PERMISSION_GRANTED
        ) return

        // This hash serves as both the PendingIntent request code and the summary's notification
        // id. FLAG_UPDATE_CURRENT makes a later tournament with the same code replace the extras
        // of the earlier intent.
        val requestCode = tournamentId.hashCode()
        val intent = Intent(
            applicationContext, MainActivity::class.java
        ).apply {
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra(
                "tournamentId", tournamentId
            )
        }
        val pendingIntent = PendingIntentCompat.getActivity(
            applicationContext, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT, false
        )
        // The summary text is a localized count of the events in this group, for example three
        // events give the count for 3.
        val listSummary = Localization.shortVideoCount(
            applicationContext, notificationEvents.size.toLong()
        )

        // Events without a title add no inbox line, but they are still counted in the summary.
        val inBoxStyle = NotificationCompat.InboxStyle().setSummaryText(listSummary).also { style ->
            notificationEvents.forEach { event ->
                event.title?.let { style.addLine(it) }
            }
        }

        val groupNotification = createNotificationBuilder(
            tournamentId
        ).apply {
            setContentTitle(
                notificationEvents.first().tournamentTitle
            )
            setContentText(listSummary)
            setContentIntent(pendingIntent)
            setGroupSummary(true)
            // Inbox style is skipped on Huawei devices running Lollipop
            val useInbox = !((Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1 ||
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) &&
                    Build.MANUFACTURER.equals(
                        "HUAWEI", ignoreCase = true
                    ))
            setStyle(if (useInbox) inBoxStyle else null)
            setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)
        }.build()

        // Child notifications are built concurrently on IO. Each uses the hash of its eventId as
        // both request code and notification id, so a repeated event replaces its earlier
        // notification.
        val videoNotifications = withContext(Dispatchers.IO) {
            notificationEvents.map {
                async {
                    val requestCode = it.eventId.hashCode()
                    val intent = Intent(
                        applicationContext, MainActivity::class.java
                    ).apply {
                        flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        putExtra(
                            "eventId", it.eventId
                        )
                    }
                    val pendingIntent = PendingIntentCompat.getActivity(
                        applicationContext,
                        requestCode,
                        intent,
                        PendingIntent.FLAG_UPDATE_CURRENT,
                        false
                    )
                    val builder =
                        createNotificationBuilder(tournamentId).apply {
                            setContentTitle(it.title)
                            setContentText(
                                it.tournamentTitle
                            )
                            setContentIntent(pendingIntent)
                        }
                    NotificationManagerCompat.NotificationWithIdAndTag(
                        requestCode, builder.build()
                    )
                }
            }.awaitAll()
        }

        // Children are posted first and the summary last, each through the shared manager.
        notificationManager.notify(videoNotifications)

        notificationManager.notify(requestCode, groupNotification)
    }

    /**
     * An available network ends the work as a success, not a retry, so nothing is posted while
     * online.
     */
    override suspend fun doWork(): Result {
        // Live events are only checked while offline and not connected through a VPN
        if (NetworkHelper.isNetworkAvailable(applicationContext)) return Result.success()
        val connectivityManager =
            ContextCompat.getSystemService(applicationContext, ConnectivityManager::class.java)
        val vpnConnected = when {
            connectivityManager == null -> false
            // From API 23 the active network's capabilities are checked for a VPN transport. Older
            // versions query the VPN network info directly.
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ->
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) ?: false
            else ->
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)?.isConnected == true
        }
        if (vpnConnected) return Result.success()
        val success = checkLiveEvents()
        // Only a failed database read asks WorkManager to run the work again.
        return if (success) Result.success() else Result.retry()
    }
}
