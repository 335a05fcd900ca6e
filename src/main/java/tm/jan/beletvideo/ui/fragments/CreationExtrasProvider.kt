package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class CreationExtrasProvider(private val ownerDelegate: Lazy<Any?>) :
    Lambda<Any?>(0),
    () -> Any? {

    override fun invoke(): Any {
        val owner = ownerDelegate.value
        // Owners without a default factory get empty extras instead of a cast failure.
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }

}
