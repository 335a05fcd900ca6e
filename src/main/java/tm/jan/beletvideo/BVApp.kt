/*
 * Sets up process-wide services when the app starts and releases network resources when it
 * terminates. onCreate stores the singleton instance and registers notification channels, then
 * initializes preferences before anything reads them. After that it initializes Firebase and the
 * theme, builds the Coil image loader, and schedules or cancels the periodic event worker based on
 * login and subscription. It then chains the crash handler, seeds dynamic shortcuts and warms
 * Cronet off the main thread. The companion's lazy media cache reads instance, so it must not be
 * touched before onCreate assigns it.
 */
package tm.jan.beletvideo

import android.content.Intent
import android.os.StrictMode

import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.NetworkType
import androidx.work.PeriodicWorkRequest
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager

import coil.ImageLoader
import coil.disk.DiskCache

import com.alderia.R

import dagger.hilt.android.HiltAndroidApp

import java.io.File
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient

import tm.jan.beletvideo.api.CronetHelper
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.extensions.LifecycleListener
import tm.jan.beletvideo.helpers.FirebaseHelper
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.helpers.ShortcutHelper
import tm.jan.beletvideo.helpers.ThemeHelper
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.util.ExceptionHandler
import tm.jan.beletvideo.workers.EventWorker

/**
 * Hilt generates the Hilt_BVApp base class from this annotation, and this class must extend it for
 * injection to work.
 */
@HiltAndroidApp
class BVApp : Hilt_BVApp() {
    override fun onCreate() {
        // The generated Hilt base performs injection in super.onCreate, so it runs before anything
        // else here.
        super.onCreate()

        // Instance
        instance = this

        // Registering notification channels
        NotificationManagerCompat.from(this).createNotificationChannelsCompat(
            listOf(
                NotificationChannelCompat.Builder(
                    "notification_worker",
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                )
                    .setName(getString(R.string.push_channel_name))
                    .setDescription(getString(R.string.push_channel_description))
                    .build(),
                NotificationChannelCompat.Builder(
                    "offline_notification_worker",
                    NotificationManagerCompat.IMPORTANCE_DEFAULT
                )
                    .setName(getString(R.string.push_channel_offline))
                    .setDescription(getString(R.string.push_channel_description))
                    .build(),
                NotificationChannelCompat.Builder(
                    getString(R.string.firebase_channel_id),
                    NotificationManagerCompat.IMPORTANCE_HIGH
                )
                    .setName(getString(R.string.push_channel_firebase))
                    .setDescription(getString(R.string.push_channel_description))
                    .build(),
                NotificationChannelCompat.Builder(
                    "player_mode",
                    NotificationManagerCompat.IMPORTANCE_LOW
                )
                    .setName(getString(R.string.player_channel_name))
                    .setDescription(getString(R.string.player_channel_description))
                    .build(),
            )
        )

        // Initialize preferences
        PreferenceHelper.initialize(applicationContext)
        // Experimental mode is forced off on every launch, so a value saved in an earlier session
        // never survives a restart.
        PreferenceHelper.putBoolean("experimental_mode", false)

        // Initialize Firebase
        FirebaseHelper.initialize(applicationContext)

        // Updating current theme
        ThemeHelper.updateTheme()

        // Default StrictMode VM policy
        val strictMode = StrictMode.VmPolicy.Builder()
            .build()
        // A builder with no detections enabled yields a policy that detects nothing, replacing
        // whatever VM policy was set before.
        StrictMode.setVmPolicy(strictMode)

        // Coil
        val okHttpClient = OkHttpClient.Builder()
            .callTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .build()

        // The client's 15-second call timeout bounds the whole request, while connect, read and
        // write each get 10 seconds. The disk cache is capped at 32 MiB (33,554,432 bytes) under
        // cacheDir/coil.
        ImageHelper.imageLoader = ImageLoader.Builder(this)
            .callFactory(okHttpClient)
            .diskCache(
                DiskCache.Builder()
                    .directory(cacheDir.resolve("coil"))
                    .maxSizeBytes(32L * 1024 * 1024)
                    .build()
            ).build()

        // Periodic job to trigger event workers for subscribed users
        var shouldGenerateService = false
        // Only a logged-in user with a non-blank token is checked. A missing subscription_type
        // reads as "", which matches none of the listed types.
        if (PreferenceHelper.token.isNotBlank()) {

            val subscriptionType = PreferenceHelper.authSettings.getString(
                "subscription_type", ""
            ).orEmpty()
            shouldGenerateService = subscriptionType in listOf(
                "paid",
                "trial",
                "telecom",
                "premium",
                "gts"
            )
        }

        // With a token and type "trial" the worker is enqueued. With a blank token or a type such
        // as "free" it is cancelled, so logging out or downgrading stops the worker on the next
        // launch.
        if (shouldGenerateService) {
            // The worker repeats at WorkManager's minimum period of 15 minutes. It needs no
            // network but waits until the battery is not low.
            val eventRequest =
                PeriodicWorkRequestBuilder<EventWorker>(
                    PeriodicWorkRequest.MIN_PERIODIC_INTERVAL_MILLIS,
                    TimeUnit.MILLISECONDS
                )
                    .setConstraints(
                        Constraints(
                            requiredNetworkType = NetworkType.NOT_REQUIRED,
                            requiresBatteryNotLow = true
                        )
                    )
                    .build()

            // KEEP leaves an already scheduled job with this unique name as it is, so each app
            // launch does not restart its period.
            WorkManager.getInstance(this)
                .enqueueUniquePeriodicWork(
                    "NotificationService",
                    ExistingPeriodicWorkPolicy.KEEP,
                    eventRequest
                )
        } else {
            WorkManager.getInstance(this)
                .cancelUniqueWork("NotificationService")
        }

        // Exception handler
        val oldDeh = Thread.getDefaultUncaughtExceptionHandler()
        // The previous default handler is captured before being replaced so that ExceptionHandler
        // can hold on to it.
        Thread.setDefaultUncaughtExceptionHandler(ExceptionHandler(oldDeh))

        // Initialize dynamic shortcuts
        val newShortcutsArray = ShortcutHelper.shortcuts
        val oldShortcuts = ShortcutManagerCompat.getDynamicShortcuts(this)
        // Shortcuts are published only when none exist, so later edits to ShortcutHelper.shortcuts
        // do not reach a device that already has dynamic shortcuts.
        if (oldShortcuts.isEmpty()) {
            val manager = this
            newShortcutsArray.map {
                // Each entry's action serves both as the shortcut ID and as the fragmentToOpen
                // extra passed to WelcomeActivity. The short and long labels use the same string.
                ShortcutInfoCompat.Builder(manager, it.action)
                    .setShortLabel(manager.getString(it.label))
                    .setLongLabel(manager.getString(it.label))
                    .setIcon(IconCompat.createWithResource(manager, it.drawable))
                    .setIntent(
                        Intent(
                            Intent.ACTION_VIEW,
                            null,
                            manager,
                            WelcomeActivity::class.java
                        ).putExtra("fragmentToOpen", it.action)
                    )
                    .build()
            }.let {
                ShortcutManagerCompat.setDynamicShortcuts(manager, it)
            }
        }

        // Register activity lifecycle
        registerActivityLifecycleCallbacks(LifecycleListener())

        // Initializing Cronet engine
        GlobalScope.launch(Dispatchers.IO) {
            // The value is discarded: the property is read only so that any work its getter does
            // runs on an IO thread instead of the main thread.
            CronetHelper.cronetEngine
        }
    }

    /**
     * Android calls onTerminate only in emulated processes, never on production devices, so this
     * cleanup does not run there.
     */
    override fun onTerminate() {
        super.onTerminate()

        // Shutting down cronet executor
        CronetHelper.executor.shutdown()

        // Shutting down cronet
        CronetHelper.cronetEngine?.shutdown()

        // Shutting down retrofit
        with (RetrofitInstance.client) {
            // Shutting down the dispatcher's executor and evicting pooled connections releases the
            // threads and sockets the Retrofit client holds.
            dispatcher.executorService.shutdown()
            connectionPool.evictAll()
        }
    }

    companion object {
        /**
         * Reading this before onCreate assigns it throws UninitializedPropertyAccessException.
         */
        lateinit var instance: BVApp

        /**
         * The cache is built on first access and shared by the whole process. Media3 allows only
         * one SimpleCache per directory, so this single lazy holder keeps media_cache from being
         * opened twice. Entries are evicted least recently used first once 32 MiB is exceeded.
         */
        val simpleCache by lazy {
            SimpleCache(
                File(instance.cacheDir, "media_cache"),
                LeastRecentlyUsedCacheEvictor(32L * 1024 * 1024),
                StandaloneDatabaseProvider(instance)
            )
        }
    }
}
