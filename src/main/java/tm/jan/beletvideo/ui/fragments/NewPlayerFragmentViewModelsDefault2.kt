package tm.jan.beletvideo.ui.fragments

import androidx.lifecycle.ViewModelStoreOwner

class `NewPlayerFragment$special$$inlined$viewModels$default$2`(
    private val ownerProducer: `NewPlayerFragment$special$$inlined$viewModels$default$1`
) : () -> ViewModelStoreOwner {
    /**
     * Returns whatever the wrapped producer gives, which is the fragment.
     */
    override fun invoke(): ViewModelStoreOwner =
            ownerProducer()
}
