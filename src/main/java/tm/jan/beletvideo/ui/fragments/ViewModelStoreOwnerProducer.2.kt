package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProducer<out T : ViewModelStoreOwner>(
    private val ownerProducer: FragmentSelfProducer<T>
) : Function0<T> {
    override fun invoke(): T {
        // The owner is always the fragment itself, via the self producer.
        return ownerProducer()
    }
}
