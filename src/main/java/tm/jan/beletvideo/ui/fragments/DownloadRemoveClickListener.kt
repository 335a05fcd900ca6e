/*
 * On click, removes the stored download for the media item's URI and then restarts the player
 * fragment's download listener.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Context
import android.view.View
import androidx.media3.common.MediaItem
import tm.jan.beletvideo.services.DownloadUtil

internal class DownloadRemoveClickListener(
    private val context: Context,
    private val fragment: PlayerFragment,
    private val mediaItem: Lazy<MediaItem>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The lazy item is resolved here on the first click; with no local URI the removal is
        // skipped, but the listener below still restarts.
        mediaItem.value.localConfiguration?.uri?.let {
            DownloadUtil.getDownloadTracker(context).removeDownload(it)
        }
        fragment.startDownloadListener()
    }
}
