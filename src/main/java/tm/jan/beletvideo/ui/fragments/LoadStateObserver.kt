/*
 * Maps the adapter's refresh load state onto the fragment's UI state and swipe spinner while the
 * view is at least started. Collection restarts each time the view returns to started. Errors
 * split three ways: offline, full-screen error, or a snackbar over items already shown.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import com.alderia.R
import retrofit2.HttpException
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.ui.fragments.HistoryContentFragment.UIState

suspend fun HistoryContentFragment.observeLoadStates() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        contentsAdapter.loadStateFlow.collect {
            val contentState = it.refresh
            val isConnected = NetworkHelper.isNetworkAvailable(requireContext())
            when (contentState) {
                is LoadState.Loading -> {
                    // The full-screen loading state appears only on a first load with an empty
                    // list and no swipe spinner already running.
                    if (contentsAdapter.itemCount == 0 && !binding.contentRefresh.isRefreshing) {
                        setUIState(UIState.LOADING)
                    }
                    // With items listed, the swipe spinner shows progress instead, e.g. 20 items
                    // gives true and 0 gives false.
                    binding.contentRefresh.isRefreshing = contentsAdapter.itemCount > 0
                }
                is LoadState.NotLoading -> {
                    binding.contentRefresh.isRefreshing = false
                    if (contentsAdapter.itemCount == 0) {
                        setUIState(UIState.EMPTY)
                    } else {
                        setUIState(UIState.SUCCESS)
                    }

                }
                is LoadState.Error -> {
                    binding.contentRefresh.isRefreshing = false
                    // Connectivity is checked before item count, so an offline error shows
                    // NO_INTERNET even when items are listed.
                    if (!isConnected) {
                        setUIState(UIState.NO_INTERNET)
                    } else if (contentsAdapter.itemCount == 0) {
                        setUIState(UIState.ERROR)
                        // HTTP errors are handled and their parsed message is shown; any other
                        // error gets the generic text.
                        when (val error = contentState.error) {
                            is HttpException -> {
                                NavigationHelper.handleErrorResponse(error, this@observeLoadStates, false)
                                binding.contentErrorMsg.text =
                                    NavigationHelper.readErrorResponse(error, requireContext())
                            }
                            else -> {
                                binding.contentErrorMsg.text = getString(R.string.error)

                            }
                        }
                    } else {
                        // Items already listed stay visible and the error only shows as a
                        // snackbar.
                        showSnackbar(R.string.error)
                    }
                }
            }
        }
    }
}
