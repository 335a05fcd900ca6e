package tm.jan.beletvideo.ui.fragments

import kotlin.jvm.internal.Lambda

internal class OwnerProducer(private val fragment: LivePlayerFragment) : Lambda<Any?>(0), () -> Any? {

    /**
     * Returns the same fragment it was built with on every call.
     */
    override fun invoke(): Any {
        return fragment
    }

}
