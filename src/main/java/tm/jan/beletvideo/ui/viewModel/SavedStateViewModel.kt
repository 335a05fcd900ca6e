/*
 * Exposes its SavedStateHandle so callers can read and write saved values.
 */
package tm.jan.beletvideo.ui.viewModel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

class SavedStateViewModel(val state: SavedStateHandle) : ViewModel()
