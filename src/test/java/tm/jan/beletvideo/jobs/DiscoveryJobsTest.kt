/*
 * Walks a signed-in user through the app's home tabs, category lists, filters, details, search,
 * channels, subscriptions and sharing in Robolectric, then checks the rules those screens keep.
 * start signs in and follows the launcher to the main screen, and reach and page move to a screen
 * or a home tab. shows, tap and listed then read and act on the visible texts under a view,
 * waiting on the main looper through Host.idleUntil. Server state is checked through the app's own
 * Retrofit service and Room database. SearchServiceShadow replaces the platform search service for
 * voice search only.
 */
package tm.jan.beletvideo.jobs

import android.Manifest
import android.app.Activity
import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.net.Uri
import android.speech.RecognizerIntent
import android.util.AttributeSet
import android.util.Xml
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alderia.R
import com.google.android.material.tabs.TabLayout
import java.io.File
import kotlinx.coroutines.runBlocking
import org.xmlpull.v1.XmlPullParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import tm.jan.beletvideo.util.Constants
import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.testing.reach
import tm.jan.beletvideo.testing.screen
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.fragments.AllSubsFragment
import tm.jan.beletvideo.ui.fragments.BrowseFragment
import tm.jan.beletvideo.ui.fragments.CategoriesFragment
import tm.jan.beletvideo.ui.fragments.ChannelFragment
import tm.jan.beletvideo.ui.fragments.ContentDetailFragment
import tm.jan.beletvideo.ui.fragments.ContentsFragment
import tm.jan.beletvideo.ui.fragments.ExploreFragment
import tm.jan.beletvideo.ui.fragments.FilterFragment
import tm.jan.beletvideo.ui.fragments.HomeFragment
import tm.jan.beletvideo.ui.fragments.RecommendationsFragment
import tm.jan.beletvideo.ui.fragments.RelatedContentsFragment
import tm.jan.beletvideo.ui.fragments.SearchResultFragment
import tm.jan.beletvideo.ui.fragments.SubscriptionsFragment
import tm.jan.beletvideo.ui.fragments.SuggestionsFragment

/** The discovery jobs, each from the app's start as a signed-in user reaches it. */
@RunWith(AppTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class DiscoveryJobsTest {
    /**
     * Runs before every test, ahead of any start or signIn that reaches the server.
     */
    @Before
    fun server() = Host.server()

    /** Signed in, from the launcher (with the extras a link or the system hands it) to the main screen. */
    private fun start(extras: Intent.() -> Unit = {}): MainActivity {
        // Sign-in state is set first so the launcher goes to the main screen and not to sign-in.
        Host.signIn()
        // Extras such as channelId or playlistId are applied to the launcher intent, the way a
        // link or the system would deliver them.
        val launch = Intent(Intent.ACTION_MAIN).apply(extras)
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, launch).setup().get()
        // Throws a ClassCastException if the launcher ended anywhere but the main screen.
        return Host.follow(welcome) as MainActivity
    }

    /**
     * Calls the app's own service synchronously, to check what the server holds without going
     * through a screen.
     */
    private fun <T> api(call: suspend BeletService.() -> T) = runBlocking { RetrofitInstance.beletService.call() }

    /**
     * performClick returns true only when a click listener ran, so a view with no listener fails
     * here.
     */
    private fun MainActivity.click(id: Int) = assertTrue(findViewById<View>(id).performClick())

    /** Waits until [root] shows [text] (a part of a visible text). */
    private fun shows(root: View, text: String) =
        assertTrue("'$text' not in ${Host.texts(root)}", Host.idleUntil { Host.texts(root).any { text in it } })

    /**
     * Taps the visible view showing [text] under [root] (or its nearest clickable parent, or its row of a list);
     * in a RecyclerView the item is scrolled to first.
     */
    private fun tap(root: View, text: String) {
        // A RecyclerView binds only the rows on screen, so each position is scrolled to and its
        // row searched, and the first row showing the text is tapped through a recursive call. If
        // no row matches, the search goes on over the whole list.
        if (root is RecyclerView) {
            assertTrue(Host.idleUntil { (root.adapter?.itemCount ?: 0) > 0 })
            for (i in 0 until root.adapter!!.itemCount) {
                root.scrollToPosition(i)
                val item = root.item(i)
                if (Host.texts(item).any { text in it }) return tap(item, text)
            }
        }
        shows(root, text)
        // An exact match, ignoring surrounding blanks, wins over a view that only contains the
        // text, so a search for Family does not land on Family Dinner.
        var view: View? = find(root) { it is TextView && it.isShown && it.text.toString().trim() == text.trim() }
            ?: find(root) { it is TextView && it.isShown && text in it.text.toString() }
        // Climbs from the matched text to the first ancestor that takes clicks; a CompoundButton
        // ends the climb even when it is not marked clickable.
        while (view != null && !view.isClickable && view !is android.widget.CompoundButton) {
            val parent = view.parent as? View
            // Rows of an AdapterView report taps as item clicks rather than through their own
            // listener, so the parent is asked to perform one.
            if (parent is android.widget.AdapterView<*>) {
                val position = parent.getPositionForView(view)
                assertTrue(parent.performItemClick(view, position, parent.getItemIdAtPosition(position)))
                // The condition never holds, so 300 ms pass for the tap's effects to run.
                Host.idleUntil(300) { false }
                return
            }
            view = parent
        }
        // A CompoundButton is toggled without asserting the result, because performClick returns
        // false when it has only a change listener and no click listener.
        if (view is android.widget.CompoundButton) view.performClick()
        else assertTrue("nothing clickable shows '$text'", view?.performClick() == true)
        Host.idleUntil(300) { false }
    }

    /** Whether the list has an item showing [text] (scrolled through). */
    private fun listed(list: RecyclerView, text: String): Boolean {
        // Not asserted, so an empty list simply answers false below.
        Host.idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // Each position is scrolled to first so its row is bound before its texts are read.
        return (0 until list.adapter!!.itemCount).any { i ->
            list.scrollToPosition(i)
            Host.texts(list.item(i)).any { text in it }
        }
    }

    /** Lets [ms] of the main thread's clock pass (delayed work such as a typing pause). */
    private fun later(ms: Long) = shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms))

    /**
     * Searches depth-first, parent before children and children in order, and returns the first
     * match or null.
     */
    private fun find(root: View, test: (View) -> Boolean): View? {
        if (test(root)) return root
        if (root is ViewGroup) for (i in 0 until root.childCount) find(root.getChildAt(i), test)?.let { return it }
        return null
    }

    /** The window of the dialog or sheet [T] that the screen opened. */
    private inline fun <reified T : DialogFragment> MainActivity.dialog(): View {
        // Searches every fragment, nested ones included, for a T whose dialog is showing; a T that
        // is added but not yet shown is passed over.
        var found: DialogFragment? = null
        assertTrue("no ${T::class.simpleName}", Host.idleUntil {
            found = all(supportFragmentManager).filterIsInstance<T>().firstOrNull { it.dialog?.isShowing == true }
            found != null
        })
        // Returns the decor view of the dialog's window, because the dialog's content lives in its
        // own window and not under the activity's views.
        return found!!.dialog!!.window!!.decorView
    }

    /**
     * Each fragment is followed by its own children, depth-first, so sheets and dialogs opened
     * from nested fragments are included.
     */
    private fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }

    private fun RecyclerView.item(i: Int): View {
        // A holder exists only once the list has laid out that position, so callers scroll to it
        // first.
        assertTrue("no item $i", Host.idleUntil { findViewHolderForAdapterPosition(i) != null })
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    // ---- home by category tabs ----

    @Test
    fun homeByCategoryTabs() {
        val main = start()
        val home = main.reach<HomeFragment>()
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabs)
        shows(tabs, "Films")
        // Checks the exact tab titles and their order.
        assertEquals(listOf("Films", "Series", "Videos", "Music", "Kids", "News", "All"),
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        shows(home.requireView(), "The Long Road")
        // "All" lists the categories; a tap on one of them turns to its tab
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        // Waits until the categories page is resumed, not merely created by the pager.
        val all = Host.idleUntil { home.childFragmentManager.fragments.any { it is CategoriesFragment && it.isResumed } }
        assertTrue(all)
        val categories = home.childFragmentManager.fragments.filterIsInstance<CategoriesFragment>().first()
        // Tapping a category in the list selects that category's tab.
        tap(categories.requireView().findViewById(R.id.main_recView), "News")
        assertEquals("News", tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        // The News page then shows its own content.
        shows(home.requireView(), "Evening news digest")
    }

    /** Turns the home pager to the tab [title]; its page. */
    private fun HomeFragment.page(title: String): ContentsFragment {
        // Waits for the tabs to load, then selects the tab whose title equals title exactly; first
        // throws if no tab does.
        val tabs = requireView().findViewById<TabLayout>(R.id.tabs)
        shows(tabs, title)
        (0 until tabs.tabCount).first { tabs.getTabAt(it)!!.text == title }.let { tabs.getTabAt(it)!!.select() }
        lateinit var page: ContentsFragment
        // Several pages can exist at once, so the page is chosen by matching its categoryId with
        // the category at the selected tab's position in the pager's adapter, and only once that
        // page is resumed.
        assertTrue(Host.idleUntil {
            childFragmentManager.fragments.filterIsInstance<ContentsFragment>()
                .firstOrNull { it.isResumed && it.categoryId == (requireView().findViewById<ViewPager>(R.id.view_pager).adapter as tm.jan.beletvideo.ui.adapters.HomePagerAdapter).categories[tabs.selectedTabPosition].id }
                ?.also { page = it } != null
        })
        return page
    }

    /**
     * A ViewPager2 with a FragmentStateAdapter tags each page f followed by its item id, which is
     * the position by default. A page counts here only once it is resumed and has its view.
     */
    private fun ChannelFragment.tab(index: Int): Fragment {
        requireView().findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.view_pager).currentItem = index
        lateinit var page: Fragment
        assertTrue(Host.idleUntil { childFragmentManager.findFragmentByTag("f$index")?.takeIf { it.isResumed && it.view != null }?.also { page = it } != null })
        return page
    }

    // ---- a category's list: genre chips, search, filters ----

    @Test
    fun categoryChipsSearchAndFilter() {
        val main = start()
        val films = main.reach<HomeFragment>().page("Films")
        val list = films.requireView().findViewById<RecyclerView>(R.id.films_recView)
        // The Films list, before any chip is chosen.
        shows(list, "The Long Road")
        // The Comedy chip narrows the list to that genre.
        tap(films.requireView().findViewById(R.id.home_chips), "Comedy")
        shows(list, "Laughing Matters")
        // contains is an exact match on a whole text, so this rules out only a row whose title is
        // exactly that.
        assertFalse(Host.texts(list).contains("The Long Road"))
        // the in-category search narrows the chip's list
        tap(films.requireView().findViewById(R.id.home_chips), "Family")
        // Typed without submitting, as a user types; later then lets the typing pause run out so
        // the search is sent.
        films.requireView().findViewById<SearchView>(R.id.search_view).setQuery("dinner", false)
        later(600)
        // Both conditions are checked in one wait: the match appears, and the other title of the
        // same genre is gone.
        assertTrue(Host.idleUntil { Host.texts(list).let { "Family Dinner" in it && "Under One Roof" !in it } })
        // the filter sheet: sort by popularity, saved back to the list
        films.requireView().findViewById<SearchView>(R.id.search_view).setQuery("", false)
        later(600)
        main.click(R.id.filter)
        val sheet = main.dialog<tm.jan.beletvideo.ui.sheets.FilterSheet>()
        // The sheet's rows exist only once its view has been created.
        assertTrue(Host.idleUntil { sheet.findViewById<View>(R.id.quality_linear) != null })
        // The quality row opens a second sheet with the choices.
        assertTrue(sheet.findViewById<View>(R.id.quality_linear).performClick())
        val qualities = main.dialog<tm.jan.beletvideo.ui.sheets.FilterItemSheet>()
        tap(qualities, "1080p")
        assertTrue(sheet.findViewById<View>(R.id.save).performClick())
        // After saving, the list reloads with the filter applied: it is not empty, and the title
        // the filter excludes is gone.
        assertTrue(Host.idleUntil { Host.texts(list).let { it.isNotEmpty() && "Family Dinner" !in it } })
    }

    /** The filter's country picker lists the server's countries, and a chosen one narrows the list. */
    @Test
    fun filterByCountry() {
        val main = start()
        val list = main.reach<HomeFragment>().page("Films").requireView().findViewById<RecyclerView>(R.id.films_recView)
        main.click(R.id.filter)
        // The country choices come from the server and are waited for before the picker opens;
        // singleOrNull also requires exactly one filter screen.
        assertTrue(Host.idleUntil { all(main.supportFragmentManager).filterIsInstance<FilterFragment>().singleOrNull()?.viewModel?.availableCountries?.value?.isNotEmpty() == true })
        val sheet = main.dialog<tm.jan.beletvideo.ui.sheets.FilterSheet>()
        assertTrue(sheet.findViewById<View>(R.id.country_linear).performClick())
        val countries = main.dialog<tm.jan.beletvideo.ui.sheets.FilterItemSheet>()
        // The picker lists a known country before any is chosen.
        shows(countries, "Turkmenistan")
        tap(countries, "Russia")
        assertTrue(sheet.findViewById<View>(R.id.save).performClick())
        // Only titles of the chosen country remain.
        assertTrue(Host.idleUntil { Host.texts(list).let { "Night Train" in it && "The Long Road" !in it } })
    }

    /** Choices open when Android recreates the screen close, as their listener is gone; the filter sheet stays. */
    @Test
    fun filterChoicesCloseWhenTheScreenIsRecreated() {
        val main = start()
        main.reach<HomeFragment>().page("Films")
        main.click(R.id.filter)
        val sheet = main.dialog<tm.jan.beletvideo.ui.sheets.FilterSheet>()
        assertTrue(Host.idleUntil { sheet.findViewById<View>(R.id.quality_linear) != null })
        assertTrue(sheet.findViewById<View>(R.id.quality_linear).performClick())
        // Waits until the choice sheet is showing before the screen is recreated.
        main.dialog<tm.jan.beletvideo.ui.sheets.FilterItemSheet>()
        // The checks below go through the new activity that Host.recreate returns, since the old
        // fragment manager is gone.
        val again = Host.recreate(main)
        // The filter sheet is showing again after recreation.
        again.dialog<tm.jan.beletvideo.ui.sheets.FilterSheet>()
        assertTrue(Host.idleUntil { all(again.supportFragmentManager).none { it is tm.jan.beletvideo.ui.sheets.FilterItemSheet } })
    }

    // ---- film or series details, seasons and episodes; an actor's films ----

    @Test
    fun seriesDetailsSeasonsAndActor() {
        val main = start()
        val series = main.reach<HomeFragment>().page("Series")
        // The Family chip of the Series page lists the series that is tapped next.
        tap(series.requireView().findViewById(R.id.home_chips), "Family")
        tap(series.requireView().findViewById(R.id.films_recView), "Neighbours")
        // The tapped series opens its detail screen.
        val detail = main.reach<ContentDetailFragment>()
        // The first season's first episode is listed at the start.
        shows(detail.requireView(), "Neighbours S1 E1")
        val seasons = detail.requireView().findViewById<android.widget.AutoCompleteTextView>(R.id.season_menu_auto_complete)
        // The season menu's listener is called directly with position and id 1, the second season;
        // its parent and view arguments are null.
        seasons.onItemClickListener.onItemClick(null, null, 1, 1)
        shows(detail.requireView().findViewById(R.id.res_episodes), "Neighbours S2 E1")
        // save, as the bookmark button does
        main.click(R.id.btnBookmark)
        // The save is checked through the service, not on screen.
        assertTrue(Host.idleUntil { api { getSavedContents(1, 20) }.content.any { it.id == "s001" } })
        // The actor's other films
        tap(detail.requireView().findViewById(R.id.rec_actors), "Aylar Berdiyeva")
        val related = main.reach<RelatedContentsFragment>()
        shows(related.requireView(), "The Long Road")
    }

    // ---- recommendations ----

    @Test
    fun recommendations() {
        val main = start()
        val home = main.reach<HomeFragment>()
        // Selects the last tab, All, once the tabs have loaded.
        home.requireView().findViewById<TabLayout>(R.id.tabs).let { shows(it, "All"); it.getTabAt(it.tabCount - 1)!!.select() }
        lateinit var all: CategoriesFragment
        // The categories page must be resumed before its recommendations button is used.
        assertTrue(Host.idleUntil { home.childFragmentManager.fragments.filterIsInstance<CategoriesFragment>().firstOrNull()?.takeIf { it.isResumed }?.also { all = it } != null })
        assertTrue(all.requireView().findViewById<View>(R.id.show_rec).performClick())
        val recommendations = main.reach<RecommendationsFragment>()
        val list = recommendations.requireView().findViewById<RecyclerView>(R.id.recommendations_recycler)
        // videos of the subscribed channels come first, the most viewed first
        shows(list.item(0), "Science news of the week")
    }

    // ---- the browse feed ----

    @Test
    fun browseFeed() {
        val main = start()
        // Switches the bottom navigation to the browse tab by its id.
        main.click(R.id.browseFragment)
        val browse = main.reach<BrowseFragment>()
        val feed = browse.requireView().findViewById<RecyclerView>(R.id.epoxy_rec_view)
        // Waits for the feed's content to load.
        shows(feed, "Best of nature")
        // Tapping a channel name in the feed opens that channel's page.
        tap(feed, "Music Hall")
        val channel = main.reach<ChannelFragment>()
        shows(channel.requireView(), "Music Hall")
    }

    // ---- explore channels ----

    @Test
    fun exploreChannels() {
        val main = start()
        main.click(R.id.browseFragment)
        val browse = main.reach<BrowseFragment>()
        // Waits until the explorer entry is shown before clicking it.
        assertTrue(Host.idleUntil { browse.requireView().findViewById<View>(R.id.explorer).isShown })
        assertTrue(browse.requireView().findViewById<View>(R.id.explorer).performClick())
        val explore = main.reach<ExploreFragment>()
        // A channel in the explore list opens its page, which shows one of its videos.
        tap(explore.requireView().findViewById(R.id.explore_rec_view), "Nature Lab")
        shows(main.reach<ChannelFragment>().requireView(), "Rivers, deserts and mountains")
    }

    // ---- search: results, history, suggestions, trends ----

    /** From the browse tab, [query] typed into the toolbar's search and submitted. */
    private fun searchFromBrowse(query: String): MainActivity {
        val main = start()
        main.click(R.id.browseFragment)
        main.reach<BrowseFragment>()
        // searchView is used only after isSearchInitialized reports it ready.
        assertTrue(Host.idleUntil { main.isSearchInitialized() })
        // Expands the toolbar's search action, as a tap on it would.
        main.binding.toolbar.menu.performIdentifierAction(R.id.action_search, 0)
        // true submits the query, as pressing enter does.
        main.searchView.setQuery(query, true)
        return main
    }

    @Test
    fun searchWithHistorySuggestionsAndTrends() {
        val main = searchFromBrowse("river")
        val results = main.reach<SearchResultFragment>()
        // The submitted query opens the results.
        shows(results.requireView(), "River delta at dawn")
        // the query is kept in the history (Room)
        assertTrue(Host.idleUntil { runBlocking { DatabaseHolder.database.searchHistoryDao().getDescending(10) }.any { it.query == "river" } })
        // editing the query on the results opens the suggestions: history, network suggestions
        // the user taps into the field again and edits the query
        if (main.searchView.isIconified) main.binding.toolbar.menu.performIdentifierAction(R.id.action_search, 0)
        main.searchView.findViewById<View>(androidx.appcompat.R.id.search_src_text).requestFocus()
        // Edited without submitting, so the suggestions screen replaces the results.
        main.searchView.setQuery("riv", false)
        val suggestions = main.reach<SuggestionsFragment>()
        // The earlier query, river, comes back among the suggestions from the history.
        shows(suggestions.requireView(), "river")
        // an empty field shows the history and the popular searches
        main.searchView.setQuery("", false)
        // Popular searches appear once the field is empty.
        shows(suggestions.requireView(), "football")
        // A tapped trend is searched as a query.
        tap(suggestions.requireView().findViewById(R.id.trends_rec_view), "football")
        shows(main.reach<SearchResultFragment>().requireView(), "Football")
    }

    // ---- voice search: the recogniser's text comes back in an intent ----

    @Test
    @Config(shadows = [SearchServiceShadow::class])
    fun voiceSearch() {
        // SearchView shows its voice button only when the searchable info allows voice search and
        // an activity answers the recognise-speech intent. The shadow supplies the first and the
        // resolve info below supplies the second.
        val app = RuntimeEnvironment.getApplication()
        // the device has a speech recogniser
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "speech.recogniser"; name = "Recogniser" } })
        val main = start()
        main.reach<HomeFragment>()
        // the toolbar's search shows the voice button: its first touch asks for the microphone, then it listens
        main.binding.toolbar.menu.findItem(R.id.action_search).expandActionView()
        val voice = main.searchView.findViewById<View>(R.id.search_voice_btn)
        assertTrue(Host.idleUntil { voice.isShown })
        // A touch down at (1, 1) at time 0; the microphone check runs on the touch, before any
        // click.
        fun touch() = voice.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        touch()
        // The first touch asked for the microphone and nothing else.
        val request = shadowOf(main).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.RECORD_AUDIO), request.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        // The grant is delivered to the activity, as the system's permission dialog would deliver
        // it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        // The second touch finds the permission already granted.
        touch()
        voice.performClick()
        // The click starts the recogniser.
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, shadowOf(main).nextStartedActivity?.action)
        // The same request object, so no second permission request followed the grant.
        assertTrue(request === shadowOf(main).lastRequestedPermission)
        // the recognised text comes back in the search intent that Android delivers
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(main, Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "mountain lakes"))
        // The results screen lists videos for the recognised query.
        val results = main.reach<SearchResultFragment>()
        shows(results.requireView(), "Mountain lakes")
    }

    // ---- the channel page and its tabs ----

    @Test
    fun channelPageTabs() {
        // channelId in the launcher's extras opens that channel's page at start.
        val main = start { putExtra("channelId", "ch-music") }
        val channel = main.reach<ChannelFragment>()
        shows(channel.requireView().findViewById(R.id.channel_name), "Music Hall")
        shows(channel.tab(0).requireView(), "New year concert")
        // Tab 1 holds the videos list, tab 2 the playlists and tab 5 the about text; listed
        // scrolls in case the title lies below the first rows.
        assertTrue(listed(channel.tab(1).requireView().findViewById(R.id.channel_videos), "Folk songs medley"))
        assertTrue(listed(channel.tab(2).requireView().findViewById(R.id.channel_playlists), "Pop live"))
        shows(channel.tab(5).requireView(), "Concerts and studio sessions.")
    }

    // ---- subscribe to a channel, its notification toggle ----

    @Test
    fun subscribeAndNotifications() {
        val main = start { putExtra("channelId", "ch-music") }
        val channel = main.reach<ChannelFragment>()
        // Not yet subscribed, so the button shows the subscribe label.
        val button = channel.requireView().findViewById<TextView>(R.id.channel_subscribe)
        shows(button, main.getString(R.string.subscribe))
        assertTrue(button.performClick())
        // The channel id must appear as youtubeId in the service's subscription list.
        assertTrue(Host.idleUntil { api { subscriptions(1, 20) }.content.orEmpty().any { it.youtubeId == "ch-music" } })
        // subscribed: a second tap offers the notifications and unsubscribing
        assertTrue(button.performClick())
        // A second tap opens a sheet, and its unsubscribe choice is tapped.
        tap(main.dialog<tm.jan.beletvideo.ui.sheets.BaseBottomSheet>(), main.getString(R.string.unsubscribe))
        assertTrue(Host.idleUntil { api { subscriptions(1, 20) }.content.orEmpty().none { it.youtubeId == "ch-music" } })
        // The button returns to the subscribe label.
        shows(button, main.getString(R.string.subscribe))
    }

    // ---- the subscriptions feed and its filters; all subscribed channels ----

    @Test
    fun subscriptionsFeedAndChannels() {
        val main = start()
        main.click(R.id.subscriptionsFragment)
        val subs = main.reach<SubscriptionsFragment>()
        val feed = subs.requireView().findViewById<RecyclerView>(R.id.sub_feed)
        // The feed shows videos of channels already subscribed.
        shows(feed, "Desert wildlife")
        // Not yet subscribed to ch-music, so its video is absent.
        assertFalse(listed(feed, "Studio session: new single"))
        // a channel subscribed on its page is in the feed when the tab shows again, with no pull to refresh
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
            .callActivityOnNewIntent(main, Intent().putExtra("channelId", "ch-music"))
        val button = main.reach<ChannelFragment>().requireView().findViewById<TextView>(R.id.channel_subscribe)
        shows(button, main.getString(R.string.subscribe))
        assertTrue(button.performClick())
        assertTrue(Host.idleUntil { api { subscriptions(1, 20) }.content.orEmpty().any { it.youtubeId == "ch-music" } })
        // Back returns to the subscriptions tab.
        main.onBackPressedDispatcher.onBackPressed()
        // The new channel's video now appears without a refresh.
        assertTrue(listed(main.reach<SubscriptionsFragment>().requireView().findViewById(R.id.sub_feed), "Studio session: new single"))
        assertTrue(main.reach<SubscriptionsFragment>().requireView().findViewById<View>(R.id.show_all_channels).performClick())
        val all = main.reach<AllSubsFragment>()
        shows(all.requireView(), "Nature Lab")
        shows(all.requireView(), "Daily News")
    }

    // ---- report a channel; claim a channel; share ----

    /** A channel's page, with "report" tapped on its about tab. */
    private fun reportFromTheChannelPage(): MainActivity {
        val main = start { putExtra("channelId", "ch-kids") }
        // Tab 5 holds the report and claim entries.
        val about = main.reach<ChannelFragment>().tab(5)
        assertTrue(Host.idleUntil { about.requireView().findViewById<View>(R.id.report_channel).isShown })
        assertTrue(about.requireView().findViewById<View>(R.id.report_channel).performClick())
        return main
    }

    @Test
    fun reportChannel() {
        val main = reportFromTheChannelPage()
        val dialog = main.dialog<tm.jan.beletvideo.ui.dialogs.ReportDialog>()
        // Report stays disabled until a reason is chosen.
        assertFalse(dialog.findViewById<View>(R.id.report).isEnabled)
        tap(dialog, "Spam or misleading")
        assertTrue(dialog.findViewById<View>(R.id.report).performClick())
        // The thanks message is looked for in the main window.
        shows(main.window.decorView, "Thanks for reporting")
    }

    /** A report open when Android recreates the screen closes, as what it reports is gone. */
    @Test
    fun reportClosesWhenTheScreenIsRecreated() {
        val main = reportFromTheChannelPage()
        main.dialog<tm.jan.beletvideo.ui.dialogs.ReportDialog>()
        val again = Host.recreate(main)
        // After recreation, no report dialog is left in any fragment manager.
        assertTrue(Host.idleUntil { all(again.supportFragmentManager).none { it is tm.jan.beletvideo.ui.dialogs.ReportDialog } })
    }

    @Test
    fun claimChannel() {
        val main = start { putExtra("channelId", "ch-kids") }
        val about = main.reach<ChannelFragment>().tab(5)
        assertTrue(Host.idleUntil { about.requireView().findViewById<View>(R.id.claim_channel).isShown })
        assertTrue(about.requireView().findViewById<View>(R.id.claim_channel).performClick())
        val sheet = main.dialog<tm.jan.beletvideo.ui.sheets.AppealSheet>()
        assertTrue(Host.idleUntil { sheet.findViewById<View>(R.id.entry_name) != null })
        // Every field except the full name is filled.
        sheet.findViewById<TextView>(R.id.entry_phone).text = "61000001"
        sheet.findViewById<TextView>(R.id.entry_email).text = "owner@kids.example"
        sheet.findViewById<TextView>(R.id.entry_desc).text = "I run this channel."
        // a claim without a full name is stopped in the form; nothing reaches the server
        assertTrue(sheet.findViewById<View>(R.id.cl_send).performClick())
        // 1000 ms pass, long enough for a request to land had one been sent.
        Host.idleUntil(1000) { false }
        // The error is set on the full-name field's layout.
        assertEquals(main.getString(R.string.error_empty_text),
            sheet.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.cl_full_name).error)
        assertFalse(Host.texts(sheet).any { "Your claim was sent" in it })
        // a photo attached from the gallery shows in the form
        val photo = File(main.cacheDir, "id-card.png")
        photo.outputStream().use { Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(sheet.findViewById<View>(R.id.cl_attach).performClick())
        // The attach button opens a popup menu, and its photo item is chosen through the menu's
        // listener.
        val attach = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(attach).onMenuItemClickListener.onMenuItemClick(attach.menu.findItem(R.id.attach_photo))
        // The gallery pick was started for a result; it is answered with the file's Uri through
        // the activity's result registry under the same request code.
        val pick = shadowOf(main).nextStartedActivityForResult
        main.activityResultRegistry.dispatchResult(pick.requestCode, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        // The attachment row shows once the photo has been read.
        assertTrue(Host.idleUntil { sheet.findViewById<View>(R.id.doc_layout).isShown })
        // With the name filled in, the claim goes through.
        sheet.findViewById<TextView>(R.id.entry_name).text = "Ayna Kids"
        assertTrue(sheet.findViewById<View>(R.id.cl_send).performClick())
        shows(sheet, "Your claim was sent")
    }

    @Test
    fun shareChannel() {
        val main = start { putExtra("channelId", "ch-kids") }
        val about = main.reach<ChannelFragment>().tab(5)
        shows(about.requireView().findViewById(R.id.link_desc), "Kids Corner")
        assertTrue(about.requireView().findViewById<View>(R.id.link_desc).performClick())
        // Sharing starts a chooser that wraps the send intent.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the channel's link under the share base.
        assertEquals("${Constants.SHARE_URL}/channel/ch-kids", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun sharePlaylist() {
        val main = start { putExtra("playlistId", "pl-nature-best") }
        val playlist = main.reach<tm.jan.beletvideo.ui.fragments.PlaylistFragment>().requireView()
        shows(playlist, "Our favourite clips.")
        // The share menu also starts a chooser, and its inner intent carries the playlist link.
        playlist.findViewById<View>(R.id.shareMenu).performClick()
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("${Constants.WATCH_PLAYLIST_URL}pl-nature-best", send.getStringExtra(Intent.EXTRA_TEXT))
    }

    // ---- rules the jobs rest on ----

    /** The toolbar search refuses a blank query; a blank in-category search sends no term. */
    @Test
    fun blankSearchesAreIgnored() {
        val main = searchFromBrowse("   ")
        Host.idleUntil(500) { false }
        // A blank query is not submitted, so the browse screen stays.
        assertTrue(main.screen() is BrowseFragment)
        main.click(R.id.homeFragment)
        val news = main.reach<HomeFragment>().page("News")
        val list = news.requireView().findViewById<RecyclerView>(R.id.films_recView)
        shows(list, "Evening news digest")
        // Three spaces typed into the in-category search.
        news.requireView().findViewById<SearchView>(R.id.search_view).setQuery("   ", false)
        // Lets the typing pause run out.
        later(600)
        Host.idleUntil(1000) { false }
        // The list still shows its full content.
        shows(list, "Evening news digest")
    }

    /** A filter holds for its chip only: choosing another chip lists that genre unfiltered. */
    @Test
    fun anotherChipClearsTheFilter() {
        val main = start()
        val films = main.reach<HomeFragment>().page("Films")
        val list = films.requireView().findViewById<RecyclerView>(R.id.films_recView)
        main.click(R.id.filter)
        val sheet = main.dialog<tm.jan.beletvideo.ui.sheets.FilterSheet>()
        assertTrue(Host.idleUntil { sheet.findViewById<View>(R.id.quality_linear) != null })
        assertTrue(sheet.findViewById<View>(R.id.quality_linear).performClick())
        tap(main.dialog<tm.jan.beletvideo.ui.sheets.FilterItemSheet>(), "1080p")
        assertTrue(sheet.findViewById<View>(R.id.save).performClick())
        // Desert Chase shows once the 1080p filter is applied.
        assertTrue(Host.idleUntil { Host.texts(list).contains("Desert Chase") })
        tap(films.requireView().findViewById(R.id.home_chips), "Comedy")
        // The Comedy chip lists its genre, and the filtered title is gone.
        assertTrue(Host.idleUntil { Host.texts(list).let { "Laughing Matters" in it && "Desert Chase" !in it } })
        // The filter state has been reset, with no quality kept.
        assertTrue(films.viewModel.filterState.value.quality.isEmpty())
    }

    /** The search history keeps the 35 latest queries; the oldest goes first; a repeated one moves to the top. */
    @Test
    fun searchHistoryKeepsThirtyFive() = runBlocking {
        // runBlocking is the method's body, so its last call must return Unit for the test to keep
        // the void return that JUnit requires.
        Host.signIn()
        // 37 queries, two more than the limit.
        for (i in 1..37) tm.jan.beletvideo.db.DatabaseHelper.addToSearchHistory(tm.jan.beletvideo.db.item.SearchHistoryItem("query $i"))
        val history = DatabaseHolder.database.searchHistoryDao().getAll().map { it.query }
        assertEquals(35, history.size)
        // The two oldest queries were dropped.
        assertFalse("query 1" in history || "query 2" in history)
        assertTrue("query 37" in history)
        // Adding query 10 again puts it first in descending order.
        tm.jan.beletvideo.db.DatabaseHelper.addToSearchHistory(tm.jan.beletvideo.db.item.SearchHistoryItem("query 10"))
        assertEquals("query 10", DatabaseHolder.database.searchHistoryDao().getDescending(1).single().query)
    }

    /** The feed's chips: unwatched leaves out what was watched; this week leaves out older uploads. */
    @Test
    fun feedFilters() {
        Host.signIn()
        // A watch of v002 is reported through the service before the app starts.
        api { sendWatchInfo("s-1", "feed", "v002", "stop", 0f, 4f) }
        val main = start()
        main.click(R.id.subscriptionsFragment)
        val subs = main.reach<SubscriptionsFragment>()
        val feed = subs.requireView().findViewById<RecyclerView>(R.id.sub_feed)
        shows(feed, "Desert wildlife")
        // Unwatched leaves out the watched video.
        assertTrue(subs.requireView().findViewById<View>(R.id.chip_unwatched).performClick())
        assertTrue(Host.idleUntil { Host.texts(feed).let { it.isNotEmpty() && "Desert wildlife" !in it } })
        assertTrue(subs.requireView().findViewById<View>(R.id.chip_this_week).performClick())
        // This week empties the feed, whether that shows as no items or as no visible text.
        assertTrue(Host.idleUntil { feed.adapter!!.itemCount == 0 || Host.texts(feed).isEmpty() })
        // All brings back the full feed.
        assertTrue(subs.requireView().findViewById<View>(R.id.chip_all_feed).performClick())
        shows(feed, "Desert wildlife")
    }

    /** Subscribed: the bell choice None, then All, is kept per channel. */
    @Test
    fun channelNotificationChoice() {
        val main = start { putExtra("channelId", "ch-nature") }
        val button = main.reach<ChannelFragment>().requireView().findViewById<TextView>(R.id.channel_subscribe)
        // Waits until the subscription state has loaded and the button has its listener; ch-nature
        // starts subscribed.
        assertTrue(Host.idleUntil { button.text.toString() != main.getString(R.string.subscribe) && button.hasOnClickListeners() })
        assertTrue(button.performClick())
        // None is chosen from the bell sheet.
        tap(main.dialog<tm.jan.beletvideo.ui.sheets.BaseBottomSheet>(), main.getString(R.string.none))
        // The choice is stored in the preferences straight away.
        assertTrue(PreferenceHelper.isChannelNotificationIgnorable("ch-nature"))
        // 500 ms pass before the sheet is opened again.
        Host.idleUntil(500) { false }
        assertTrue(button.performClick())
        tap(main.dialog<tm.jan.beletvideo.ui.sheets.BaseBottomSheet>(), main.getString(R.string.all))
        assertFalse(PreferenceHelper.isChannelNotificationIgnorable("ch-nature"))
        // The subscription itself stays on the server.
        assertTrue(api { subscriptions(1, 20) }.content.orEmpty().any { it.youtubeId == "ch-nature" })
    }
}

/**
 * The host's search service: an activity's searchable info, read from the XML that its manifest entry names, as
 * Android's search service reads it (Robolectric's answers none).
 */
@Implements(SearchManager::class)
class SearchServiceShadow {
    /**
     * Replaces SearchManager.getSearchableInfo in each test whose config lists this shadow.
     */
    @Implementation
    fun getSearchableInfo(component: ComponentName): SearchableInfo? {
        val app = RuntimeEnvironment.getApplication()
        // The resource id comes from the activity's android.app.searchable meta-data; with no
        // meta-data there is no searchable info.
        val id = app.packageManager.getActivityInfo(component, PackageManager.GET_META_DATA).metaData?.getInt("android.app.searchable") ?: return null
        val xml = app.resources.getXml(id)
        // Moves to the first start tag, the searchable element, so the attribute set reads that
        // element's attributes.
        while (xml.next() != XmlPullParser.START_TAG) continue
        // SearchableInfo's constructor is hidden, so it is called through reflection with the
        // parser's attributes.
        return SearchableInfo::class.java.getDeclaredConstructor(Context::class.java, AttributeSet::class.java, ComponentName::class.java)
            .apply { isAccessible = true }.newInstance(app, Xml.asAttributeSet(xml), component)
    }
}
