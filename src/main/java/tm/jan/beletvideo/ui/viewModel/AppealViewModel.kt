package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Shared by the claim sheet and its fragments.
 */
class AppealViewModel : ViewModel() {
    /** true expanded, false collapsed, null dismisses the sheet */
    val claimSheetExpand = MutableLiveData<Boolean?>()
}
