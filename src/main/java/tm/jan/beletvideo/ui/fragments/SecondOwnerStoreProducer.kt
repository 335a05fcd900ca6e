/*
 * Exposes the fragment from SecondFragmentOwnerProducer as a ViewModelStoreOwner; no cast is
 * needed because Fragment implements that interface.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class SecondOwnerStoreProducer(private val ownerProducer: SecondFragmentOwnerProducer) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer.invoke()
}
