package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

/**
 * The view model owner of a LivePlayerFragment or a SubscriptionsFragment: always the same
 * fragment, which ViewModelStoreOwnerProducer casts to ViewModelStoreOwner.
 */
class OwnerProducer(private val fragment: Fragment) : Lambda<Any>(0), Function0<Any> {

    /**
     * Returns the same fragment it was built with on every call.
     */
    override fun invoke(): Any {
        return fragment
    }

}
