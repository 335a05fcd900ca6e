/*
 * Drives the sports hub, its sport, tournament and event-list pages, event playback, reminders,
 * live streams and TV channels, each from a signed-in launch against the stub server. `start`
 * picks the first activity from the intent: RouterActivity when the intent carries data, otherwise
 * WelcomeActivity. It then follows activities until MainActivity and keeps that activity, so
 * `close` can remove any player that is left running. The helpers `screen`, `list`, `rows`, `row`
 * and `titles` look only at the rows attached to the shown list on the current navigation screen;
 * `player` and `sheet` find the player container and sheets shown by tag. Tests whose playback
 * must move in time turn the choreographer off and advance with `Host.runClockUntil`; the others
 * wait with `Host.idleUntil`.
 */
package tm.jan.beletvideo.jobs

import android.Manifest
import android.content.Intent
import android.media.MediaFormat
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.commitNow
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.alderia.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList
import tm.jan.beletvideo.util.Constants
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.stubs.StubServer
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.RouterActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.RemovedSheet
import tm.jan.beletvideo.ui.sheets.RenewSheet
import tm.jan.beletvideo.ui.sheets.TvChannelSheet

/** Sports, live and TV jobs, each from the app's start as a signed-in user reaches it. */
@RunWith(AppTestRunner::class)
class SportsJobsTest {
    /**
     * Each test needs the stub server for signing in, listing data and streams.
     */
    @Before
    fun server() = Host.server()

    /**
     * Set by `start` and read by `close`; it stays null for a test that never reached the main
     * activity.
     */
    private var main: MainActivity? = null

    /** A player left running would go on loading into the next test, and a decoder a test added stays listed. */
    @After
    fun close() {
        // Clears media3's cached decoder lists, so a decoder that one test added to the shadow
        // codec list is not still listed in the next test.
        MediaCodecUtil.clearDecoderInfoCache()
        // Removing the container's fragment releases the player with it; if no main activity was
        // reached, there is nothing to remove.
        val fragments = main?.supportFragmentManager ?: return
        fragments.findFragmentById(R.id.container)?.let { fragments.commitNow { remove(it) } }
    }

    /** Signs in (with a running plan when [plan]) and starts the app from the launcher, or with [intent]. */
    private fun start(plan: Boolean, intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        Host.signIn()
        if (plan) StubServer.setPaidPlan(Host.PHONE, 30)
        // An intent with a data URI (a share link or a shortcut) goes through RouterActivity, and
        // a plain launch goes through WelcomeActivity.
        val first = Robolectric.buildActivity(if (intent.data != null) RouterActivity::class.java else WelcomeActivity::class.java, intent).setup().get()
        // Each hop is given up to 30,000 of clock time to open the next activity.
        var activity = Host.follow(first, 30_000)
        // The chain may pass through more than one activity before reaching MainActivity; if a hop
        // returns null, the loop stops and the cast below fails.
        while (activity != null && activity !is MainActivity) activity = Host.follow(activity, 30_000)
        // Kept in `main` for `close`.
        return (activity as MainActivity).also { main = it }
    }

    /**
     * Selects the sports tab from the bottom navigation, then waits for the hub's three live rows
     * and at least one sport.
     */
    private fun sportsTab(plan: Boolean = false): MainActivity = start(plan).also {
        it.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = R.id.allSportsFragment
        Host.idleUntil { rows(it, R.id.live_rec_view).size == 3 && rows(it, R.id.category_rec_view).isNotEmpty() }
    }

    /**
     * The current destination is the last child of the navigation host fragment; `!!` fails at
     * once if there is no host.
     */
    private fun screen(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.fragment)!!.childFragmentManager.fragments.last()

    /** The shown list [id] on the current screen (or [root]). */
    private fun list(root: View, id: Int): RecyclerView? {
        // Depth-first search for the first RecyclerView with this id that is actually shown, so
        // hidden copies with the same id are passed over.
        if (root.id == id && root is RecyclerView && root.isShown) return root
        // A child's match is returned immediately, so an earlier subtree wins over a later one.
        if (root is ViewGroup) for (i in 0 until root.childCount) list(root.getChildAt(i), id)?.let { return it }
        return null
    }

    /** The visible rows of list [id] on the current screen. */
    private fun rows(main: MainActivity, id: Int, root: View? = screen(main).view): List<View> =
        root?.let { list(it, id) }?.let { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }.orEmpty()

    /**
     * The first attached row whose texts include `text`; it throws NoSuchElementException if no
     * row matches.
     */
    private fun row(main: MainActivity, id: Int, text: String, root: View? = screen(main).view): View =
        rows(main, id, root).first { text in Host.texts(it) }

    /**
     * The first text of each row, which on these rows is the title.
     */
    private fun titles(main: MainActivity, id: Int, root: View? = screen(main).view) = rows(main, id, root).map { Host.texts(it).first() }

    /**
     * Whatever sits in the player container, or null if nothing has been opened.
     */
    private fun player(main: MainActivity) = main.supportFragmentManager.findFragmentById(R.id.container)

    /**
     * Sheets shown on the activity's manager under their class name as tag; a sheet on a
     * fragment's child manager is not found here.
     */
    private fun sheet(main: MainActivity, type: Class<*>) = main.supportFragmentManager.findFragmentByTag(type.name)

    /** The stub server's HLS clip, as the stream URLs of live events, streams and TV channels point at it. */
    private fun assertStream(uri: String) = assertEquals(Uri.parse(com.alderia.BuildConfig.API_URL).buildUpon().path("/media/clip.m3u8").build().toString(), uri)

    /**
     * Asks the server directly, so assertions check the stored state rather than what the screen
     * shows.
     */
    private fun event(id: String) = runBlocking { RetrofitInstance.beletService.getEvent(id) }

    // ---- sports hub, sport page, tournament page, event lists ----

    @Test
    fun sportsHubShowsLiveUpcomingCanceledEventsAndSports() {
        val main = sportsTab()
        assertEquals(listOf("Kopetdag vs Nebitchi", "Ahal vs Altyn Asyr", "Women's final"), titles(main, R.id.live_rec_view))
        assertEquals("Merw vs Energetik", Host.texts(rows(main, R.id.up_rec_view).first())[1])
        assertTrue(rows(main, R.id.nix_rec_view).any { "Cup semi-final" in Host.texts(it) })
        assertEquals(listOf("Football", "Volleyball", "Basketball"), titles(main, R.id.category_rec_view))
        // The redirect section stays hidden on the hub in this setup.
        assertFalse(screen(main).requireView().findViewById<View>(R.id.redirect_section).isShown)
    }

    @Test
    fun sportPageShowsTheSportsTournamentsAndEvents() {
        val main = sportsTab()
        row(main, R.id.category_rec_view, "Football").performClick()
        // Opening a sport shows its two tournaments.
        Host.idleUntil { rows(main, R.id.tour_rec_view).size == 2 }
        assertEquals("Football", main.findViewById<com.google.android.material.appbar.MaterialToolbar>(R.id.toolbar).title)
        assertEquals(listOf("National League", "National Cup"), titles(main, R.id.tour_rec_view))
        assertEquals(listOf("Kopetdag vs Nebitchi", "Ahal vs Altyn Asyr"), titles(main, R.id.live_rec_view))
        // only this sport's canceled events
        assertTrue(Host.idleUntil { rows(main, R.id.nix_rec_view).let { it.size == 1 && "Cup semi-final" in Host.texts(it[0]) } })
    }

    @Test
    fun tournamentPageShowsItsMatchesAndReplaysAndSubscribes() {
        val main = sportsTab(plan = true)
        row(main, R.id.category_rec_view, "Football").performClick()
        Host.idleUntil { rows(main, R.id.tour_rec_view).size == 2 }
        row(main, R.id.tour_rec_view, "National Cup").performClick()
        // The tournament page loads replays and upcoming matches separately, so it waits for both.
        Host.idleUntil { rows(main, R.id.rec_replays).isNotEmpty() && rows(main, R.id.up_rec_view).isNotEmpty() }
        val page = screen(main).requireView()
        // matches: the cup's own upcoming match, and no other tournament's live ones
        assertEquals(listOf("Cup round of 16"), rows(main, R.id.up_rec_view).map { Host.texts(it)[1] })
        assertTrue(rows(main, R.id.live_rec_view).isEmpty())
        assertEquals("Cup final", Host.texts(rows(main, R.id.rec_replays).single()).first())

        val subscribe = page.findViewById<TextView>(R.id.tournament_subscribe)
        subscribe.performClick()
        // Subscribing is confirmed on the server first, then on the button's label.
        Host.idleUntil { runBlocking { RetrofitInstance.beletService.getTournament("t-cup").isSubscribed } == true }
        Host.idleUntil { subscribe.text != main.getString(R.string.subscribe) }
        assertEquals(true, runBlocking { RetrofitInstance.beletService.getTournament("t-cup").isSubscribed })
    }

    @Test
    fun showAllOpensTheFullLiveUpcomingAndCanceledLists() {
        val main = sportsTab()
        // `mapOf` keeps insertion order, so the screens are visited in the order live, upcoming,
        // canceled, which is the order expected below.
        val lists = mapOf(R.id.show_all_live to R.id.live_rec_view, R.id.show_all_upcoming to R.id.up_rec_view, R.id.show_all_canceled to R.id.nix_rec_view)
        val counts = mapOf(R.id.live_rec_view to 3, R.id.up_rec_view to 4, R.id.nix_rec_view to 2)
        // the events of the paging list, not its load-state header and footer
        fun events(rec: Int) = (list(screen(main).requireView(), rec)?.adapter as? ConcatAdapter)?.adapters?.filterIsInstance<PagingDataAdapter<*, *>>()?.single()?.itemCount
        val seen = lists.map { (button, rec) ->
            screen(main).requireView().findViewById<View>(button).performClick()
            // The class name confirms an event-list screen opened, and the count confirms its page
            // has loaded: for example 4 for the upcoming list.
            Host.idleUntil { screen(main).javaClass.simpleName.endsWith("EventFragment") && events(rec) == counts[rec] }
            val shown = screen(main).javaClass.simpleName to events(rec)
            // Back to the hub, and the next button is pressed only once its three live rows are
            // there again.
            main.onBackPressedDispatcher.onBackPressed()
            Host.idleUntil { rows(main, R.id.live_rec_view).size == 3 }
            shown
        }
        assertEquals(listOf("LiveEventFragment" to 3, "UpEventFragment" to 4, "NixEventFragment" to 2), seen)
    }

    // ---- watch a sports event ----

    @Test
    fun tappingALiveEventPlaysItsStream() {
        // Live events need a paid plan, so this test's user has one.
        val main = sportsTab(plan = true)
        row(main, R.id.live_rec_view, "Ahal vs Altyn Asyr").performClick()
        Host.idleUntil { (player(main) as? NewPlayerFragment)?.viewModel?.player?.currentMediaItem != null }
        val fragment = player(main) as NewPlayerFragment
        // the event's own stream, at a path of this device's session
        val stream = Uri.parse(fragment.viewModel.player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(Uri.parse(com.alderia.BuildConfig.API_URL).authority, stream.authority)
        // The path has the event id with one segment of word characters after it, which is the
        // per-session part of the URL.
        assertTrue(stream.path!!, Regex("/media/events/e01/\\w+/index.m3u8").matches(stream.path!!))
        assertEquals("Ahal vs Altyn Asyr", fragment.requireView().findViewById<TextView>(R.id.player_title).text)
    }

    @Test
    fun aTournamentsReplayPlaysItsRecordingAndRepeatsAtItsEnd() {
        // Same reason as in PlayerJobsTest.start: the audio service is created before the player
        // asks for it.
        RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager::class.java) // see PlayerJobsTest.start
        val main = sportsTab(plan = true)
        row(main, R.id.category_rec_view, "Football").performClick()
        Host.idleUntil { rows(main, R.id.tour_rec_view).size == 2 }
        row(main, R.id.tour_rec_view, "National Cup").performClick()
        Host.idleUntil { rows(main, R.id.rec_replays).isNotEmpty() }
        // Frames now come only as the clock is moved, which `runClockUntil` below does.
        ShadowChoreographer.setPaused(true)
        row(main, R.id.rec_replays, "Cup final").performClick()
        // READY means the playlist and segments have loaded, so position and repeat can be
        // observed.
        Host.runClockUntil { (player(main) as? NewPlayerFragment)?.viewModel?.player?.playbackState == Player.STATE_READY }
        val fragment = player(main) as NewPlayerFragment
        assertEquals("ondemand", fragment.eventType)
        val player = fragment.viewModel.player
        assertTrue(Regex("/media/events/e06/\\w+/index.m3u8").matches(player.currentMediaItem!!.localConfiguration!!.uri.path!!))

        // Repeat on, from the player's options: at its end the recording starts again.
        fragment.binding.player.binding.toggleOptions.performClick()
        // Waits until the options sheet has laid out at least one row before one is looked up.
        Host.runClockUntil { sheet(main, BaseBottomSheet::class.java)?.view?.findViewById<RecyclerView>(R.id.options_recycler)?.childCount?.let { it > 0 } == true }
        // The repeat row is looked for inside the sheet's view, not the current screen.
        row(main, R.id.options_recycler, main.getString(R.string.repeat_mode), sheet(main, BaseBottomSheet::class.java)!!.requireView()).performClick()
        // Latches once the position has reached 3,500, so a later small position can only come
        // from starting again.
        var end = false
        assertTrue(Host.runClockUntil(30_000) {
            if (player.currentPosition >= 3_500) end = true
            // True only after the end was reached and playback is under 1,000 and playing, for
            // example 3,600 followed by 200.
            end && player.currentPosition < 1_000 && player.isPlaying
        })
        // The replay is still the same event after repeating.
        assertEquals("e06", fragment.eventId)
    }

    @Test
    fun anEventWhoseDeviceIsSignedOutElsewhereFailsAndOffersSignIn() {
        // The audio service exists before any app runs (see PlayerJobsTest.start).
        RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager::class.java)
        // A device decodes the stream's audio (Robolectric has no codecs; this one gives each AAC frame 1024 samples
        // of silence, as the clip is mono), so the player reads the stream as it goes and meets its failing loads.
        val aac = "audio/mp4a-latm"
        // Registers an AAC decoder for mono audio at 22,050 Hz, so the player selects and feeds an
        // audio track.
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName(aac).setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(MediaFormat.createAudioFormat(aac, 22_050, 1)).build()
        ).build())
        // Each input buffer is consumed whole and replaced by 2,048 zero bytes, which is 1,024
        // 16-bit mono samples of silence; both buffer sizes are 65,536.
        ShadowMediaCodec.addDecoder(aac, ShadowMediaCodec.CodecConfig(65_536, 65_536) { input, output -> input.position(input.limit()); output.put(ByteArray(2048)) })
        // Without clearing, media3 would keep the empty decoder list it cached in earlier tests.
        MediaCodecUtil.clearDecoderInfoCache() // the player's list of decoders, as earlier tests found none
        val main = sportsTab(plan = true)
        ShadowChoreographer.setPaused(true) // frames come at each vsync as the clock moves
        row(main, R.id.live_rec_view, "Ahal vs Altyn Asyr").performClick()
        // Up to 30,000 of clock time for the live stream to reach READY.
        Host.runClockUntil(30_000) { (player(main) as? NewPlayerFragment)?.viewModel?.player?.playbackState == Player.STATE_READY }
        val fragment = player(main) as NewPlayerFragment

        // Another device of the account signs this one out; the live playlist's next load is refused.
        fun call(method: String, path: String, body: String? = null, token: String? = null): String {
            val connection = URL(com.alderia.BuildConfig.AUTH_URL + path).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.setRequestProperty("BV-Device-Id", "other-device")
            connection.setRequestProperty("Content-Type", "application/json")
            token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            // Writing a body requires `doOutput`, which also makes the request send it.
            body?.let { connection.doOutput = true; connection.outputStream.use { out -> out.write(it.toByteArray()) } }
            return connection.inputStream.use { it.readBytes().decodeToString() }
        }
        // Takes the first quoted string value of `name` from the JSON text; `!!` fails if the
        // field is missing or not a string.
        fun field(json: String, name: String) = Regex("\"$name\":\"([^\"]*)\"").find(json)!!.groupValues[1]
        // Sign-in with this phone returns a session token, the code check with the stub server's
        // OTP gives the other device an access token, and that token then deletes this device by
        // its stored id.
        val session = field(call("POST", "v1/auth/signIn", """{"phoneNumber":${Host.PHONE},"otpType":"sms"}"""), "token")
        val other = field(call("POST", "v1/auth/checkCode", """{"token":"$session","code":"${StubServer.otp(Host.PHONE)}"}"""), "accessToken")
        call("DELETE", "v1/devices/${PreferenceHelper.deviceSettings.getString("device_id", "")}", token = other)

        // The loss of the session must show up as RemovedSheet on the player's own child manager.
        Host.runClockUntil(30_000) { fragment.childFragmentManager.findFragmentByTag(RemovedSheet::class.java.name) != null }
        assertNotNull(fragment.childFragmentManager.findFragmentByTag(RemovedSheet::class.java.name))
        // The refused playlist load ends the player with a bad HTTP status error.
        assertEquals(PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS, fragment.viewModel.player.playerError?.errorCode)
        // The app has cleared its stored token.
        assertEquals("", PreferenceHelper.getToken())
    }

    @Test
    fun aSharedEventLinkWithoutAPlanShowsTheRestriction() {
        // A share link with data goes through RouterActivity; without a plan the event must not
        // load.
        val main = start(plan = false, Intent(Intent.ACTION_VIEW, Uri.parse("${Constants.SHARE_URL}/live/e02")))
        Host.idleUntil { player(main)?.view?.findViewById<View>(R.id.restricted_ui)?.isShown == true }
        val page = (player(main) as NewPlayerFragment).requireView()
        assertTrue(page.findViewById<View>(R.id.restricted_ui).isShown)
        assertEquals("Sports need an active subscription", page.findViewById<TextView>(R.id.restricted_message).text)
        // Nothing was given to the player.
        assertNull((player(main) as NewPlayerFragment).viewModel.player.currentMediaItem)
    }

    // ---- event reminders ----

    @Test
    fun notifyMeTurnsAnEventReminderOnAndOff() {
        // Reminders post notifications, so the permission is granted before the tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val main = sportsTab(plan = true)
        val notify = row(main, R.id.up_rec_view, "Merw vs Energetik").findViewById<TextView>(R.id.notify_event)
        val dao = DatabaseHolder.database.notificationEventsDao()
        val shown = { text: String -> text in Host.texts(main.window.decorView) }
        notify.performClick()
        // The first tap turns the reminder on, with a message naming the event.
        Host.idleUntil { shown("You will be notified when Merw vs Energetik starts") }
        // The reminder is kept in the local database and on the server.
        assertEquals(listOf("e03"), runBlocking { dao.getAllEvents() }.map { it.eventId })
        assertEquals(true, event("e03").isNotificationEnabled)

        // The same control pressed again removes both.
        notify.performClick()
        Host.idleUntil { shown("Notification turned off") }
        assertEquals(emptyList<Any>(), runBlocking { dao.getAllEvents() })
        assertEquals(false, event("e03").isNotificationEnabled)
    }

    // ---- a channel's live stream ----

    @Test
    fun aSharedStreamLinkPlaysTheChannelsLiveStream() {
        // No plan is needed for a channel's live stream opened from a share link.
        val main = start(plan = false, Intent(Intent.ACTION_VIEW, Uri.parse("${Constants.SHARE_URL}/watch?l=ls-news-live")))
        Host.idleUntil { (player(main) as? LivePlayerFragment)?.viewModel?.player?.currentMediaItem != null }
        val fragment = player(main) as LivePlayerFragment
        assertStream(fragment.viewModel.player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    // ---- live TV channels ----

    private fun tvChannels(): MainActivity {
        // Uses the app's dynamic shortcut with id "tvChannels"; `first` throws if the app did not
        // publish it.
        val shortcut = ShortcutManagerCompat.getDynamicShortcuts(RuntimeEnvironment.getApplication()).first { it.id == "tvChannels" }
        // `start` routes by whether the shortcut's intent has data.
        val main = start(plan = false, shortcut.intent)
        // The TV list is ready once its four channels are attached.
        Host.idleUntil { rows(main, R.id.tv_rec_view).size == 4 }
        return main
    }

    @Test
    fun tvChannelsShortcutListsChannelsAndAFreeOnePlays() {
        val main = tvChannels()
        assertEquals(listOf("Channel One", "Sport TV", "Movie TV", "Kids TV"), titles(main, R.id.tv_rec_view))
        row(main, R.id.tv_rec_view, "Channel One").performClick()
        Host.idleUntil { (player(main) as? LivePlayerFragment)?.viewModel?.player?.currentMediaItem != null }
        assertStream(
            (player(main) as LivePlayerFragment).viewModel.player.currentMediaItem!!.localConfiguration!!.uri.toString())
    }

    // ---- rules: event availability, paid TV channels ----

    @Test
    fun withoutAPlanEventsOfferRenewalInsteadOfPlaying() {
        val main = sportsTab(plan = false)
        // Without a plan, tapping a live event opens RenewSheet and no player.
        row(main, R.id.live_rec_view, "Ahal vs Altyn Asyr").performClick()
        Host.idleUntil { sheet(main, RenewSheet::class.java) != null }
        assertNotNull(sheet(main, RenewSheet::class.java))
        assertNull(player(main))
    }

    @Test
    fun aPaidChannelIsRefusedWithoutAPurchaseAndAPremiumOnePlaysForASignedInUser() {
        val main = tvChannels()
        row(main, R.id.tv_rec_view, "Movie TV").performClick()
        // A paid channel shows TvChannelSheet on the current screen's child manager instead of
        // playing.
        Host.idleUntil { screen(main).childFragmentManager.findFragmentByTag(TvChannelSheet::class.java.name) != null }
        assertNotNull(screen(main).childFragmentManager.findFragmentByTag(TvChannelSheet::class.java.name))
        assertNull(player(main))
        // The server gives no HLS stream for that channel to this user, so the refusal is not only
        // in the screen.
        assertNull(runBlocking { RetrofitInstance.beletService.getTvChannelInfo("tv-3", "v2") }.toStreamInfo().hls)

        // The other channel plays for the same signed-in user without a plan.
        row(main, R.id.tv_rec_view, "Sport TV").performClick()
        Host.idleUntil { (player(main) as? LivePlayerFragment)?.viewModel?.player?.currentMediaItem != null }
        assertNotNull((player(main) as LivePlayerFragment).viewModel.player.currentMediaItem)
    }
}
