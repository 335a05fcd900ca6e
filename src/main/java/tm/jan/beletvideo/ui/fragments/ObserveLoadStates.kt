/*
 * Maps the paging adapter's refresh load state onto the fragment's UI state, swipe-refresh spinner
 * and error text. Collection restarts each time the view lifecycle reaches STARTED and stops below
 * it. Only the refresh state is inspected; append and prepend states are ignored.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState

import com.alderia.R

import retrofit2.HttpException

import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper

suspend fun SavedContentsFragment.observeLoadStates() = viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
    savedContentsAdapter.loadStateFlow.collect { loadState ->
        val refreshState = loadState.refresh
        val context = requireContext()
        // Connectivity is read on every emission so that an error can be reported as NO_INTERNET
        // before any per-error handling.
        val isNetworkConnected = NetworkHelper.isNetworkAvailable(context)
        when(refreshState) {
            is LoadState.Loading -> {
                // The full-screen LOADING state is shown only for a first load; when items exist
                // or the user is already pulling, the spinner is used instead.
                if (savedContentsAdapter.itemCount == 0 && !binding.filmsRefresh.isRefreshing) {
                    setUIState(SavedContentsFragment.UIState.LOADING)
                }
                // With itemCount 0 this is false, so the spinner stays hidden behind LOADING; with
                // itemCount 12 it is true.
                binding.filmsRefresh.isRefreshing = savedContentsAdapter.itemCount > 0
            }
            is LoadState.NotLoading -> {
                binding.filmsRefresh.isRefreshing = false
                val isAdapterEmpty = savedContentsAdapter.itemCount == 0
                if (isAdapterEmpty) {
                    setUIState(SavedContentsFragment.UIState.EMPTY)
                } else {
                    setUIState(SavedContentsFragment.UIState.SUCCESS)
                }
            }
            is LoadState.Error -> {
                binding.filmsRefresh.isRefreshing = false
                if (!isNetworkConnected) {
                    setUIState(SavedContentsFragment.UIState.NO_INTERNET)
                } else {
                    // With items already on screen, a failure only shows a snackbar and the list
                    // stays visible; an empty list switches to ERROR with a message.
                    val isAdapterEmpty = savedContentsAdapter.itemCount == 0
                    if (isAdapterEmpty) {
                        setUIState(SavedContentsFragment.UIState.ERROR)
                        val error = refreshState.error
                        if (error is HttpException) {
                            NavigationHelper.handleErrorResponse(error, this@observeLoadStates, false)
                            binding.filmsErrorMsg.text = NavigationHelper.readErrorResponse(error, context)
                        } else {
                            binding.filmsErrorMsg.text = getString(R.string.error)
                        }
                    } else {
                        showSnackbar(R.string.error)
                    }
                }
            }
        }
    }
}
