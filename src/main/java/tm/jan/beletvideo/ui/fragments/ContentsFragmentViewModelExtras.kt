/*
 * Each call to invoke forces the lazy owner, so the owner is only obtained once extras are
 * actually requested; if the resolved value is not a ViewModelStoreOwner, the cast throws.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Берет extras у лениво полученного владельца, иначе возвращает пустые
class ContentsFragmentViewModelExtras(private val ownerDelegate: Lazy<*>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerDelegate.value as ViewModelStoreOwner
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
