package tm.jan.beletvideo.ui.fragments

import tm.jan.beletvideo.ui.viewModel.NewPlayerViewModel

/**
 * Returns the same NewPlayerViewModel.Factory object on each call, creating nothing.
 */
class LivePlayerViewModelFactoryProvider : Function0<Any?> {
    override fun invoke(): Any? {
        return NewPlayerViewModel.Factory
    }
}
