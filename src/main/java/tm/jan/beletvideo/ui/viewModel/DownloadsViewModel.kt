package tm.jan.beletvideo.ui.viewModel

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.media3.exoplayer.offline.Download
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class DownloadsViewModel(application: Application) : AndroidViewModel(application) {
    /** Null until the tracker's first emission arrives */
    val downloads = MutableLiveData<List<Download>?>()

    /**
     * Set by startFlow; the screen cancels it when it pauses.
     */
    var coroutineScope: CoroutineScope? = null

    /** Publishes the tracker's downloads to [downloads] until [coroutineScope] is cancelled */
    fun startFlow(context: Context) {
        // A refresh starts a new collection, so the previous one is stopped first.
        coroutineScope?.cancel()
        coroutineScope = CoroutineScope(Dispatchers.IO).apply {
            launch {
                DownloadsFlowCollector(context, this@DownloadsViewModel).run()
            }
        }
    }
}
