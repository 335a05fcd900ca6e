/*
 * Receives reselection events from MainActivity's bottom navigation bar and takes no action on
 * them.
 */
package tm.jan.beletvideo.ui.activities

import android.view.MenuItem
import com.google.android.material.navigation.NavigationBarView

class MainActivityNavItemReselectListener(private val activity: MainActivity): NavigationBarView.OnItemReselectedListener {
    override fun onNavigationItemReselected(item: MenuItem) {
    }
}
