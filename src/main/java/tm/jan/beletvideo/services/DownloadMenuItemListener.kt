/*
 * Turns a choice in the download popup into an action on one download. Resume and pause are sent
 * to AltDownloadService as stop-reason changes, while cancel and delete both go through the
 * tracker's removal.
 */
package tm.jan.beletvideo.services

import android.annotation.SuppressLint
import android.content.Context
import android.view.MenuItem
import android.widget.PopupMenu
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadService
import com.alderia.R

@SuppressLint("UnsafeOptInUsageError")
class DownloadMenuItemListener(
    private val tracker: DownloadTracker,
    private val download: Download,
    private val context: Context,
    val onDone: () -> Unit
) : PopupMenu.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.resume_download -> {
                DownloadService.sendSetStopReason(
                    context,
                    AltDownloadService::class.java,
                    download.request.id,
                    Download.STOP_REASON_NONE,
                    true
                )
            }
            R.id.pause_download -> {
                // Any stop reason other than STOP_REASON_NONE halts the download. Unlike resume,
                // the service is not asked to start in the foreground here.
                DownloadService.sendSetStopReason(
                    context,
                    AltDownloadService::class.java,
                    download.request.id,
                    1,
                    false
                )
            }
            R.id.cancel_download, R.id.delete_download -> {
                tracker.removeDownload(download.request.uri)
            }
        }
        // This runs for every item, including ids not matched above, and the click is always
        // reported as handled.
        onDone()
        return true
    }
}
