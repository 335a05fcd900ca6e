/*
 * Supplies the fragment itself whenever an owner is requested, e.g. by
 * ViewModelStoreOwnerProducer.
 */
package tm.jan.beletvideo.ui.fragments

class FragmentOwnerProducer(private val fragment: ContentsFragment) : Function0<Any?> {
    override fun invoke(): Any {
        return fragment
    }
}
