/*
 * Holds a description sheet's shared state as LiveData for observers. setDescSheetExpand changes
 * the expand flag and, on dismiss, also clears the animation flag, watching count and both
 * descriptions.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import tm.jan.beletvideo.ui.stateModel.EventDesc
import tm.jan.beletvideo.ui.stateModel.VideoDesc

class DescriptionViewModel : ViewModel() {
    val contentType = MutableLiveData<String>()
    var maxHeight = 0
    val isViewAnimated = MutableLiveData(false)
    val watchingCount = MutableLiveData<Long>(null)
    val videoDescription = MutableLiveData<VideoDesc?>()
    val eventDescription = MutableLiveData<EventDesc?>()
    val descriptionSheetExpand = MutableLiveData<Boolean?>()

    fun setDescSheetExpand(newValue: Boolean?, isDescSheetDismiss: Boolean) {
        // Skips the write when the value is unchanged, so observers get no repeat emission.
        if (descriptionSheetExpand.value != newValue) {
            descriptionSheetExpand.value = newValue
        }
        if (isDescSheetDismiss) {
            // postValue queues these resets, so they reach observers after the expand change
            // above.
            isViewAnimated.postValue(false)
            watchingCount.postValue(null)
            videoDescription.postValue(null)
            eventDescription.postValue(null)
        }
    }
}
