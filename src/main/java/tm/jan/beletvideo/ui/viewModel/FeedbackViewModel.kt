package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the feedback sheet and its fragments.
 */
class FeedbackViewModel : ViewModel() {
    /** true expanded, false collapsed, null dismisses the sheet */
    val feedbackSheetExpand = MutableLiveData<Boolean?>()
}
