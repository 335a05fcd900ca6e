/*
 * Declares a view model that holds no state and has no methods.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel

class FilmsHistoryViewModel : ViewModel() {

}
