package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

/**
 * The [Function0] to directly return the [ViewModelStore] associated to the
 * `Lazy<ViewModelStoreOwner>`
 */
class ViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore {
        // Reading value resolves the lazy owner on the first call, not at construction.
        return ownerDelegate.value.viewModelStore
    }
}
