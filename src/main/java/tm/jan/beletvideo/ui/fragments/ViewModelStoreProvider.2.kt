package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy
import kotlin.jvm.internal.Lambda

internal class ViewModelStoreProvider(private val ownerDelegate: Lazy<Any?>) : Lambda<Any?>(0),
    () -> Any? {

    override fun invoke(): Any {
        // Reading value initialises the lazy owner, and the cast throws if it is not a
        // ViewModelStoreOwner.
        return (ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }

}
