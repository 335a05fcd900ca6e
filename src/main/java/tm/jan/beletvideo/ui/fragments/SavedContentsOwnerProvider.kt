/*
 * Widens the owner producer's fragment result to ViewModelStoreOwner, delegating each call to it.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class SavedContentsOwnerProvider(
    private val ownerProducer: SavedContentsOwnerProducer
) : Function0<ViewModelStoreOwner> {
    override fun invoke() = ownerProducer()
}
