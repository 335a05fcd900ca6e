/*
 * Returns the same LibraryFragment instance on every call, typed as a Fragment.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.fragment.app.Fragment

class SecondFragmentOwnerProducer(private val fragment: LibraryFragment) : () -> Fragment {
    override fun invoke() = fragment
}
