package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tm.jan.beletvideo.ui.stateModel.QueueInfo

/**
 * Shared by the player and its playing-queue sheet.
 */
class QueueViewModel : ViewModel() {
    /** The titles the queue sheet shows for the current queue */
    val queueInfo = MutableLiveData<QueueInfo?>()

    /** The space below the player when the sheet opened, or null before the first opening */
    var minHeight: Int? = null
}
