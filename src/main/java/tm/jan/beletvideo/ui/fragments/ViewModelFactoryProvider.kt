/*
 * Returns NewPlayerViewModel.Factory on every call, through a no-argument function whose result
 * type is a nullable view-model factory.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelProvider

import tm.jan.beletvideo.ui.viewModel.NewPlayerViewModel

    /**
     * Provides [NewPlayerViewModel.Factory].
     * */

    class ViewModelFactoryProvider: () -> ViewModelProvider.Factory? {
        override fun invoke() = NewPlayerViewModel.Factory
    }
