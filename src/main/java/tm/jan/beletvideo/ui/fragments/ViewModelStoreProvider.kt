/*
 * Reads the lazy owner when invoked and returns its view model store; the owner must be a
 * ViewModelStoreOwner.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerDelegate: Lazy<*>) : Function0<Any?> {
    override fun invoke(): Any {
        return (this.ownerDelegate.value as ViewModelStoreOwner).viewModelStore
    }
}
