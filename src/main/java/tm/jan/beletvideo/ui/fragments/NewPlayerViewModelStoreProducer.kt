/*
 * Reads the store from the lazy owner on each call; the first call forces the owner, so it is
 * resolved only when a store is needed.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class NewPlayerViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore =
            ownerDelegate.value.viewModelStore
}
