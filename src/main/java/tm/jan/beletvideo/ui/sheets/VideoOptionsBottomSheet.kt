/*
 * Builds the options sheet shown for one video and carries out the chosen option. onCreate reads
 * the video and an edit flag from the arguments, then configureSheet assembles BottomSheetItem
 * entries whose own onClick lambdas do the work: queue changes, playlist saving, downloading,
 * removal, sharing and reporting. Where an option needs an account and the user is not signed in,
 * it shows a RegisterDialog instead. The download option registers the sheet as a DownloadTracker
 * listener, so state changes arrive in onDownloadsChanged as snackbars, and onDestroyView removes
 * that registration.
 */
package tm.jan.beletvideo.ui.sheets

import android.os.Bundle
import androidx.core.os.BundleCompat
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.offline.Download
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.enums.ShareObjectType
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.helpers.NavEditActionHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.helpers.saveDownloadItem
import tm.jan.beletvideo.services.DownloadTracker
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.dialogs.ReportDialog
import tm.jan.beletvideo.ui.fragments.NewPlayerFragmentDialogProvider
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.stateModel.MediaItemTag
import tm.jan.beletvideo.ui.stateModel.NavEditActionData
import tm.jan.beletvideo.ui.stateModel.ShareData
import tm.jan.beletvideo.util.PlayingQueue
import tm.jan.beletvideo.util.Utils

/**
 * Hilt-injected bottom sheet that also listens to the DownloadTracker, so it can report the state
 * of a download it started or found.
 */
@AndroidEntryPoint
class VideoOptionsBottomSheet :
    Hilt_VideoOptionsBottomSheet(),
    DownloadTracker.Listener {
    /**
     * Read once, when the sheet object is constructed; the playlist, download and report options
     * all branch on this same value.
     */
    private val isSigned = PreferenceHelper.getToken() != ""

    /**
     * Filled from video.id in onCreate and used as the id for playlists, download tags, sharing
     * and reports.
     */
    private var videoId = ""

    /**
     * Set in onCreate before configureSheet runs; the item lambdas read it when clicked.
     */
    private lateinit var video: Content

    /**
     * Comes from the "isEditable" argument and decides whether the remove option is added.
     */
    private var isEditable = false

    /**
     * Builds the item list in a fixed order: play next, add to queue, save to playlist, download,
     * remove, share, report. The first two, the download option and the remove option are added
     * only when their conditions hold, so the list has between three and seven entries.
     */
    private fun configureSheet() {
        val _items = arrayListOf<BottomSheetItem>()
        // Play next
        if (PlayingQueue.queue.isNotEmpty() && !PlayingQueue.isOfflinePlayer) {
            // Offered only while the queue has entries and the player is not the offline one.
            _items.add(
                BottomSheetItem(
                    title = getString(R.string.play_next),
                    icon = R.drawable.ic_queue_next,
                    onClick = {
                        PlayingQueue.addAsNext(video)
                        activity?.let { activity ->
                            val videoTitle = video.title?:""
                            // Long titles are cut for the snackbar text: a 40-character title
                            // becomes its first 28 characters plus an ellipsis, 29 characters in
                            // all, while a title of exactly 28 characters is kept whole.
                            val name = if (videoTitle.length > 28)
                                "${videoTitle.take(28)}…" else videoTitle
                            // The snackbar is attached to the activity's content view, not the
                            // sheet, so it stays visible after the sheet is dismissed.
                            val snackbar = Snackbar.make(
                                /* view = */
                                activity.findViewById(android.R.id.content),
                                /* text = */
                                getString(R.string.queue_next, name),
                                /* duration = */
                                Snackbar.LENGTH_SHORT
                            ).apply{
                                // Anchoring to the bottom navigation keeps the snackbar above it
                                // instead of covering it.
                                anchorView = activity.findViewById(R.id.bottomNav)
                                resetMargin(false)
                            }
                            snackbar.show()
                        }
                        runCatching {
                            // runCatching swallows any exception dismiss() throws, so a click on a
                            // sheet that is already closing does not crash the app.
                            dismiss()
                        }
                    }
                )
            )
        }

        // Add to queue
        if (PlayingQueue.queue.isNotEmpty() && PlayingQueue.isOfflinePlayer.not() && PlayingQueue.relQueue.isEmpty()) {
            // Besides the play-next conditions, this option also requires relQueue to be empty.
            _items.add(
                BottomSheetItem(
                    title = getString(R.string.add_to_queue),
                    icon = R.drawable.ic_playlist_play,
                    onClick = {
                        PlayingQueue.add(video)
                        runCatching {
                            dismiss()
                        }
                    }
                )
            )
        }

        // Save to Playlist.
        _items.add(
            BottomSheetItem(
                title = getString(R.string.addToPlaylist),
                icon = R.drawable.ic_library_add,
                onClick = {
                    if (isSigned) {
                        // Looks up an existing PlaylistSheet by its class-name tag so repeated
                        // clicks do not stack a second one.
                        if (parentFragmentManager.findFragmentByTag(PlaylistSheet::class.java.name) == null) {
                            // The PlaylistSheet is shown on the parent fragment manager, so it
                            // outlives this sheet, which is dismissed right after.
                            PlaylistSheet(videoId).show(
                                parentFragmentManager,
                                PlaylistSheet::class.java.name
                            )
                        }
                        runCatching {
                            // Both branches close this sheet once the follow-up sheet or dialog
                            // has been shown.
                            dismiss()
                        }
                    } else {
                        //Ask user to sign so they can save playlist (saving is only available for signed in user).
                        RegisterDialog(
                            titleRes = R.string.reg_save_video_title,
                            messageRes = R.string.reg_save_video_desc
                        ).show(parentFragmentManager, RegisterDialog::class.java.name)
                        // The sign-in prompt is shown first and this sheet closed after it.
                        runCatching {
                            dismiss()
                        }
                    }
                }
            )
        )

        // The download option exists only when the video has a non-empty HLS address, since that
        // address becomes the media item's URI.
        if (!video.hls.isNullOrEmpty()) {
            // Download
            _items.add(
                BottomSheetItem(
                    title = getString(R.string.download),
                    icon = R.drawable.ic_downloads,
                    onClick = {
                        if (isSigned) {
                            // The item is marked as HLS (M3U8) and tagged with the video's
                            // duration, or -1 when the duration is unknown, plus its id.
                            val mediaItem = MediaItem.Builder()
                                .setUri(video.hls)
                                .setMimeType(MimeTypes.APPLICATION_M3U8)
                                .setTag(
                                    MediaItemTag(
                                        duration = video.duration ?: -1L,
                                        videoId = videoId
                                    )
                                )
                                .build()
                            // If the tracker already counts this item as downloaded, no new
                            // download starts; the user gets a snackbar offering to delete it
                            // instead.
                            if (DownloadUtil.getDownloadTracker(requireContext())
                                    .isDownloaded(mediaItem)
                            ) {
                                // In this branch the sheet stays open while the snackbar is
                                // visible and closes from the snackbar callback below.
                                activity?.let { activity ->
                                    val snackbar = Snackbar.make(
                                        activity.findViewById(android.R.id.content),
                                        R.string.video_already_downloaded,
                                        Snackbar.LENGTH_SHORT
                                    ).apply {
                                        anchorView = activity.findViewById(R.id.bottomNav)
                                        resetMargin(false)
                                        setAction(getString(R.string.delete)) {
                                            // Deletion goes by the item's URI; localConfiguration
                                            // is present because the builder was given a URI from
                                            // a non-empty HLS address.
                                            DownloadUtil.getDownloadTracker(requireContext())
                                                .removeDownload(mediaItem.localConfiguration!!.uri)
                                        }
                                        // However the snackbar ends (timeout, swipe or the delete
                                        // action), its dismissal also closes this sheet.
                                        addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                            override fun onDismissed(
                                                transientBottomBar: Snackbar?,
                                                event: Int
                                            ) {
                                                runCatching {
                                                    this@VideoOptionsBottomSheet.dismiss()
                                                }
                                            }
                                        })
                                    }
                                    snackbar.show()
                                }
                            } else {
                                // Rebuilds the item with a copy of its MediaItemTag carrying the
                                // duration and id again; the cast relies on the tag set when the
                                // item was built.
                                val item =
                                    mediaItem.buildUpon()
                                        .setTag(
                                            mediaItem.localConfiguration?.tag.let {
                                                it as MediaItemTag
                                            }.copy(
                                                duration = video.duration ?: -1L,
                                                videoId = videoId
                                            )
                                        )
                                        .build()
                                // A new download is offered only if the tracker's downloads map
                                // has no entry for this URI; otherwise only the state report below
                                // runs.
                                if (DownloadUtil.getDownloadTracker(requireContext()).downloads
                                        .contains(item.localConfiguration?.uri).not()
                                ) {
                                    // When at least one download is already running, the user is
                                    // told this one will wait in the queue before the download
                                    // dialog opens.
                                    if (DownloadUtil.getDownloadTracker(requireContext())
                                            .downloadManager.currentDownloads.size >= 1
                                    ) {
                                        activity?.let { activity ->
                                            val snackbar = Snackbar.make(
                                                activity.findViewById(android.R.id.content),
                                                R.string.download_in_queue,
                                                Snackbar.LENGTH_SHORT
                                            ).apply {
                                                anchorView = activity.findViewById(R.id.bottomNav)
                                                resetMargin(false)
                                            }
                                            snackbar.show()
                                        }
                                    }
                                    // The dialog helper takes over from here and closes this sheet
                                    // through dismissCallback.
                                    DownloadUtil.getDownloadTracker(requireContext())
                                        .toggleDownloadDialogHelper(
                                            context = requireContext(),
                                            activity = requireActivity(),
                                            mediaItem = item,
                                            dismissCallback = {
                                                runCatching {
                                                    dismiss()
                                                }
                                            }
                                        )
                                }
                            }
                            // Follow download state changes and report the current one, if any.
                            DownloadUtil.getDownloadTracker(requireContext()).listeners.add(this)
                            // Registering alone only catches later changes, so an existing entry
                            // for this URI is reported at once; for example, one already in
                            // STATE_DOWNLOADING shows the downloading snackbar right away.
                            DownloadUtil.getDownloadTracker(requireContext())
                                .downloads[mediaItem.localConfiguration?.uri]
                                ?.let { onDownloadsChanged(it) }
                        } else {
                            // Guests get a sign-in prompt in place of a download.
                            RegisterDialog(
                                titleRes = R.string.reg_download_title,
                                messageRes = R.string.reg_download_desc
                            ).show(parentFragmentManager, RegisterDialog::class.java.name)
                            runCatching {
                                // The sheet closes after the prompt is shown.
                                dismiss()
                            }
                        }
                    }
                )
            )
        }
        // Removal hands the video to NavEditActionHelper and reports it on
        // "video_options_sheet_request_key"; the screen that shows the list deletes it.
        if (isEditable) {
            // Delete video from list.
            _items.add(
                BottomSheetItem(
                    title = getString(R.string.remove_video),
                    icon = R.drawable.ic_delete_outline_grad,
                    onClick = {
                        val item = ArrayList<Content>()
                        item.add(video)
                        NavEditActionHelper.data = NavEditActionData(data = item)
                        NewPlayerFragmentDialogProvider(1, this).invoke()
                    }
                )
            )
        }

        // Share video
        _items.addAll(
            mutableListOf(
                BottomSheetItem(
                    title = getString(R.string.share),
                    icon = R.drawable.ic_share_grad,
                    onClick = {
                        Utils.shareBelet(
                            context = requireContext(),
                            id = videoId,
                            type = ShareObjectType.VIDEO,
                            shareData = ShareData(title = video.title),
                            relatedTypeId = null,
                            relatedVideoId = null
                        )
                        runCatching {
                            // Sharing passes only the video id, its title and the VIDEO type; both
                            // related ids stay null.
                            dismiss()
                        }
                    }
                ),
                // Report content
                BottomSheetItem(
                    title = getString(R.string.report),
                    icon = R.drawable.ic_report_grad,
                    onClick = {
                        if (isSigned) {
                            // The report is filed under the type string "video" with this sheet's
                            // id.
                            ReportDialog(videoId, "video", null).show(parentFragmentManager, ReportDialog::class.java.name)
                            runCatching {
                                dismiss()
                            }
                        } else {
                            RegisterDialog(
                                titleRes = R.string.reg_report_video_title,
                                messageRes = R.string.reg_report_desc
                            ).show(parentFragmentManager, RegisterDialog::class.java.name)
                            runCatching {
                                // Same pattern as the other guest branches: prompt first, then
                                // close.
                                dismiss()
                            }
                        }
                    }
                )
            )
        )
        // Hands the finished list to the inherited items property; it must be set before the sheet
        // shows its rows.
        items = _items
        // Every item runs its own onClick; the sheet closes where an item says so.
        listener = {}
    }

    /**
     * Called when the fragment is first created.
     *
     * This method is called to perform initialization when the fragment is first
     * created. It is guaranteed to be called only once during the fragment's
     * lifecycle.
     *
     * @param savedInstanceState If the fragment is being re-created from a
     * previous saved state, this Bundle contains the data it most recently
     * supplied in [Fragment.onSaveInstanceState]. Note: Otherwise, it is
     * null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The superclass runs first, then arguments are read and the list is built, all before any
        // view exists.
        super.onCreate(savedInstanceState)
        // Missing arguments or a missing "videoItem" give an empty Content, which then has no id.
        video = arguments?.let { BundleCompat.getParcelable(it, "videoItem", Content::class.java) } ?: Content()
        // Without arguments or this key, the flag stays false and the remove option is left out.
        isEditable = arguments?.getBoolean("isEditable") ?: false
        // A null id returns early, so configureSheet never runs and no items are assigned.
        videoId = video.id ?: return
        // configureSheet needs video, videoId and isEditable set, which is why it runs last.
        configureSheet()
    }

    /**
     * Called when the view previously created by [onCreateView] has been detached from
     * the fragment. The next time the fragment needs to be displayed, a new view will be
     * created. This is called right before [onDestroy].
     */
    override fun onDestroyView() {
        // Undoes the listener registration made by the download option, so the tracker stops
        // calling a sheet whose view is gone.
        super.onDestroyView()
        activity?.let {
            // The activity serves as the context here; the removal runs only while the fragment is
            // still attached to one.
            DownloadUtil.getDownloadTracker(it).listeners.remove(this)
        }
    }

    /**
     * Performs action when download state has changed.
     */
    override fun onDownloadsChanged(download: Download) {
        // Each state change is logged under the "Download" tag before it is handled.
        Timber.tag("Download").i("In Sheet, State: ${download.state}")
        // Only downloading, failed and queued states are handled; any other state is logged and
        // ignored.
        when (download.state) {
            Download.STATE_DOWNLOADING -> {
                // Shown for each callback in this state, each time as a long snackbar anchored
                // above the bottom navigation.
                activity?.let { activity ->
                    val snackbar = Snackbar.make(
                        activity.findViewById(android.R.id.content),
                        R.string.downloading,
                        Snackbar.LENGTH_LONG
                    ).apply {
                        anchorView = activity.findViewById(R.id.bottomNav)
                        resetMargin(false)
                        // The View action opens the downloads screen through the activity's
                        // NavHostFragment and then closes this sheet.
                        setAction(R.string.view) {
                            (activity.supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment).navController.navigate(
                                R.id.downloadsFragment
                            )
                            runCatching {
                                this@VideoOptionsBottomSheet.dismiss()
                            }
                        }
                        // Any dismissal of the progress snackbar also closes the sheet, so the
                        // sheet stays open only while the snackbar is showing.
                        addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                                runCatching {
                                    this@VideoOptionsBottomSheet.dismiss()
                                }
                            }
                        })
                    }
                    // The sheet stays open while this snackbar is visible.
                    snackbar.show()
                }
            }

            // A failure shows the fail message and closes the sheet at once, without waiting for
            // the snackbar.
            Download.STATE_FAILED -> {
                activity?.let { activity ->
                    val snackbar = Snackbar.make(
                        /* view = */
                        activity.findViewById(android.R.id.content),
                        /* text = */
                        R.string.fail,
                        /* duration = */
                        Snackbar.LENGTH_LONG
                    ).apply {
                        anchorView = activity.findViewById(R.id.bottomNav)
                        resetMargin(false)
                    }
                    snackbar.show()
                }
                // Unlike the downloading case, no snackbar callback is used here; the sheet is
                // dismissed directly.
                runCatching {
                    dismiss()
                }
            }

            // On the queued state, the download and this sheet's video are passed to
            // saveDownloadItem; no snackbar is shown.
            Download.STATE_QUEUED -> {
                saveDownloadItem(download, video)
            }
        }
    }

}
