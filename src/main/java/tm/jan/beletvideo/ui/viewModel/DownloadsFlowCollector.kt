package tm.jan.beletvideo.ui.viewModel

import android.content.Context
import tm.jan.beletvideo.services.DownloadUtil

// Feeds the tracker's download progress into the view model.
class DownloadsFlowCollector(
    private val context: Context,
    private val model: DownloadsViewModel
) {
    /**
     * Suspends for as long as the tracker's flow keeps emitting. Cancel the calling scope to stop
     * collecting.
     */
    suspend fun run() {
        DownloadUtil.getDownloadTracker(context).getAllDownloadProgressFlow().collect(
            DownloadProgressCollector(model)
        )
    }
}
