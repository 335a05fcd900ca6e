package tm.jan.beletvideo.ui.viewModel

import androidx.media3.exoplayer.offline.Download
import kotlinx.coroutines.flow.FlowCollector

// Hands each list of tracked downloads to the view model.
class DownloadProgressCollector(
    private val model: DownloadsViewModel
) : FlowCollector<List<Download>> {
    override suspend fun emit(value: List<Download>) {
        // Collection runs on an IO thread, so the list is posted.
        model.downloads.postValue(value)
    }
}
