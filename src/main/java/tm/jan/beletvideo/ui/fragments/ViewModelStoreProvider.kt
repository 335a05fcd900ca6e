package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(private val ownerDelegate: Lazy<*>) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        // Reading the lazy value here initializes the owner delegate on first call.
        return (this.ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
