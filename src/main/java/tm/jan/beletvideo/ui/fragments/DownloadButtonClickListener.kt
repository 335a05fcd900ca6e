/*
 * Handles taps on the player's download button and routes each tap by account and download state.
 * With an empty token it opens a registration dialog instead. Otherwise it asks the download
 * tracker: a finished download gets a snackbar offering removal through
 * DownloadRemoveClickListener. A media item the tracker does not list yet is rebuilt with a
 * duration and video id in its tag, and the download dialog helper is opened. An item that is
 * listed but not finished gets the tracker's action popup, anchored to the given layout.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.media3.common.MediaItem
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.ui.dialogs.RegisterDialog
import tm.jan.beletvideo.ui.stateModel.MediaItemTag

/**
 * The constructor duration may be null, in which case the player's duration is used when a
 * download starts. The media item is Lazy, so it is only resolved once a tap reaches the
 * registered-user branch.
 */
class DownloadButtonClickListener(
    private val fragment: PlayerFragment,
    private val context: Context,
    private val duration: Long?,
    private val layout: LinearLayout,
    private val mediaItem: Lazy<MediaItem>,
) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.token == "") {
            RegisterDialog(
                videoId = fragment.videoId,
                titleRes = R.string.reg_download_title,
                messageRes = R.string.reg_download_desc,
            ).apply {
                // Looking up the tag first keeps repeated taps from stacking a second registration
                // dialog while one is already attached to the child fragment manager.
                if (fragment.childFragmentManager.findFragmentByTag(
                        RegisterDialog::class.java.name
                    ) == null
                ) show(fragment.childFragmentManager, RegisterDialog::class.java.name)
            }
        } else {
            //if item already has been downloaded, ask user for delete action
            if (DownloadUtil.getDownloadTracker(context).isDownloaded(mediaItem.value)) {
                // _binding is null once the view is gone, and then the tap shows nothing.
                fragment._binding?.let { binding ->
                    val downloadSnackBar = Snackbar.make(
                        binding.player.rootView,
                        R.string.video_already_downloaded,
                        Snackbar.LENGTH_SHORT
                    ).apply {
                        // The margin reset uses the same condition as the queue snackbar below. It
                        // is false only when auto-queue is on and this is not the offline player.
                        resetMargin(!fragment.isAutoQueue || fragment.isOfflinePlayer)
                        setAction(
                            fragment.getString(R.string.delete_download),
                            DownloadRemoveClickListener(context, fragment, mediaItem)
                        )
                    }
                    downloadSnackBar.show()
                }
            } else {
                //start to create download request
                val mediaItemNew = mediaItem.value.buildUpon().apply {
                    (mediaItem.value.localConfiguration?.tag as MediaItemTag).let { tag ->
                        val duration =
                            duration ?: (fragment.exoPlayer.duration / 1000)
                        // The original tag must be a MediaItemTag, or the cast above throws. The
                        // fallback turns player milliseconds into seconds: 125000 ms becomes 125.
                        // A null video id is stored as an empty string.
                        setTag(
                            tag.copy(
                                duration = duration,
                                videoId = fragment.videoId ?: "",
                            )
                        )
                    }
                }.build()
                //check if it is already in list
                if (!DownloadUtil.getDownloadTracker(context).downloads.keys.contains(
                        mediaItemNew.localConfiguration?.uri
                    )
                ) {
                    // The indicator is shown and the progress drawable hidden before the dialog
                    // opens. Both dialog dismissal and the popup callback restore this same pair
                    // of visibilities.
                    fragment._binding?.downloadIndicator?.visibility = View.VISIBLE
                    fragment._binding?.progressDrawable?.visibility = View.GONE
                    // Any download already running means the new one will wait, so the user is
                    // told it is queued. The dialog still opens afterwards.
                    if (DownloadUtil.getDownloadTracker(context).downloadManager.currentDownloads.size >= 1) {
                        fragment._binding?.let { binding ->
                            val downloadSnackBar = Snackbar.make(
                                binding.player.rootView,
                                R.string.download_in_queue,
                                Snackbar.LENGTH_SHORT
                            ).apply {
                                resetMargin(
                                    !fragment.isAutoQueue || fragment.isOfflinePlayer
                                )
                                show()
                            }
                        }
                    }
                    // The positive callback is empty. Only dismissal changes the UI, by
                    // re-applying the indicator visibility.
                    DownloadUtil.getDownloadTracker(context).toggleDownloadDialogHelper(
                        context,
                        fragment.requireActivity(),
                        mediaItemNew,
                        positiveCallback = {},
                        dismissCallback = {
                            fragment._binding?.progressDrawable?.visibility = View.GONE
                            fragment._binding?.downloadIndicator?.visibility = View.VISIBLE
                        }
                    )
                } else {
                    //show the actions available for the existing download
                    DownloadUtil.getDownloadTracker(context).let { tracker ->
                        tracker.showDownloadPopup(
                            layout, mediaItemNew.localConfiguration?.uri, context
                        ) {
                            // The popup callback restores the same visibility pair as the dialog's
                            // dismiss callback.
                            fragment._binding?.apply {
                                progressDrawable.visibility = View.GONE
                                downloadIndicator.visibility = View.VISIBLE
                            }
                        }
                    }
                }
            }
        }
    }
}
