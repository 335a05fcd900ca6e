/*
 * Turns a FragmentOwnerProducer into a ViewModelStoreOwner supplier by casting whatever it returns
 * on each call.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class OwnerStoreProducer(private val ownerProducer: FragmentOwnerProducer) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke() as ViewModelStoreOwner
}
