package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class `NewPlayerFragment$special$$inlined$viewModels$default$3`(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    /**
     * Reading value resolves the lazy owner once; later calls reuse it.
     */
    override fun invoke(): ViewModelStore =
            ownerDelegate.value.viewModelStore
}
