/*
 * Lazily builds and hands out one shared set of Media3 offline-download objects: a database
 * provider, a never-evicting cache under the app's files directory, an HTTP data source factory,
 * the download manager with its tracker, and a notification helper. Each getter creates its object
 * on the first call and returns the same instance afterwards. Because the methods are
 * @Synchronized on the singleton, concurrent first calls cannot build two copies, and a getter
 * that calls another getter simply reenters the same lock. The manager needs the database
 * provider, cache and HTTP factory, so asking for the manager or the tracker builds those first.
 */
package tm.jan.beletvideo.services

import android.content.Context
import android.os.StatFs

import androidx.media3.database.DatabaseProvider
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.HttpDataSource
import androidx.media3.datasource.cache.Cache
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadNotificationHelper
import androidx.media3.exoplayer.scheduler.Requirements

import java.io.File
import java.util.concurrent.Executors

import tm.jan.beletvideo.api.CronetHelper
import tm.jan.beletvideo.helpers.PreferenceHelper

object DownloadUtil {
    private lateinit var downloadManager: DownloadManager
    /**
     * This is public, and getDownloadDirectory only assigns it while it is still unset, so a value
     * assigned earlier takes precedence over filesDir.
     */
    lateinit var downloadDirectory: File
    private lateinit var downloadCache: SimpleCache
    private lateinit var databaseProvider: StandaloneDatabaseProvider
    private lateinit var httpDataSourceFactory: HttpDataSource.Factory
    var dataSourceFactory: CacheDataSource.Factory? = null
    lateinit var downloadTracker: DownloadTracker
    lateinit var downloadNotificationHelper: DownloadNotificationHelper

    @Synchronized
    fun ensureDownloadManagerInitialized(context: Context) {
        // The manager and the tracker are created together in this block, so checking the manager
        // alone is enough to know the tracker exists.
        if (!this::downloadManager.isInitialized) {
            downloadManager = DownloadManager(
                context,
                getDatabaseProvider(context),
                getDownloadCache(context),
                getHttpDataSourceFactory(),
                Executors.newFixedThreadPool(6)
            ).apply {
                // At most two downloads run at once, and the six-thread pool passed above is the
                // executor the manager is given for that work.
                maxParallelDownloads = 2
                // Restrict downloads to unmetered networks when the Wi-Fi only option is enabled
                if (PreferenceHelper.getBoolean("download_wifi_toggle", false)) {
                    requirements = Requirements(Requirements.NETWORK_UNMETERED)
                }
            }
            downloadTracker = DownloadTracker(
                context,
                getHttpDataSourceFactory(),
                downloadManager
            )
        }
    }

    @Synchronized
    fun getDownloadManager(context: Context): DownloadManager {
        ensureDownloadManagerInitialized(context)
        return downloadManager
    }

    @Synchronized
    fun getDownloadCache(context: Context): Cache {
        if (!this::downloadCache.isInitialized) {
            val downloadContentDirectory = File(getDownloadDirectory(context), "downloads")
            downloadCache = SimpleCache(
                downloadContentDirectory,
                NoOpCacheEvictor(),
                getDatabaseProvider(context)
            )
        }
        return downloadCache
    }

    @Synchronized
    fun getHttpDataSourceFactory(): HttpDataSource.Factory {
        if (!this::httpDataSourceFactory.isInitialized) {
            val cronetEngine = CronetHelper.cronetEngine
            // The choice between Cronet and the default HTTP stack is made once. If the Cronet
            // engine is null on the first call, the default factory is kept for the rest of the
            // process.
            if (cronetEngine != null){
                val cronetDataSourceFactory = CronetDataSource.Factory(
                    cronetEngine,
                    Executors.newSingleThreadExecutor(),
                ).apply {
                    setUserAgent("Android")
                }
                httpDataSourceFactory = cronetDataSourceFactory
            } else {
                val defaultHttpDataSourceFactory = DefaultHttpDataSource.Factory().apply {
                    setUserAgent("Android")
                }
                httpDataSourceFactory = defaultHttpDataSourceFactory
            }
        }
        return httpDataSourceFactory
    }

    @Synchronized
    fun getDatabaseProvider(context: Context): DatabaseProvider {
        if (!this::databaseProvider.isInitialized) {
            databaseProvider = StandaloneDatabaseProvider(context)
        }
        return databaseProvider
    }

    @Synchronized
    fun getDownloadDirectory(context: Context): File {
        if (!this::downloadDirectory.isInitialized) {
            downloadDirectory = context.filesDir
        }
        return downloadDirectory
    }

    /**
     * This method is not synchronized itself, but it reads the directory through the synchronized
     * getter. It reports the bytes available on the file system that holds the download directory.
     */
    fun getAvailableStorage(context: Context): Long {
        val statFs = StatFs(getDownloadDirectory(context).path)
        return statFs.availableBytes
    }

    @Synchronized
    fun getDownloadTracker(context: Context): DownloadTracker {
        ensureDownloadManagerInitialized(context)
        return downloadTracker
    }

    @Synchronized
    fun getDownloadNotificationHelper(context: Context): DownloadNotificationHelper {
        if (!this::downloadNotificationHelper.isInitialized) {
            downloadNotificationHelper = DownloadNotificationHelper(context, AltDownloadService.DOWNLOAD_NOTIFICATION_CHANNEL_ID)
        }
        return downloadNotificationHelper
    }
}
