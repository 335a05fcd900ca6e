/*
 * Resolves the lazy owner on each call and returns its view model store.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SavedContentsViewModelStoreProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = owner.value.viewModelStore
}
