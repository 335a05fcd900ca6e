package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(val owner: Lazy<Any>) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        val owner = owner.value as ViewModelStoreOwner
        // Owners without a default factory get CreationExtras.Empty, so view model creation still
        // proceeds with no extras.
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
