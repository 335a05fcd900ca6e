package tm.jan.beletvideo.ui.fragments

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Always yields the same fragment, which ViewModelStoreOwnerProducer casts to ViewModelStoreOwner.
 */
class OwnerProducer(val thisViewModels: SubscriptionsFragment) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return thisViewModels
    }
}
