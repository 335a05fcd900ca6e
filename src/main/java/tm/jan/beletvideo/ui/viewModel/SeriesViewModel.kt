/*
 * Declares an empty view model with no state or behaviour of its own.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.ViewModel

class SeriesViewModel : ViewModel()
