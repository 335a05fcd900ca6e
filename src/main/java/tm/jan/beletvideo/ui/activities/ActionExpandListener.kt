/*
 * Reacts to the toolbar search action view opening and closing. On expand it clears the query and
 * opens the suggestions screen unless search results are already showing, then hides the settings
 * and notification actions. On collapse it either backs out of a destination outside the bottom
 * navigation or minimizes the players, depending on the main motion layout's progress. Afterwards
 * it shows or hides those two actions to match the search state.
 */
package tm.jan.beletvideo.ui.activities

import android.view.Menu
import android.view.MenuItem

import com.alderia.R

import timber.log.Timber

class ActionExpandListener(
    menu: Menu,
    private val activity: MainActivity
): MenuItem.OnActionExpandListener {

    /**
     * Looked up once when the listener is built, so the menu must already hold both ids.
     */
    private val noteItem = menu.findItem(R.id.action_notifications)
    private val settingsItem = menu.findItem(R.id.action_settings)

    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {

        // Any nonzero progress takes the navigation branch; exactly 0f takes the minimize branch.
        if (activity.binding.mainMotionLayout.progress != 0f) {
            val menu = activity.binding.bottomNav.menu
            // Leave search only when the current destination is not one of the bottom nav items
            var isBottomNavDestination = false
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i) ?: throw IndexOutOfBoundsException()
                // A null current destination never matches, so it counts as outside the bottom
                // navigation.
                if (menuItem.itemId == activity.navController.currentDestination?.id) {
                    isBottomNavDestination = true
                    break
                }
            }
            if (!isBottomNavDestination) {
                Timber.tag("Fuller").i("Bottom Nav items")
                activity.altRemoveSearchFocus()
                // Search focus is cleared before the back press so that navigating back does not
                // reopen the search.
                activity.onBackPressedDispatcher.onBackPressed()
            }
        } else {
            // If one minimize call throws, the ones after it are skipped and the error is
            // swallowed.
            runCatching {
                activity.minimizePlayer()
                activity.minimizeNewPlayer()
                activity.minimizeLivePlayer()
            }
        }
        if (activity.isSearchInProgress()){
            settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
            noteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        } else {
            settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
            noteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
        }
        // Returning false while a search is in progress keeps the view expanded, matching the
        // hidden actions above.
        return !activity.isSearchInProgress()
    }

    override fun onMenuItemActionExpand(item: MenuItem): Boolean {

        // On the results screen the existing query is kept and no navigation happens.
        if (activity.navController.currentDestination?.id != R.id.searchResultFragment){
            activity.queryViewModel.searchQuery.value = null
            activity.navController.navigate(R.id.suggestionsFragment)
        }

        // COLLAPSE_ACTION_VIEW lets the expanded item be collapsed again.
        item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS or MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW)

        //hide setting and note icons
        settingsItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)
        noteItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

        // Expansion is always allowed.
        return true
    }
}
