/*
 * End-to-end Robolectric tests of the library screens: each test first changes the signed-in
 * account through the app's own Retrofit service, then starts at the launcher activity, moves to
 * MainActivity's library tab and drives the UI by clicking views. The checks cover both what the
 * screens show and what the server reports afterwards. setUp prepares the session, free disk space
 * and a validated network before every test. The private helpers wrap the steps the tests repeat:
 * waiting for text, scrolling to a list item, finding a resumed fragment, tapping an options-sheet
 * entry, pulling a refresh layout and running the services the app started. finishDownload expects
 * a DownloadSheet to be open, and it reuses the single download service kept in downloadService.
 */
package tm.jan.beletvideo.jobs

import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.common.Player
import androidx.media3.exoplayer.offline.Download
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.alderia.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowStatFs
import org.robolectric.shadows.ShadowToast
import tm.jan.beletvideo.api.BeletService
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.AddToPlaylist
import tm.jan.beletvideo.api.model.PrivatePlaylist
import tm.jan.beletvideo.api.model.SaveContent
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.services.AltDownloadService
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.stubs.StubServer
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.testing.reach
import tm.jan.beletvideo.testing.screen
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.dialogs.RenamePlaylistDialog
import tm.jan.beletvideo.ui.fragments.CategoriesFragment
import tm.jan.beletvideo.ui.fragments.ContentDetailFragment
import tm.jan.beletvideo.ui.fragments.DownloadsFragment
import tm.jan.beletvideo.ui.fragments.HistoryContentFragment
import tm.jan.beletvideo.ui.fragments.HomeFragment
import tm.jan.beletvideo.ui.fragments.LibraryFragment
import tm.jan.beletvideo.ui.fragments.LikedVideosFragment
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.fragments.PlaylistFragment
import tm.jan.beletvideo.ui.fragments.PlaylistsFragment
import tm.jan.beletvideo.ui.fragments.SavedContentsFragment
import tm.jan.beletvideo.ui.fragments.WatchHistoryFragment
import tm.jan.beletvideo.ui.sheets.DownloadSheet
import tm.jan.beletvideo.ui.sheets.PlaylistSheet

@RunWith(AppTestRunner::class)
class LibraryJobsTest {
    /**
     * Runs before each test, so each test starts signed in, with free disk space and a connected
     * network.
     */
    @Before
    fun setUp() {
        Host.server()
        Host.signIn()
        // The device has room for downloads and a working (validated) internet connection
        val app = RuntimeEnvironment.getApplication()
        // The arguments are the block count, free blocks and available blocks, so 90,000 of
        // 100,000 blocks read as free and available to the app.
        ShadowStatFs.registerStats(app.filesDir, 100_000, 90_000, 90_000)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capabilities are attached to the active network, so connectivity checks on that
        // network see both INTERNET and VALIDATED.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** From the launcher to the main screen, then the Library tab. */
    private fun library(): Pair<MainActivity, LibraryFragment> {
        // setup() takes the activity through create, start and resume, as a launcher tap with an
        // ACTION_MAIN intent would.
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        // The cast throws ClassCastException if the launcher flow did not end on MainActivity.
        val main = Host.follow(welcome) as MainActivity
        main.findViewById<View>(R.id.libraryFragment).performClick()
        // reach is called without a type argument; the Pair return type makes it look for
        // LibraryFragment.
        return main to main.reach()
    }

    /** What the user did elsewhere in the app, through its own service. */
    private fun <T> api(call: suspend BeletService.() -> T) = runBlocking { RetrofitInstance.beletService.call() }

    /**
     * Goes through requireView, so it throws if the fragment has no view yet.
     */
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    /**
     * Matches substrings of each text, so "+993" matches any longer text that contains it. The
     * Boolean from idleUntil is what the tests assert.
     */
    private fun Fragment.shows(text: String) = Host.idleUntil { Host.texts(requireView()).any { text in it } }

    private fun RecyclerView.item(i: Int): View {
        // Scrolls first because the holder for a position that has not been laid out is null.
        scrollToPosition(i)
        assertTrue("no item $i", Host.idleUntil { findViewHolderForAdapterPosition(i) != null })
        // The assert above makes the non-null assertion hold, or the test has already failed with
        // the position in its message.
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * reified lets the runtime `is F` check work. The wait asks for a resumed instance, but the
     * last fragment of type F in the manager's list is returned.
     */
    private inline fun <reified F : Fragment> FragmentManager.shown(): F {
        assertTrue("no ${F::class.simpleName}", Host.idleUntil { fragments.any { it is F && it.isResumed } })
        return fragments.last { it is F } as F
    }

    /**
     * Searches the dialog's window rather than the fragment's view, since the dialog content lives
     * there.
     */
    private fun DialogFragment.view(id: Int): View = requireDialog().findViewById(id)

    /** Taps the item of an options sheet (BaseBottomSheet) with this title, scrolling the sheet to it. */
    private fun FragmentManager.option(title: String) {
        // Kept as a lambda so each poll looks again, because the sheet can open after the tap that
        // requested it.
        val sheets = {
            fragments.filterIsInstance<DialogFragment>().mapNotNull { it.dialog?.findViewById<RecyclerView>(R.id.options_recycler) }
        }
        assertTrue("no option $title in ${sheets().map { Host.texts(it) }}", Host.idleUntil {
            sheets().any { r ->
                (0 until (r.adapter?.itemCount ?: 0)).any { i ->
                    r.scrollToPosition(i)
                    // Idling the main looper lets the RecyclerView lay out the scrolled position
                    // before its holder is read.
                    shadowOf(Looper.getMainLooper()).idle()
                    // The `!= null` is true once a matching item view was found and clicked.
                    // Because any stops at the first true value, exactly one item is tapped and
                    // polling ends.
                    r.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { title in Host.texts(it) }?.performClick() != null
                }
            }
        })
    }

    /** Pulls down as a finger does (the spinner shows, and the layout calls its listener); true once the spinner stops. */
    private fun SwipeRefreshLayout.pulled(): Boolean {
        // Setting isRefreshing in code does not call the listener, so the listener is read from
        // the private mListener field and called directly. If the library renames that field,
        // getDeclaredField throws.
        isRefreshing = true
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(this) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // True only after the screen's refresh handling clears the spinner within idleUntil's
        // wait.
        return Host.idleUntil { !isRefreshing }
    }

    /**
     * Null while the container holds no fragment or holds one that is not a PlayerFragment.
     */
    private fun MainActivity.player(): PlayerFragment? = supportFragmentManager.findFragmentById(R.id.container) as? PlayerFragment

    /**
     * Read straight from the server, so it reflects the server state whatever the UI shows; a null
     * content gives an empty list.
     */
    private fun playlists() = api { getUserPlaylists(1, 15) }.content.orEmpty()

    @Test
    fun libraryHubShowsTheAccountAndItsLists() {
        api { reactionByUser("v001", "like") }
        api { createPlaylist(PrivatePlaylist("Road trip", "Road trip")) }
        val (_, library) = library()
        assertTrue(library.shows("River delta at dawn"))
        assertTrue(library.shows("Road trip"))
        // A substring check, so it passes for any shown text containing "+993".
        assertTrue(library.shows("+993"))
        assertTrue(library.shows(library.getString(R.string.try_for_free)))
    }

    @Test
    fun watchHistoryListsWatchedVideosAndFilms() {
        // Two watch records: a video (v002, "Desert wildlife") on the first tab and a film (f001,
        // "The Long Road") on the second.
        api { sendWatchInfo("s1", "home", "v002", "pause", 0f, 3f) }
        api { sendWatchInfo("s2", "home", "f001", "pause", 0f, 2f) }
        val (main, library) = library()
        library.click(R.id.see_later)
        val history = main.reach<WatchHistoryFragment>()
        assertTrue(history.shows("Desert wildlife"))
        // a pull to refresh reloads it, and the spinner stops
        assertTrue(history.requireView().findViewById<SwipeRefreshLayout>(R.id.history_refresh).pulled())
        assertTrue(history.shows("Desert wildlife"))
        // Index 1 is the second tab, where the film appears.
        history.requireView().findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        assertTrue(history.shows("The Long Road"))
    }

    @Test
    fun watchedFilmsOpenFromTheHomeCategories() {
        api { sendWatchInfo("s2", "home", "f001", "pause", 0f, 2f) }
        val (main, _) = library()
        main.findViewById<View>(R.id.homeFragment).performClick()
        val home = main.reach<HomeFragment>()
        // The last tab, "All", lists the categories and the watched films
        val tabs = home.requireView().findViewById<TabLayout>(R.id.tabs)
        // The tabs fill in after loading, so the test waits for more than one tab before taking
        // the last.
        assertTrue(Host.idleUntil { tabs.tabCount > 1 })
        tabs.getTabAt(tabs.tabCount - 1)!!.select()
        assertTrue(Host.idleUntil { home.childFragmentManager.fragments.any { it is CategoriesFragment && it.isResumed } })
        // first is used only after the wait above saw a resumed CategoriesFragment, so it finds
        // one.
        home.childFragmentManager.fragments.first { it is CategoriesFragment }.click(R.id.show_history)
        val history = main.reach<HistoryContentFragment>()
        assertTrue(history.shows("The Long Road"))
    }

    @Test
    fun likedVideosPlayAll() {
        api { reactionByUser("v005", "like") }
        val (main, library) = library()
        library.click(R.id.see_liked_videos)
        val liked = main.reach<LikedVideosFragment>()
        assertTrue(liked.shows("Night sky timelapse"))
        liked.click(R.id.play_all)
        // Play all puts a PlayerFragment into the container; its videoId argument is the single
        // liked video.
        assertTrue(Host.idleUntil { main.player() != null })
        assertEquals("v005", main.player()!!.arguments?.getString("videoId"))
    }

    @Test
    fun managePlaylistsCreateRenameDelete() {
        val (main, library) = library()
        library.click(R.id.show_all_playlists)
        val playlists = main.reach<PlaylistsFragment>()
        // The toolbar's add action, shown on this screen
        Host.idleUntil { main.findViewById<View>(R.id.action_add_playlist)?.isShown == true }
        main.findViewById<View>(R.id.action_add_playlist).performClick()
        // The create dialog belongs to the playlists screen's child manager, not the activity's.
        val create = playlists.childFragmentManager.shown<DialogFragment>()
        (create.view(R.id.playlist_name) as EditText).setText("Evening")
        create.view(R.id.create_new_playlist).performClick()
        // The exact list ["Evening"] also shows the account held no playlists before this test.
        assertTrue(Host.idleUntil { playlists().map { it.title } == listOf("Evening") })
        assertTrue(playlists.shows("Evening"))

        val list = playlists.requireView().findViewById<RecyclerView>(R.id.playlists_recView)
        // The item's more button opens an options sheet on the activity's manager, which option
        // then searches.
        list.item(0).findViewById<View>(R.id.pl_more_options).performClick()
        main.supportFragmentManager.option(main.getString(R.string.renamePlaylist))
        val rename = main.supportFragmentManager.shown<DialogFragment>()
        (rename.view(R.id.input) as EditText).setText("Late evening")
        rename.view(R.id.save).performClick()
        assertTrue(Host.idleUntil { playlists().map { it.title } == listOf("Late evening") })
        assertTrue(playlists.shows("Late evening"))

        list.item(0).findViewById<View>(R.id.pl_more_options).performClick()
        main.supportFragmentManager.option(main.getString(R.string.deletePlaylist))
        val delete = main.supportFragmentManager.shown<DialogFragment>()
        (delete.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Host.idleUntil { playlists().isEmpty() })
        // Unlike shows, contains needs a whole text equal to the name, so a longer text that
        // merely includes it does not count.
        assertTrue(Host.idleUntil { !Host.texts(playlists.requireView()).contains("Late evening") })
    }

    @Test
    fun playlistOpensFromTheLibraryAndPlays() {
        api { createPlaylist(PrivatePlaylist("Road trip", "Road trip")) }
        // single() throws unless the server returns exactly one playlist, which also checks the
        // creation above.
        val id = playlists().single().id!!
        api { addToPlaylist(id, AddToPlaylist("v003")) }
        api { addToPlaylist(id, AddToPlaylist("v004")) }
        val (main, library) = library()
        val row = library.requireView().findViewById<RecyclerView>(R.id.playlist_recView)
        row.item(0).performClick()
        val playlist = main.reach<PlaylistFragment>()
        assertTrue(playlist.shows("Road trip"))
        // a pull to refresh reloads it, and the spinner stops
        assertTrue(playlist.requireView().findViewById<SwipeRefreshLayout>(R.id.playlist_refresh).pulled())
        assertTrue(playlist.shows("Road trip"))
        playlist.click(R.id.play_all)
        assertTrue(Host.idleUntil { main.player() != null })
        // Playback starts at v003, the first video added, and the playlist id is passed along with
        // it.
        assertEquals("v003", main.player()!!.arguments?.getString("videoId"))
        assertEquals(id, main.player()!!.arguments?.getString("playlistId"))
    }

    /** A playlist and a liked video; the video's "add to playlist" chosen from its options in the liked list. */
    private fun addALikedVideoToAPlaylist(): MainActivity {
        api { createPlaylist(PrivatePlaylist("Road trip", "Road trip")) }
        api { reactionByUser("v001", "like") }
        val (main, library) = library()
        library.click(R.id.see_liked_videos)
        val liked = main.reach<LikedVideosFragment>()
        // In the liked screen the list view also has the id playlist_recView.
        val list = liked.requireView().findViewById<RecyclerView>(R.id.playlist_recView)
        list.item(0).findViewById<View>(R.id.more_options).performClick()
        main.supportFragmentManager.option(main.getString(R.string.addToPlaylist))
        return main
    }

    @Test
    fun videoIsAddedToAPlaylistFromItsOptions() {
        val sheet = addALikedVideoToAPlaylist().supportFragmentManager.shown<PlaylistSheet>()
        // Item 0 is "Road trip", the only playlist, so the tap adds the liked video v001 to it.
        sheet.binding.playlistsContainer.item(0).performClick()
        val id = playlists().single().id!!
        assertTrue(Host.idleUntil { api { getPlaylistVideos(id, 1, 15) }.content.orEmpty().map { it.id } == listOf("v001") })
    }

    // Android may recreate the screen (as after it was stopped for memory); the open sheet still adds the same video.
    @Test
    fun recreatedPlaylistSheetStillAddsItsVideo() {
        val main = addALikedVideoToAPlaylist()
        // Waiting until the sheet is resumed before recreating means the sheet exists when the
        // activity is torn down.
        main.supportFragmentManager.shown<PlaylistSheet>()
        // The sheet is read again from the recreated activity's manager, because the one shown
        // before belongs to the old activity.
        val sheet = Host.recreate(main).supportFragmentManager.shown<PlaylistSheet>()
        sheet.binding.playlistsContainer.item(0).performClick()
        val id = playlists().single().id!!
        assertTrue(Host.idleUntil { api { getPlaylistVideos(id, 1, 15) }.content.orEmpty().map { it.id } == listOf("v001") })
    }

    @Test
    fun savedFilmsOpenTheirDetails() {
        // Saves film f001 ("The Long Road") to the account.
        api { saveFilm(SaveContent("film", "f001", true)) }
        val (main, library) = library()
        library.click(R.id.show_all_savedFilms)
        val saved = main.reach<SavedContentsFragment>()
        assertTrue(saved.shows("The Long Road"))
        saved.requireView().findViewById<RecyclerView>(R.id.films_recView).item(0).performClick()
        val detail = main.reach<ContentDetailFragment>()
        // The detail screen gets the tapped film's id as its contentId argument.
        assertEquals("f001", detail.arguments?.getString("contentId"))
    }

    @Test
    fun playlistNamesMustNotBeBlankOrTaken() {
        api { createPlaylist(PrivatePlaylist("Road trip", "Road trip")) }
        val (main, library) = library()
        // A blank new name is refused in the dialog, a taken one by the server
        library.click(R.id.add_new_playlist)
        // The library's add button opens the dialog on the library's child manager.
        val create = library.childFragmentManager.shown<DialogFragment>()
        (create.view(R.id.playlist_name) as EditText).setText("   ")
        create.view(R.id.create_new_playlist).performClick()
        // Asserted without waiting, so the blank check happens in the dialog on the tap and puts
        // its message on the input layout.
        assertEquals(main.getString(R.string.emptyPlaylistName), (create.view(R.id.input_layout) as TextInputLayout).error)
        (create.view(R.id.playlist_name) as EditText).setText("road trip")
        create.view(R.id.create_new_playlist).performClick()
        assertTrue(Host.idleUntil { ShadowToast.getTextOfLatestToast() == main.getString(R.string.playlist_already_cloned) })
        // The server list is unchanged, so neither attempt created a playlist.
        assertEquals(listOf("Road trip"), playlists().map { it.title })

        // Renaming to a blank name is refused and leaves the dialog open
        library.requireView().findViewById<RecyclerView>(R.id.playlist_recView).item(0).performClick()
        val playlist = main.reach<PlaylistFragment>()
        assertTrue(playlist.shows("Road trip"))
        // On the playlist screen the options sheet opens on the fragment's child manager, so
        // option searches there.
        playlist.click(R.id.optionsMenu)
        playlist.childFragmentManager.option(main.getString(R.string.renamePlaylist))
        val rename = playlist.childFragmentManager.shown<RenamePlaylistDialog>()
        (rename.view(R.id.input) as EditText).setText(" ")
        rename.view(R.id.save).performClick()
        // The predicate is never true, so this waits out the full 1,000 timeout before the checks.
        Host.idleUntil(1_000) { false } // a request, were one sent, would be answered by now
        assertEquals(main.getString(R.string.emptyPlaylistName), ShadowToast.getTextOfLatestToast())
        // The dialog is still showing after the refused save.
        assertTrue(rename.requireDialog().isShowing)
        assertEquals(listOf("Road trip"), playlists().map { it.title })
    }

    @Test
    fun videoRemovedFromAPlaylistIsGone() {
        api { createPlaylist(PrivatePlaylist("Road trip", "Road trip")) }
        val id = playlists().single().id!!
        api { addToPlaylist(id, AddToPlaylist("v003")) }
        api { addToPlaylist(id, AddToPlaylist("v004")) }
        val (main, library) = library()
        library.requireView().findViewById<RecyclerView>(R.id.playlist_recView).item(0).performClick()
        val playlist = main.reach<PlaylistFragment>()
        // The list holds v003 ("Mountain lakes") and v004 ("Caspian coast birds"), in the order
        // they were added.
        assertTrue(playlist.shows("Caspian coast birds"))
        val list = playlist.requireView().findViewById<RecyclerView>(R.id.playlist_recView)
        list.item(0).findViewById<View>(R.id.more_options).performClick()
        main.supportFragmentManager.option(main.getString(R.string.remove_video))
        // Removing item 0 leaves only v004 on the server, so the removed video was v003.
        assertTrue(Host.idleUntil { api { getPlaylistVideos(id, 1, 15) }.content.orEmpty().map { it.id } == listOf("v004") })
        assertTrue(Host.idleUntil { !Host.texts(playlist.requireView()).contains("Mountain lakes") })
        assertTrue(playlist.shows("Caspian coast birds"))
    }

    /** The services the app started, run as Android would run them (the one download service). */
    private var downloadService: ServiceController<AltDownloadService>? = null

    private fun runStartedServices() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            // nextStartedService takes each intent off the queue, and the loop ends once no intent
            // is left.
            val intent = app.nextStartedService ?: return
            assertEquals(AltDownloadService::class.java.name, intent.component?.className)
            // getServiceInfo throws if the service is not declared in the manifest, which would
            // stop Android from running it.
            RuntimeEnvironment.getApplication().packageManager.getServiceInfo(intent.component!!, 0) // declared, or Android won't run it
            val service = downloadService ?: Robolectric.buildService(AltDownloadService::class.java, intent).create()
                .also { downloadService = it }
            // Delivers the intent as an onStartCommand call with flags 0 and start id 1.
            service.withIntent(intent).startCommand(0, 1)
        }
    }

    /** The download sheet that a Download tap opened, started, and the download service run, up to [id]'s finished download. */
    private fun finishDownload(main: MainActivity, id: String) {
        val sheet = main.supportFragmentManager.shown<DownloadSheet>()
        // Start is tapped only after the sheet has listed download options.
        assertTrue(Host.idleUntil { sheet.view(R.id.rec_download_options).let { it as RecyclerView }.childCount > 0 })
        sheet.view(R.id.download_start).performClick()
        // Clicking start is expected to request the download service; the services are run only
        // after that request is queued.
        assertTrue(Host.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null })
        runStartedServices()
        val tracker = DownloadUtil.getDownloadTracker(main)
        // On failure the message lists each tracked download's id and state. The 30,000 timeout
        // leaves room for the download to complete.
        assertTrue("${tracker.downloads.values.map { it.request.id to it.state }}", Host.idleUntil(30_000) {
            tracker.downloads.values.any { it.request.id == id && it.state == Download.STATE_COMPLETED }
        })
        // The download also has to be stored in the local database, not just marked complete in
        // the tracker.
        assertTrue(Host.idleUntil { runBlocking { DatabaseHolder.database.downloadedVideosDao().findById(id) } != null })
    }

    @Test
    fun downloadedVideosAreListedPlayOfflineAndAreDeleted() {
        api { reactionByUser("v005", "like") }
        api { reactionByUser("v001", "like") }
        val (main, library) = library()
        val liked = library.requireView().findViewById<RecyclerView>(R.id.liked_recView)
        // v001 from its options in the library's liked list, v005 from the player's download button
        liked.item(0).findViewById<View>(R.id.more_options).performClick()
        main.supportFragmentManager.option(main.getString(R.string.download))
        finishDownload(main, "v001")
        liked.item(1).performClick()
        // Waits for the player to hold v005 with a media item loaded before its download button is
        // tapped.
        assertTrue(Host.idleUntil { main.player()?.let { it.videoId == "v005" && it.exoPlayer.currentMediaItem != null } == true })
        main.player()!!.binding.relPlayerDownload.performClick()
        finishDownload(main, "v005")
        main.player()!!.binding.closeImageView.performClick()
        // Waits until the player fragment is gone from the container, so the library tab is
        // visible again.
        assertTrue(Host.runClockUntil { main.player() == null })
        library.click(R.id.see_downloads)
        val downloads = main.reach<DownloadsFragment>()
        assertTrue(downloads.shows("River delta at dawn"))
        assertTrue(downloads.shows("Night sky timelapse"))
        val list = downloads.requireView().findViewById<RecyclerView>(R.id.downloadsRecView)

        // Offline: the server is gone, each video plays as itself from the download cache
        StubServer.stop()
        val played = (0..1).map { i ->
            list.item(i).performClick()
            // Waits until the player's downloaded item has the title shown in the tapped row, so
            // each row opens its own video.
            assertTrue(Host.idleUntil { main.player()?.downloadedItem?.let { it.title in Host.texts(list.item(i)) } == true })
            val player = main.player()!!
            assertTrue(Host.idleUntil(20_000) { player.exoPlayer.playbackState == Player.STATE_READY })
            // Collects the played id, so played[0] is the id of row 0.
            player.downloadedItem!!.youtubeId
        }
        // Compared as a set, so the order of the downloads list does not matter.
        assertEquals(setOf("v001", "v005"), played.toSet())

        // Deleting one from the list
        list.item(0).findViewById<View>(R.id.more_options).performClick()
        main.supportFragmentManager.option(main.getString(R.string.delete_download))
        // Not asserted; the delete may or may not start the service here, and runStartedServices
        // handles an empty queue.
        Host.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null }
        runStartedServices()
        assertTrue(Host.idleUntil { DownloadUtil.getDownloadTracker(main).downloads.size == 1 })
        // played[0] is row 0's video, the one just deleted, so its database row is gone.
        assertEquals(null, runBlocking { DatabaseHolder.database.downloadedVideosDao().findById(played[0]) })
        assertTrue(Host.idleUntil { list.adapter?.itemCount == 1 })
    }
}
