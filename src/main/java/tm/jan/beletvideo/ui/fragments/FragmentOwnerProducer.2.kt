package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment

/**
 * Supplies the library fragment itself as owner for view-model lookup.
 */
class FragmentOwnerProducer(private val fragment: LibraryFragment) : () -> Fragment {
    override fun invoke() = fragment
}
