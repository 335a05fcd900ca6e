package tm.jan.beletvideo.ui.fragments

import kotlin.jvm.internal.Lambda

class FragmentOwnerProducer(private val fragment: ContentsFragment) : Lambda<Any?>(0), Function0<Any?> {
    /**
     * Always returns the fragment itself; callers cast it to an owner type.
     */
    override fun invoke(): Any {
        return fragment
    }
}
