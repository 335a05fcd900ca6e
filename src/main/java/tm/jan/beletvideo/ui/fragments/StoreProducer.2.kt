package tm.jan.beletvideo.ui.fragments

import kotlin.jvm.internal.Lambda

internal class StoreProducer(private val ownerProducer: OwnerProducer) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any {
        // Forwards to the owner producer and returns its result unchanged.
        return ownerProducer()
    }

}
