package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProducer(private val ownerProducer: FragmentOwnerProducer) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any {
        // Throws ClassCastException if the produced object is not a ViewModelStoreOwner.
        return this.ownerProducer.invoke() as ViewModelStoreOwner
    }
}
