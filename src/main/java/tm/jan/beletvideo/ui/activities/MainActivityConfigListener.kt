package tm.jan.beletvideo.ui.activities

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

/**
 * The bottom bar listener; target must be a MainActivity. (Firebase Remote Config's own activation
 * callback, which had been merged into this class, is left out: it is that library's internals.)
 */
class MainActivityConfigListener(private val target: Any): NavigationBarView.OnItemSelectedListener {
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        (target as MainActivity).navigateToBottomSelectedItem(item)
        // Returning false means the bar does not mark the item as selected itself.
        // navigateToBottomSelectedItem does the navigation.
        return false
    }
}
