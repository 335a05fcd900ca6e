/*
 * On tap, starts the fragment's suspending requestSubscriptionUrl in the view lifecycle scope, so
 * it is cancelled when the fragment's view is destroyed.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RequestSubscriptionUrlClickListener(private val fragment: LibraryFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.requestSubscriptionUrl() }
    }
}
