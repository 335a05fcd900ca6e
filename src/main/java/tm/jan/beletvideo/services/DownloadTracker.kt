/*
 * Keeps an in-memory map of Media3 downloads keyed by request URI. The map is loaded from the
 * download index at construction and kept current by a DownloadManager listener. Start, pause,
 * resume and remove requests go to AltDownloadService. Starting goes through
 * StartDownloadDialogHelper: a DownloadHelper is prepared, the first period's video formats become
 * quality options in a DownloadSheet, and that sheet's fragment result picks the format to
 * download. Each started download reserves an estimated byte count from availableBytesLeft and
 * stores it in the request data, so completion and removal can give it back. Progress is exposed
 * as flows that poll once a second.
 */
package tm.jan.beletvideo.services

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import android.widget.PopupMenu
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.Util
import androidx.media3.datasource.HttpDataSource
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadCursor
import androidx.media3.exoplayer.offline.DownloadHelper
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements
import androidx.media3.exoplayer.source.TrackGroupArray
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import tm.jan.beletvideo.extensions.formatFileSize
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.alderia.R
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.concurrent.CopyOnWriteArraySet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import tm.jan.beletvideo.extensions.toastFromMainThread
import timber.log.Timber
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.DownloadSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.stateModel.DownloadOption
import tm.jan.beletvideo.ui.stateModel.MediaItemTag
import tm.jan.beletvideo.util.Utils

@SuppressLint("UnsafeOptInUsageError")
class DownloadTracker(
    context: Context,
    private val httpDataSourceFactory: HttpDataSource.Factory?,
    val downloadManager: DownloadManager
) {
    private val applicationContext = context.applicationContext
    /**
     * CopyOnWriteArraySet lets a listener add or remove listeners while a change is being
     * delivered, and adding the same listener twice has no effect.
     */
    val listeners: CopyOnWriteArraySet<Listener> = CopyOnWriteArraySet()
    /**
     * Starts at DownloadUtil.getAvailableStorage's value. Each started download lowers it by its
     * reservation, and completion or removal raises it again.
     */
    private var availableBytesLeft = DownloadUtil.getAvailableStorage(context)
    /**
     * Filled from the download index in init and kept current by DownloadManagerListener. The
     * menus, removal and the list flow all read from it.
     */
    val downloads = HashMap<Uri, Download>()
    private var startDownloadDialogHelper: StartDownloadDialogHelper? = null

    interface Listener {
        fun onDownloadsChanged(download: Download)
    }

    /**
     * Only one dialog helper lives at a time. The previous helper's DownloadHelper is released and
     * its sheet dismissed before a new one is built. Errors from dismissing an already-gone sheet
     * are swallowed.
     */
    fun toggleDownloadDialogHelper(
        context: Context,
        activity: FragmentActivity,
        mediaItem: MediaItem,
        positiveCallback: (() -> Unit)? = null,
        dismissCallback: (() -> Unit)?,
        isModalView: Boolean = false
    ) {
        startDownloadDialogHelper?.apply {
            downloadHelper.release()
            try {
                downloadSheet?.let { it.dismiss() }
            } catch (_: Throwable) {
            }
        }
        // HLS, SmoothStreaming and DASH media need a data source and renderers so their tracks can
        // be inspected. A null MIME type falls to the progressive branch.
        val downloadHelper: DownloadHelper = if (mediaItem.localConfiguration?.mimeType.let { mimeType ->
                when (mimeType) {
                    MimeTypes.APPLICATION_M3U8, MimeTypes.APPLICATION_SS, MimeTypes.APPLICATION_MPD -> true
                    else -> false
                }
            }
        ) {
            val renderersFactory = DefaultRenderersFactory(applicationContext)
            DownloadHelper.Factory().run {
                setDataSourceFactory(httpDataSourceFactory)
                setRenderersFactory(renderersFactory)
                create(mediaItem)
            }
        } else {
            // Requires localConfiguration to be set. checkArgument throws IllegalArgumentException
            // if the URI and MIME type are inferred as an adaptive type.
            val localConfiguration = mediaItem.localConfiguration!!
            Assertions.checkArgument(Util.inferContentTypeForUriAndMimeType(localConfiguration.uri, localConfiguration.mimeType) == C.CONTENT_TYPE_OTHER)
            DownloadHelper.Factory().create(mediaItem)
        }
        // Construction immediately calls prepare, so the quality sheet appears from onPrepared
        // once preparation finishes.
        startDownloadDialogHelper = StartDownloadDialogHelper(
            context,
            activity,
            downloadHelper,
            mediaItem,
            positiveCallback,
            dismissCallback,
            isModalView = isModalView
        )
    }

    inner class DownloadManagerListener : DownloadManager.Listener {
        override fun onInitialized(downloadManager: DownloadManager) {
        }

        override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
            // This replaces the earlier snapshot for the same URI, so the map always holds the
            // latest state reported.
            downloads[download.request.uri] = download
            for (listener in listeners) {
                listener.onDownloadsChanged(download)
            }
            // The request data holds the size that was reserved for this download.
            if (download.state == Download.STATE_COMPLETED) {
                // Gives back the unused part of the reservation. For example, 50000000 reserved
                // and 42000000 downloaded raises availableBytesLeft by 8000000. The request data
                // must be decimal text, as written when the download is started, or toLong throws.
                availableBytesLeft += Util.fromUtf8Bytes(download.request.data).toLong() - download.bytesDownloaded
            }
        }

        override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {
            downloads.remove(download.request.uri)
            for (listener in listeners) {
                listener.onDownloadsChanged(download)
            }
            // A fully downloaded item's unused reservation was already returned on completion, so
            // its downloaded bytes are returned now. Any other item returns its whole reservation.
            // For example, a stopped download with 100000000 reserved adds 100000000.
            availableBytesLeft += if (download.percentDownloaded == 100f) {
                download.bytesDownloaded
            } else {
                Util.fromUtf8Bytes(download.request.data).toLong()
            }
        }

        override fun onIdle(downloadManager: DownloadManager) {
            // No op.
        }

        override fun onWaitingForRequirementsChanged(
            downloadManager: DownloadManager,
            waitingForRequirements: Boolean
        ) {
            // No op.
        }

        override fun onRequirementsStateChanged(
            downloadManager: DownloadManager,
            requirements: Requirements,
            notMetRequirements: Int
        ) {
        }
    }

    /**
     * The listener is registered first so changes are tracked from the start. Then every stored
     * download is copied into the map. An IOException stops the copy and is only logged, leaving
     * whatever was read so far. The cursor is closed either way.
     */
    init {
        val downloadIndex = downloadManager.downloadIndex
        val downloadManagerListener = DownloadManagerListener()
        downloadManager.addListener(downloadManagerListener)
        var loadedDownloads: DownloadCursor? = null
        var initializationException: IOException? = null
        try {
            loadedDownloads = downloadIndex.getDownloads()
            while (loadedDownloads.moveToNext()) {
                val download = loadedDownloads.getDownload()
                downloads[download.request.uri] = download
            }
        } catch (e: IOException) {
            initializationException = e
        } finally {
            loadedDownloads?.close()
        }
        initializationException?.let {
            Timber.tag(TAG()).w("Failed to query downloads $it")
        }
    }

    /**
     * Media without localConfiguration, or not tracked, counts as not downloaded. Only
     * STATE_COMPLETED counts as downloaded.
     */
    fun isDownloaded(mediaItem: MediaItem): Boolean {
        val download = mediaItem.localConfiguration?.uri?.let { uri ->
            downloads[uri]
        }
        return download != null && download.state == Download.STATE_COMPLETED
    }

    /**
     * The entry is read before the coroutine starts, and an untracked URI does nothing. The map
     * entry itself is removed later, by onDownloadRemoved, once the service acts on the intent.
     */
    fun removeDownload(uri: Uri) {
        val download = downloads[uri]
        val applicationContext = applicationContext
        CoroutineScope(Dispatchers.IO).launch {
            if (download == null) return@launch
            applicationContext.startService(
                DownloadService.buildRemoveDownloadIntent(
                    applicationContext,
                    AltDownloadService::class.java,
                    download.request.id,
                    false
                )
            )
            // The database row and the file in filesDir are both found by the request id. When
            // started here, that id is the video id.
            DatabaseHolder.database.downloadedVideosDao().deleteById(download.request.id)
            // File errors are ignored, so a file that can't be deleted does not stop the removal.
            try {
                val file = File(applicationContext.filesDir, download.request.id)
                if (file.exists()) {
                    file.delete()
                }
            } catch (_: Throwable) {
            }
        }
    }

    /**
     * Emits a snapshot every second, newest start time first, until the collecting coroutine is
     * cancelled.
     */
    fun getAllDownloadProgressFlow(): Flow<List<Download>> = flow {
        while (currentCoroutineContext().isActive) {
            emit(
                downloads.values.sortedByDescending { it.startTimeMs }.toList()
            )
            delay(1000)
        }
    }

    /**
     * Emits the percent for the matching current download every second. The loop ends right after
     * emitting null, once no current download has this URI. The initial 0f only lets the loop
     * start.
     */
    fun getCurrentProgressDownload(uri: Uri): Flow<Float?> {
        return flow {
            var percent: Float? = 0f
            // Stops once the download is no longer among the current downloads.
            while (percent != null) {
                percent = downloadManager.currentDownloads.firstOrNull {
                    it.request.uri == uri
                }?.percentDownloaded
                emit(percent)
                withContext(Dispatchers.IO) {
                    delay(1000)
                }
            }
        }
    }

    /**
     * Emits, every second, the size of the manager's current downloads. Those are the ones not yet
     * in a terminal state.
     */
    fun getDownloadCountFlow(): Flow<Int> = flow {
        while (currentCoroutineContext().isActive) {
            emit(
                downloadManager.currentDownloads.size
            )
            delay(1000)
        }
    }

    fun removeAllDownload() {
        // A copy is taken because onDownloadRemoved empties the live map as the service removes
        // downloads. The copy still lists every file to delete.
        val tracked = downloads.toMap()
        CoroutineScope(Dispatchers.IO).launch {
            applicationContext.startService(
                DownloadService.buildRemoveAllDownloadsIntent(
                    applicationContext,
                    AltDownloadService::class.java,
                    false
                )
            )
            DatabaseHolder.database.downloadedVideosDao().deleteAll()
            tracked.forEach { entry ->
                try {
                    val file = File(applicationContext.filesDir, entry.value.request.id)
                    if (file.exists()) {
                        file.delete()
                    }
                } catch (_: Throwable) {
                }
            }
        }
    }

    /**
     * Builds a sheet with the actions that fit the download's state. For example, a queued
     * download gets only cancel, and a failed one gets resume and cancel. An untracked URI shows
     * nothing. A download in another state, such as removing, opens the sheet with no items.
     */
    fun toggleBottomSheet(
        context: Context,
        activity: FragmentActivity,
        uri: Uri,
        callback: (() -> Unit)?
    ) {
        downloads[uri]?.let { download ->
            val bottomSheetItems = listOf<BottomSheetItem>().toMutableList()
            if (listOf(
                    Download.STATE_STOPPED,
                    Download.STATE_FAILED
                ).contains(download.state)
            ) {
                BottomSheetItem(
                    title = context.getString(R.string.resume_download),
                    icon = R.drawable.ic_downloads,
                    onClick = {
                        DownloadService.sendSetStopReason(
                            context,
                            AltDownloadService::class.java,
                            download.request.id,
                            Download.STOP_REASON_NONE,
                            true
                        )
                        callback!!.invoke()
                    },
                ).let(bottomSheetItems::add)
            }
            if (download.state == Download.STATE_DOWNLOADING) {
                BottomSheetItem(
                    title = context.getString(R.string.pause_download),
                    icon = R.drawable.ic_pause_28,
                    onClick = {
                        DownloadService.sendSetStopReason(
                            context,
                            AltDownloadService::class.java,
                            download.request.id,
                            1,
                            false
                        )
                        callback!!.invoke()
                    },
                ).let(bottomSheetItems::add)
            }
            if (listOf(
                    Download.STATE_DOWNLOADING, Download.STATE_STOPPED,
                    Download.STATE_QUEUED, Download.STATE_FAILED
                ).contains(download.state)
            ) {
                BottomSheetItem(
                    title = context.getString(R.string.cancel_download),
                    icon = R.drawable.ic_delete_outline_grad,
                    onClick = {
                        removeDownload(download.request.uri)
                        callback?.invoke()
                    },
                ).let(bottomSheetItems::add)
            }
            if (download.state == Download.STATE_COMPLETED) {
                BottomSheetItem(
                    title = context.getString(R.string.delete_download),
                    icon = R.drawable.ic_delete_outline_grad,
                    onClick = {
                        removeDownload(download.request.uri)
                        callback?.invoke()
                    },
                ).let(bottomSheetItems::add)
            }
            BaseBottomSheet().apply { setItems(bottomSheetItems, null) }.show(activity.supportFragmentManager)
        }
    }

    /**
     * The same choices as [toggleBottomSheet], as a popup menu anchored to [anchor].
     */
    fun showDownloadPopup(anchor: View, uri: Uri?, context: Context, onDone: () -> Unit) {
        // A null or untracked URI finds no entry, so no popup is shown.
        downloads[uri]?.let { download ->
            PopupMenu(context, anchor).apply {
                inflate(R.menu.popup_download)
                // Item visibility follows the same state rules as toggleBottomSheet, so both menus
                // offer the same actions.
                menu.findItem(R.id.resume_download).isVisible =
                    download.state == Download.STATE_STOPPED || download.state == Download.STATE_FAILED
                menu.findItem(R.id.pause_download).isVisible = download.state == Download.STATE_DOWNLOADING
                menu.findItem(R.id.cancel_download).isVisible = listOf(
                    Download.STATE_DOWNLOADING, Download.STATE_STOPPED,
                    Download.STATE_QUEUED, Download.STATE_FAILED
                ).contains(download.state)
                menu.findItem(R.id.delete_download).isVisible = download.state == Download.STATE_COMPLETED
                setOnMenuItemClickListener(DownloadMenuItemListener(this@DownloadTracker, download, context, onDone))
                show()
            }
        }
    }

    /**
     * Prepares its DownloadHelper as soon as it is constructed. Exactly one of onPrepared or
     * onPrepareError then drives the rest. The helper is released on zero periods, on prepare
     * error, or when the sheet is dismissed.
     */
    inner class StartDownloadDialogHelper(
        private val context: Context,
        private val activity: FragmentActivity,
        val downloadHelper: DownloadHelper,
        private val mediaItem: MediaItem,
        private val positiveCallback: (() -> Unit)? = null,
        private val dismissCallback: (() -> Unit)?,
        private val isModalView: Boolean = false
    ) : DownloadHelper.Callback {

        /**
         * Kept even when the sheet is not shown, so toggleDownloadDialogHelper can dismiss it
         * later.
         */
        var downloadSheet: DownloadSheet? = null

        init {
            downloadHelper.prepare(this)
        }

        override fun onPrepared(helper: DownloadHelper, tracksInfoAvailable: Boolean) {
            val periods = helper.periodCount
            // In this case the helper is released and neither callback runs, so nothing waiting
            // for the sheet is told.
            if (periods == 0) {
                Timber.tag(this@StartDownloadDialogHelper.TAG())
                    .d("No periods found. Downloading entire stream.")
                downloadHelper.release()
                return
            }
            val options = mutableListOf<Format>()
            val dialogBuilder = MaterialAlertDialogBuilder(context)
            var trackGroups: TrackGroupArray

            // Only the first period's tracks are offered.
            val mappedTrackInfo = (downloadHelper.getMappedTrackInfo(0))
            val outlierDevices = Utils.outlierDevices
            // A missing "1080p" entry counts as unsupported.
            val supportsFullHd = Utils.supportsHighResolutionVideo(context)["1080p"] ?: false

            for (i in 0 until mappedTrackInfo.rendererCount) {
                if (mappedTrackInfo.getRendererType(i) == C.TRACK_TYPE_VIDEO) {
                    trackGroups = mappedTrackInfo.getTrackGroups(i)
                    for (j in 0 until trackGroups.length) {
                        val trackGroup = trackGroups.get(j)
                        for (k in 0 until trackGroup.length) {
                            Timber.tag(this@StartDownloadDialogHelper.TAG()).i("TrackGroup: " + trackGroup.getFormat(k))
                            val format = trackGroup.getFormat(k)
                            // Formats above 1080p are only offered on devices that can play them.
                            if (format.height <= 0 || supportsFullHd || format.height <= 1080) {
                                options.add(format)
                            }
                        }
                    }
                }
            }
            // With no usable video format, an error dialog is shown instead of the sheet. Pressing
            // OK or dismissing it runs dismissCallback.
            if (options.isEmpty()) {
                dialogBuilder.setTitle(R.string.error_occurred)
                dialogBuilder.setPositiveButton(context.getString(R.string.okay)) { _, _ -> dismissCallback?.invoke() }
                dialogBuilder.setOnDismissListener { dismissCallback?.invoke() }
                dialogBuilder.show()
                return
            }
            // this is to prevent dupes in the shown status.
            val filteredOptions = options.distinctBy { it.height }.sortedBy { it.height }
            // Throws ClassCastException if the tag is not a MediaItemTag.
            val params = mediaItem.localConfiguration?.tag as MediaItemTag

            // The listener is tied to the activity's lifecycle. Registering it again under the
            // same key replaces the earlier listener.
            activity.supportFragmentManager.setFragmentResultListener(
                "download_option_request_key",
                activity
            ) { _, bundle ->
                val downloadIndex = bundle.getInt("download_index")
                val dismiss = bundle.getBoolean("dialog_dismiss")
                val cancelled = bundle.getBoolean("dialog_cancel")

                // Dismiss releases the helper and runs dismissCallback only outside modal view.
                // Cancel runs dismissCallback without releasing the helper. Any other result
                // starts the download.
                if(cancelled || dismiss) {
                    if (dismiss) {
                        downloadHelper.release()
                        if (!isModalView) dismissCallback?.invoke()
                    } else {
                        dismissCallback?.invoke()
                    }
                } else {
                    val selectedFormat = filteredOptions[downloadIndex]
                    // Equal minimum and maximum size and bitrate pin the selection to the chosen
                    // format alone.
                    val trackSelectionParameters = DefaultTrackSelector(context).buildUponParameters()
                        .setMinVideoSize(
                            selectedFormat.width,
                            selectedFormat.height
                        )
                        .setMinVideoBitrate(
                            selectedFormat.bitrate
                        )
                        .setMaxVideoSize(
                            selectedFormat.width,
                            selectedFormat.height
                        )
                        .setMaxVideoBitrate(
                            selectedFormat.bitrate
                        )
                        .build()
                    Timber.tag(this@StartDownloadDialogHelper.TAG())
                        .e("format Selected= width: ${selectedFormat.width}, height: ${selectedFormat.height}")
                    // If selection fails, a toast is shown, but the space check and the download
                    // request still go ahead.
                    try {
                        helper.clearTrackSelections(0)
                        helper.addTrackSelection(
                            0,
                            trackSelectionParameters
                        )
                        helper.addAudioLanguagesToSelection(*Localization.trackLanguages.toTypedArray())
                        helper.addTextLanguagesToSelection(false, *Localization.trackLanguages.toTypedArray())
                    } catch (e: Exception) {
                        Timber.tag(this@StartDownloadDialogHelper.TAG()).e("Exception: $e")
                        context.toastFromMainThread(R.string.download_start_error)
                    }
                    // Only the video bitrate counts toward the reservation. For example, a
                    // duration of 600 with a bitrate of 2000000 gives 150000000.
                    val bytesNeeded =
                        (params.duration * trackSelectionParameters.maxVideoBitrate) / 8
                    // Space must strictly exceed the estimate. An exactly equal amount is refused
                    // with a warning.
                    if (availableBytesLeft > bytesNeeded) {
                        val params = mediaItem.localConfiguration?.tag as MediaItemTag
                        // The reserved size travels with the request so it can be released later.
                        val data = bytesNeeded.toString().toByteArray(StandardCharsets.UTF_8)
                        // The video id becomes the request id, which removeDownload later uses to
                        // find the database row and the file.
                        val downloadRequest = downloadHelper.getDownloadRequest(params.videoId, data)
                        Util.startForegroundService(
                            applicationContext,
                            DownloadService.buildAddDownloadIntent(
                                applicationContext,
                                AltDownloadService::class.java,
                                downloadRequest,
                                Download.STOP_REASON_NONE,
                                true
                            )
                        )
                        // The reservation is subtracted at once, so a second download started
                        // before this one progresses sees the lower figure.
                        availableBytesLeft -= bytesNeeded
                        // commit = true writes the chosen maximum height synchronously.
                        PreferenceHelper.settings.edit(commit = true) {
                            putInt("limit_hls", trackSelectionParameters.maxVideoHeight)
                        }
                        Timber.tag(this@StartDownloadDialogHelper.TAG())
                            .e("availableBytesLeft after calculation: $availableBytesLeft")
                    } else {
                        context.toastFromMainThread(R.string.download_space_warning)
                    }
                    // Runs whether or not space allowed the download to start.
                    positiveCallback?.invoke()
                }
            }
            val downloadOption = mutableListOf<DownloadOption>()

            for ( i in filteredOptions.indices ) {
                // Heights map to names by range. For example, 720 is high, 1080 is full, and 2160
                // is UHD.
                val qualityName = when (filteredOptions[i].height) {
                    in Int.MIN_VALUE..479 -> context.getString(R.string.quality_low)
                    in 480..719 -> context.getString(R.string.quality_med)
                    in 720..1079 -> context.getString(R.string.quality_high)
                    in 1080..2159 -> context.getString(R.string.quality_full)
                    else -> context.getString(R.string.quality_uhd)
                }
                val text = context.getString(R.string.dialog_option, qualityName, filteredOptions[i].height)
                // The size shown uses averageBitrate, while the reservation uses the format's
                // bitrate. The displayed size and the reserved bytes can therefore differ.
                downloadOption.add(
                    DownloadOption(
                        title = text,
                        fileSize = filteredOptions[i].averageBitrate
                            .times(params.duration).div(8)
                            .run { formatFileSize(this, 0) }
                    )
                )
            }

            downloadSheet = DownloadSheet().apply {
                arguments = bundleOf("download_options" to downloadOption)
            }
            // The sheet is shown only if none with this tag is already present and the
            // "is_app_foreground" preference is true, which is the default.
            if (activity.supportFragmentManager.findFragmentByTag(DownloadSheet::class.java.name)
                    .let { it == null }
                    && PreferenceHelper.getBoolean("is_app_foreground", true)
            ) {
                downloadSheet?.show(activity.supportFragmentManager, DownloadSheet::class.java.name)
            }
        }

        /**
         * A media that can't be prepared offers no qualities: the user is told, and whoever waits
         * for the sheet is released as when no quality is found.
         */
        override fun onPrepareError(helper: DownloadHelper, e: IOException) {
            // The error is logged before the user is told.
            Timber.tag(this@StartDownloadDialogHelper.TAG()).e("Prepare error: $e")
            context.toastFromMainThread(R.string.download_start_error)
            downloadHelper.release()
            dismissCallback?.invoke()
        }
    }
}
