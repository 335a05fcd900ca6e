/*
 * Checks the main activity's shell from a launch that passes through WelcomeActivity, under a
 * fixed tall phone screen: bottom navigation and back, which toolbar items each screen shows, how
 * launch extras pick the first screen, and where a video opens. Each test signs in and starts
 * fresh through `start`, then waits on screens with `reach` and `Host.idleUntil`. The `click` and
 * `back` helpers wrap the user's two inputs. Tests that launch more than once (the extras routing)
 * depend on `start` emptying the record of started activities first.
 */
package tm.jan.beletvideo.jobs

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.alderia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import tm.jan.beletvideo.util.Constants
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.testing.reach
import tm.jan.beletvideo.testing.screen
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.ProfileActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.dialogs.CreatePlaylistDialog
import tm.jan.beletvideo.ui.fragments.AllSportsFragment
import tm.jan.beletvideo.ui.fragments.BrowseFragment
import tm.jan.beletvideo.ui.fragments.ChannelFragment
import tm.jan.beletvideo.ui.fragments.ContentDetailFragment
import tm.jan.beletvideo.ui.fragments.ExploreFragment
import tm.jan.beletvideo.ui.fragments.HomeFragment
import tm.jan.beletvideo.ui.fragments.LibraryFragment
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.fragments.PlaylistFragment
import tm.jan.beletvideo.ui.fragments.PlaylistsFragment
import tm.jan.beletvideo.ui.fragments.SearchResultFragment
import tm.jan.beletvideo.ui.fragments.SubscriptionsFragment
import tm.jan.beletvideo.ui.fragments.SuggestionsFragment

/** The main shell: bottom navigation, toolbar menu, the extras the launcher hands over, back, the player container. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class ShellTest {
    /**
     * The stub server comes up before each test, since signing in and every screen load go through
     * it.
     */
    @Before
    fun server() = Host.server()

    /**
     * Launches as the launcher would, optionally with extras added to the MAIN intent, and returns
     * the MainActivity that the welcome screen leads to.
     */
    private fun start(extras: Intent.() -> Unit = {}): MainActivity {
        // what earlier screens of this test started (the notification permission prompt) is not this launch's
        while (shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        // Signing in comes before the welcome activity is built, so that `Host.follow` lands on
        // the main activity.
        Host.signIn()
        // `extras` runs on the launch intent itself, which lets a test pretend to be a link, a
        // shortcut or a notification with one `putExtra`.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN).apply(extras)).setup().get()
        // If the chain does not end on MainActivity, the cast throws and the test fails here.
        return Host.follow(welcome) as MainActivity
    }

    /**
     * The assertion fails when `performClick` returns false, that is, when the view has no click
     * listener to run.
     */
    private fun MainActivity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    /**
     * Presses back through the dispatcher, as the system button does.
     */
    private fun MainActivity.back() {
        onBackPressedDispatcher.onBackPressed()
        // The condition is never true, so this only lets idle time pass until the navigation
        // change and its transition settle; it does not wait on any state.
        Host.idleUntil(300) { false }
    }

    /**
     * Walks every bottom tab in turn, then checks the stack rules and what back does.
     */
    @Test
    fun bottomNavigationAndBack() {
        val main = start()
        main.reach<HomeFragment>()
        main.click(R.id.browseFragment)
        main.reach<BrowseFragment>()
        main.click(R.id.allSportsFragment)
        main.reach<AllSportsFragment>()
        main.click(R.id.subscriptionsFragment)
        main.reach<SubscriptionsFragment>()
        main.click(R.id.libraryFragment)
        main.reach<LibraryFragment>()
        assertEquals(R.id.libraryFragment, main.binding.bottomNav.selectedItemId)
        // a tab already on the stack is returned to, not stacked again
        main.click(R.id.browseFragment)
        main.reach<BrowseFragment>()
        // Exactly one browse entry on the back stack: reselecting a tab must pop back to it, not
        // push it a second time.
        assertEquals(1, main.navController.currentBackStack.value.count { it.destination.id == R.id.browseFragment })
        // back pops a screen; at the start screen it leaves the task, the activity stays
        main.back()
        main.reach<HomeFragment>()
        main.back()
        // Back on the start screen moves the task away instead of finishing, so the same activity
        // still shows home afterwards.
        assertFalse(main.isFinishing)
        main.reach<HomeFragment>()
    }

    @Test
    fun toolbarMenu() {
        val main = start()
        main.reach<HomeFragment>()
        // Visibility of the search item is only meaningful once the search view is set up, so the
        // checks wait for it.
        assertTrue(Host.idleUntil { main.isSearchInitialized() })
        val menu = main.binding.toolbar.menu
        // the home pages have a search of their own: the toolbar's shows on the other tabs
        assertFalse(menu.findItem(R.id.action_search).isVisible)
        assertTrue(menu.findItem(R.id.action_settings).isVisible)
        assertFalse(menu.findItem(R.id.action_add_playlist).isVisible)
        assertFalse(menu.findItem(R.id.action_notifications).isVisible)
        main.click(R.id.browseFragment)
        main.reach<BrowseFragment>()
        assertTrue(Host.idleUntil { main.binding.toolbar.menu.findItem(R.id.action_search).isVisible })
        // settings open the profile, told which tab asked
        main.click(R.id.libraryFragment)
        main.reach<LibraryFragment>()
        // `performIdentifierAction` returns true only when the item's action was handled.
        assertTrue(main.binding.toolbar.menu.performIdentifierAction(R.id.action_settings, 0))
        val profile = shadowOf(main).nextStartedActivity
        assertEquals(ProfileActivity::class.java.name, profile.component!!.className)
        // The "fromProfile" extra names the tab that opened settings: "library" here, because the
        // library tab was current.
        assertEquals("library", profile.getStringExtra("fromProfile"))
        // the playlists screen shows "add playlist" instead of search and settings
        main.navController.navigate(R.id.playlistsFragment)
        val playlists = main.reach<PlaylistsFragment>()
        // A fixed wait with no condition, so the menu is read only after the new screen has
        // updated it.
        Host.idleUntil(500) { false }
        val item = main.binding.toolbar.menu.findItem(R.id.action_add_playlist)
        assertTrue(item.isVisible)
        assertFalse(main.binding.toolbar.menu.findItem(R.id.action_settings).isVisible)
        assertTrue(main.binding.toolbar.menu.performIdentifierAction(R.id.action_add_playlist, 0))
        // The dialog is looked for in the playlists screen's own child manager, under its class
        // name as tag.
        assertTrue(Host.idleUntil { playlists.childFragmentManager.findFragmentByTag(CreatePlaylistDialog::class.java.name) != null })
    }

    /** What WelcomeActivity hands over (from a link, a shortcut, a notification) opens its screen. */
    @Test
    fun launcherExtrasRoute() {
        // Each line is a separate launch with one extra, and each one must land on its own screen.
        start { putExtra("playlistId", "pl-nature-best") }.reach<PlaylistFragment>()
        start { putExtra("fragmentToOpen", "navigator") }.reach<ExploreFragment>()
        start { putExtra("fragmentToOpen", "subscriptions") }.reach<SubscriptionsFragment>()
        // A share link given as "redirect_url" opens the film's detail screen and not the player.
        start { putExtra("redirect_url", "${Constants.SHARE_URL}/watch?f=f001&type=film") }.reach<ContentDetailFragment>()
        val results = start { putExtra("query", "river") }.reach<SearchResultFragment>()
        // Reaching the results screen is not enough: the query's match has to show up in its list.
        assertTrue(Host.idleUntil { "River delta at dawn" in Host.texts(results.requireView()) })
    }

    /** Back from results leaves the suggestions that led there too. */
    @Test
    fun backFromResultsSkipsSuggestions() {
        // Starts on a channel so that back later has a screen to return to.
        val main = start { putExtra("channelId", "ch-nature") }
        main.reach<ChannelFragment>()
        assertTrue(Host.idleUntil { main.isSearchInitialized() })
        main.binding.toolbar.menu.performIdentifierAction(R.id.action_search, 0)
        // Typing without submitting brings up the suggestions screen.
        main.searchView.setQuery("desert", false)
        main.reach<SuggestionsFragment>()
        // Submitting the same query replaces the suggestions with the results.
        main.searchView.setQuery("desert", true)
        main.reach<SearchResultFragment>()
        // One back goes past the suggestions straight to the channel.
        main.back()
        main.reach<ChannelFragment>()
    }

    /** A video opens in the player container over the navigation host. */
    @Test
    fun playerContainer() {
        // A "videoId" extra makes the player start in the container by itself.
        val main = start { putExtra("videoId", "v001") }
        assertTrue(Host.idleUntil { main.supportFragmentManager.findFragmentById(R.id.container) is PlayerFragment })
        // The navigation host underneath still reaches home while the player is open.
        main.reach<HomeFragment>()
    }
}
