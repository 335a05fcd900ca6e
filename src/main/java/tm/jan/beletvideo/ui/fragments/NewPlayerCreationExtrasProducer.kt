/*
 * Supplies creation extras for a view-model lookup from a lazily resolved owner, using the owner's
 * default extras when it has a default factory.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class NewPlayerCreationExtrasProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
                // Reading value resolves the lazy owner on first use, not when this producer is
                // built.
                val owner = ownerDelegate.value
                // Owners without a default factory get empty creation extras instead of null.
                return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                    ?: CreationExtras.Empty
            }
}
