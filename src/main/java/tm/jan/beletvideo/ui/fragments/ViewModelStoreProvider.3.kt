package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.Lazy
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreProvider(val owner: Lazy<Any>) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Reading owner.value resolves the lazy owner the first time a store is requested.
        return (owner.value as ViewModelStoreOwner).viewModelStore
    }
}
