/*
 * Supplies the creation extras used to build a view model from a lazily resolved owner. It returns
 * the owner's default extras when the owner provides them, and empty extras otherwise.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class SavedContentsCreationExtrasProducer(
    private val owner: Lazy<ViewModelStoreOwner>
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val ownerValue = owner.value
        return if (ownerValue is HasDefaultViewModelProviderFactory) ownerValue.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
