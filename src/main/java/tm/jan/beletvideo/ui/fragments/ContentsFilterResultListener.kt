/*
 * Takes the FilterUiState stored under "filter" in a fragment result and puts it into the
 * fragment's view model. A missing value leaves the state unchanged.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle

import androidx.fragment.app.FragmentResultListener

import tm.jan.beletvideo.ui.viewModel.FilterUiState

        class ContentsFilterResultListener(val fragment: ContentsFragment) : FragmentResultListener {
            override fun onFragmentResult(
                requestKey: String,
                result: Bundle,
            ) {
                // Handle the result
                val filter = result.getParcelable<FilterUiState>("filter")

                if (filter != null) {
                    val viewModel = fragment.viewModel
                    // Setting both values keeps the live filter and the saved-state copy the same.
                    viewModel._filterState.value = filter
                    viewModel.savedStateHandle["filter"] = filter
                }
            }
        }
