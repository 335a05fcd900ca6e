/*
 * Feeds each paging snapshot from the view model into the adapter while the view is at least
 * STARTED. collectLatest cancels a still-running submitData when a newer snapshot arrives.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

import kotlinx.coroutines.flow.collectLatest

suspend fun SavedContentsFragment.observeSavedContent() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    savedContentsViewModel.savedContent.collectLatest { savedContent ->
        savedContentsAdapter.submitData(savedContent)
    }
}
