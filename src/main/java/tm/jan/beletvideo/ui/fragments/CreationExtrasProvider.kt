/*
 * Supplies view model creation extras, reading the lazy owner at each call and falling back to
 * empty extras without a default factory.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras

internal class CreationExtrasProvider(private val ownerDelegate: Lazy<Any?>) :
    () -> Any? {

    override fun invoke(): Any {
        val owner = ownerDelegate.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
