package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

/**
 * Turns an owner producer (FragmentOwnerProducer, FragmentSelfProducer, OwnerProducer) into a
 * ViewModelStoreOwner producer.
 */
class ViewModelStoreOwnerProducer(private val ownerProducer: () -> Any?) : Function0<ViewModelStoreOwner> {
    override fun invoke(): ViewModelStoreOwner {
        // Throws ClassCastException if the produced object is not a ViewModelStoreOwner.
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
