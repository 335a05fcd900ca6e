/*
 * Calls the producer on every invocation, caching nothing.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class NewPlayerOwnerProvider(
    private val ownerProducer: NewPlayerOwnerProducer
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner =
            ownerProducer()
}
