package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The [Function0] returning the [CreationExtras] of the lazily resolved [ViewModelStoreOwner].
 *
 * @return defaultCreationExtras from the [ViewModelStoreOwner]'s
 *   [HasDefaultViewModelProviderFactory.defaultViewModelCreationExtras], [CreationExtras.Empty]
 *   when `owner` isn't a [HasDefaultViewModelProviderFactory]
 */
class CreationExtrasProducer(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when extras are first requested, keeping lookup lazy.
        val owner = ownerDelegate.value

        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
