/*
 * Supplies the fragment itself as the ViewModelStoreOwner, so view models resolved through it are
 * scoped to this fragment.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class NewPlayerOwnerProducer(
    private val fragment: NewPlayerFragment
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment
}
