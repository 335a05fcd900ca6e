/*
 * Sets up MainActivity's toolbar and menu each time the navigation controller reaches a new
 * destination. Most destinations go through resetToolbar with a title string or null, the sports
 * list styles the toolbar itself, and unlisted destinations show the logo with a blank title.
 * Afterwards it updates the playlist flag, the menu item visibility and hideAllIc.
 */
package tm.jan.beletvideo.ui.activities

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.alderia.R
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.resetTitle

class MainActivityDestinationListener(private val activity: MainActivity): NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (destination.id) {
            R.id.allSubsFragment -> {
                activity.resetToolbar(R.string.subscriptions)
            }
            R.id.channelFragment -> {
                activity.resetToolbar(null)
            }
            R.id.watchHistoryFragment->{
                activity.resetToolbar(R.string.history)
            }
            R.id.notificationsFragment->{
                activity.resetToolbar(R.string.notifications)
            }
            R.id.playlistFragment->{
                activity.resetToolbar(null)
            }
            R.id.searchResultFragment->{
                activity.resetToolbar(null)
            }
            R.id.likedVideosFragment->{
                activity.resetToolbar(null)
            }
            R.id.playlistsFragment->{
                activity.resetToolbar(R.string.playlists)
            }
            R.id.exploreFragment->{
                activity.resetToolbar(null)
            }
            R.id.downloadsFragment->{
                activity.resetToolbar(R.string.downloads)
            }
            // The sports list skips resetToolbar: it sets the sports title with zero start margin
            // and the sports text style, removes the logo and navigation icon, then calls
            // resetTitle on the activity.
            R.id.allSportsFragment->{
                activity.binding.toolbar.apply {
                    title = activity.getString(R.string.sports_page)
                    titleMarginStart = 0f.dpToPx()
                    setTitleTextAppearance(activity, R.style.Sports_TextAppearance)
                    logo = null
                    navigationIcon = null
                    activity.resetTitle()
                }
            }
            R.id.sportsFragment->{
                activity.resetToolbar(null)
            }
            R.id.tournamentFragment->{
                activity.resetToolbar(null)
            }
            R.id.liveEventFragment->{
                activity.resetToolbar(R.string.event_live)
            }
            R.id.upEventFragment->{
                activity.resetToolbar(R.string.event_upcoming)
            }
            R.id.nixEventFragment->{
                activity.resetToolbar(R.string.event_canceled)
            }
            R.id.allTransactionsFragment->{
                activity.resetToolbar(R.string.all_transactions)
            }
            R.id.descFilmsFragment->{
                activity.resetToolbar(null)
            }
            R.id.savedContentsFragment->{
                activity.resetToolbar(R.string.saved_media)
            }
            R.id.contentDetailFragment->{
                activity.resetToolbar(null)
            }
            R.id.relatedContentsFragment ->{
                activity.resetToolbar(null)
            }
            R.id.filterFragment ->{
                activity.resetToolbar(R.string.filter)
            }
            R.id.historyContentFragment ->{
                activity.resetToolbar(R.string.history)
            }
            R.id.recommendationContentFragment ->{
                activity.resetToolbar(R.string.recommendation)
            }
            else -> {
                activity.binding.toolbar.apply {
                    // Default for every destination not listed: a one-space title with the logo
                    // and no navigation icon; setting the Material action bar style here restores
                    // the text style that the sports branch replaces.
                    title = " "
                    setTitleTextAppearance(activity, R.style.TextAppearance_Material3_ActionBar_Title)
                    logo = activity.getDrawable(R.drawable.bv_title_icon)
                    navigationIcon = null
                }
            }
        }
        // showPlaylistIc is true only on playlistsFragment; it is kept on the activity as well as
        // applied to the add-playlist item below.
        activity.showPlaylistIc = destination.id == R.id.playlistsFragment
        // When handleMenu is null both visibility updates are skipped, but showPlaylistIc and
        // hideAllIc are still set.
        val menu = activity.handleMenu
        // The notifications action is hidden on every destination.
        menu?.findItem(R.id.action_notifications)?.isVisible = false
        menu?.findItem(R.id.action_add_playlist)?.isVisible = activity.showPlaylistIc

        // hideAllIc is true for these five screens and false elsewhere, and it is recomputed on
        // each change so it never carries over from the previous destination.
        activity.hideAllIc = when (destination.id) {
            R.id.allTransactionsFragment,
            R.id.downloadsFragment,
            R.id.watchHistoryFragment,
            R.id.playlistFragment,
            R.id.likedVideosFragment -> true

            else -> false
        }
    }
}
