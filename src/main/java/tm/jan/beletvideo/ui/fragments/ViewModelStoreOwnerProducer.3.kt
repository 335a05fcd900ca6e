package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelStoreOwnerProducer(val ownerProducer: OwnerProducer) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        // Throws ClassCastException if the produced object is not a ViewModelStoreOwner.
        return ownerProducer.invoke() as ViewModelStoreOwner
    }
}
