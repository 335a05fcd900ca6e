/*
 * Runs the whole app under Robolectric and checks behaviour that passes through Android's system
 * services: stored and pushed notifications, deep links and shared text, shortcuts, settings, the
 * about and feedback screens, the TV and VPN prompts, the scheduled event worker, download
 * failures, guest sign-in prompts and the moved-sports redirect. Most tests enter through
 * startMain, tap real views and then wait with Host.idleUntil before asserting. Assertions read
 * shadows of NotificationManager, ConnectivityManager, the clipboard and the queues of started
 * activities and services. Tests share DatabaseHolder, PreferenceHelper and WorkManager, so each
 * one writes the rows and preferences it relies on itself.
 */
package tm.jan.beletvideo.jobs

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import java.util.UUID
import com.alderia.BuildConfig
import tm.jan.beletvideo.util.Constants
import tm.jan.beletvideo.db.item.NotificationEvent
import tm.jan.beletvideo.services.AltDownloadService
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.stubs.StubServer
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.sheets.RegisterSheet
import tm.jan.beletvideo.workers.EventWorker
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceGroupAdapter
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.alderia.R
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import tm.jan.beletvideo.BVApp
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.NotifiedEvent
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.services.BVFirebaseService
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.ui.activities.AboutActivity
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.ProfileActivity
import tm.jan.beletvideo.ui.activities.RouterActivity
import tm.jan.beletvideo.ui.activities.SettingsActivity
import tm.jan.beletvideo.ui.activities.WebViewActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.dialogs.ConnectionDialog
import tm.jan.beletvideo.ui.dialogs.PromoteDialog
import tm.jan.beletvideo.ui.fragments.feedback.EndFeedFragment
import tm.jan.beletvideo.util.DeviceUtils

/** Notifications, background work and system jobs. */
@RunWith(AppTestRunner::class)
class SystemJobsTest {
    /**
     * A getter rather than a stored value, so every use reads the application of the test that is
     * running now.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BVApp
    /**
     * Read afresh on each access; allNotifications therefore counts everything posted so far in
     * the current test, which is why pushRules can compare totals of 1 and then 2.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    /**
     * Runs before every test; the stub server must be up before any screen loads data.
     */
    @Before
    fun server() {
        // checkPermission is overridden as empty, so installing this manager refuses nothing;
        // checkExit only appends the exit status and the calling stack to a file and does not
        // throw, so the exit still goes ahead.
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: java.security.Permission?) {}
            override fun checkExit(status: Int) {
                java.io.File("/tmp/sys-exit.txt").appendText("EXIT $status\n" + Thread.currentThread().stackTrace.joinToString("\n") + "\n")
            }
        })
        // The earlier handler is kept so the new one can log the exception and then pass it on;
        // without the forward, that handler would stop seeing uncaught exceptions.
        val prev = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            java.io.File("/tmp/sys-exit.txt").appendText("UNCAUGHT " + e.stackTraceToString() + "\n")
            prev?.uncaughtException(t, e)
        }
        // Called after both hooks are installed, so an exit or crash during server start is
        // recorded as well.
        Host.server()
    }

    /** Signs in and starts the app from its launcher (or with [intent]), up to MainActivity. */
    private fun startMain(intent: Intent = Intent(Intent.ACTION_MAIN)): MainActivity {
        // Sign-in comes before the activity is built; setup() takes WelcomeActivity through
        // create, start and resume in one call.
        Host.signIn()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, intent).setup().get()
        // The cast fails at this line if the launcher led to any screen other than MainActivity.
        return Host.follow(welcome) as MainActivity
    }

    /**
     * Null until the nav graph has a destination, so idleUntil checks against an id stay false
     * until navigation has happened.
     */
    private fun destination(main: MainActivity) = main.navController.currentDestination?.id

    /**
     * Returns the most recently shown dialog in the whole app, so callers must show the dialog
     * they mean just before calling.
     */
    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * which is one of the DialogInterface.BUTTON_* constants; the cast fails if the latest dialog
     * is not an androidx AlertDialog.
     */
    private fun clickDialogButton(which: Int) {
        (latestDialog() as AlertDialog).getButton(which).performClick()
        // With a condition that is already true, idleUntil serves as a plain wait for the work the
        // click posted; the same pattern follows many taps below.
        Host.idleUntil { true }
    }

    private fun openProfile(main: MainActivity): ProfileActivity {
        // The menu item is action_settings, yet the screen it opens, and the one this helper
        // returns, is ProfileActivity.
        main.onOptionsItemSelected(main.binding.toolbar.menu.findItem(R.id.action_settings))
        return Host.follow(main) as ProfileActivity
    }

    /**
     * Assumes the R.id.settings container holds a PreferenceFragmentCompat; any other fragment
     * there fails the cast.
     */
    private fun preferences(settings: FragmentActivity) =
        settings.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat

    /** Taps the row of the preference [key] on the screen showing in [settings]. */
    private fun clickPreference(settings: FragmentActivity, key: String) {
        val list = preferences(settings).listView
        // An unknown key gives RecyclerView.NO_POSITION, no row ever binds, and row!! below
        // throws.
        val position = (list.adapter as PreferenceGroupAdapter).getPreferenceAdapterPosition(key)
        // RecyclerView binds only rows near the visible window, so an off-screen preference has no
        // view holder until the list is scrolled to it.
        list.scrollToPosition(position)
        var row: RecyclerView.ViewHolder? = null
        // The condition stores the holder in row as a side effect once it exists, so the wait and
        // the lookup are done together.
        Host.idleUntil { list.findViewHolderForAdapterPosition(position)?.also { row = it } != null }
        row!!.itemView.performClick()
        Host.idleUntil { true }
    }

    private fun push(vararg data: Pair<String, String>) {
        // The messaging service is created the way the system would create it, and the message is
        // handed straight to onMessageReceived without going through Firebase.
        val service = Robolectric.buildService(BVFirebaseService::class.java).create().get()
        // mapOf keeps the last value for a repeated key; push() with no pairs sends an empty data
        // map.
        service.onMessageReceived(RemoteMessage.Builder("topic@fcm.googleapis.com").setData(mapOf(*data)).build())
        Host.idleUntil { true }
    }

    // ---- notifications list ----

    @Test
    fun notificationsListShowsStoredVideosByDate() {
        val main = startMain()
        // The row goes in through raw SQL after startMain has opened the database; an uploadedDate
        // of now puts the video in today's section.
        DatabaseHolder.database.openHelper.writableDatabase.execSQL(
            "INSERT INTO notificationItem (youtubeId, title, uploadedDate, channelName) VALUES (?, ?, ?, ?)",
            arrayOf<Any>("v001", "River delta at dawn", System.currentTimeMillis(), "Nature Lab")
        )
        main.onOptionsItemSelected(main.binding.toolbar.menu.findItem(R.id.action_notifications))
        Host.idleUntil { main.findViewById<RecyclerView>(R.id.note_recView) != null }
        val list = main.findViewById<RecyclerView>(R.id.note_recView)
        // The expected count of 2 for one inserted row matches the today header and the video row
        // checked below; the failure message dumps the screen's texts and the adapter to show what
        // loaded instead.
        assertTrue(Host.texts(main.window.decorView).toString() + " " + list + " " + list?.adapter?.itemCount, Host.idleUntil { list?.adapter?.itemCount == 2 })
        val texts = Host.texts(list)
        assertTrue(texts.toString(), texts.contains(main.getString(R.string.sections_today)))
        assertTrue(texts.toString(), texts.any { "River delta at dawn" in it && "Nature Lab" in it })
    }

    // ---- push messages ----

    @Test
    fun pushShowsNotificationThatOpensItsLink() {
        // Posting notifications needs this runtime permission on newer Android versions; without
        // it the test would see none.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // Title and body keys carry a language suffix, so they are built from the preferred
        // language the service will look up.
        val lang = Localization.getPreferredLanguage()
        push(
            "title_$lang" to "New on Nature Lab",
            "body_$lang" to "River delta at dawn",
            "redirect_url" to "${Constants.SHARE_URL}/channel/ch-nature",
        )
        // single() fails on zero notifications as well as on more than one.
        val note = notifications.allNotifications.single()
        assertEquals("New on Nature Lab", note.extras.getString(android.app.Notification.EXTRA_TITLE))
        assertEquals("River delta at dawn", note.extras.getString(android.app.Notification.EXTRA_TEXT))

        // The tap opens the launcher with the link's extras, which reach the channel screen.
        val tap = shadowOf(note.contentIntent).savedIntent
        assertEquals(WelcomeActivity::class.java.name, tap.component?.className)
        // Replaying the tap intent through the launcher shows its extras survive WelcomeActivity
        // and reach MainActivity.
        val main = startMain(tap)
        assertTrue(Host.idleUntil { destination(main) == R.id.channelFragment })
    }

    @Test
    fun pushRules() {
        // A message with no title, body or link still shows, and opens the main screen.
        push()
        val bare = notifications.allNotifications.single()
        assertNull(bare.extras.getString(android.app.Notification.EXTRA_TITLE))
        // A bare message opens MainActivity directly, whereas a message with a link opens
        // WelcomeActivity, as the test above checks.
        assertEquals(MainActivity::class.java.name, shadowOf(bare.contentIntent).savedIntent.component?.className)

        // An event that the offline worker already announced is not announced again, and its
        // record is consumed; a second push for it then shows.
        runBlocking { DatabaseHolder.database.notifiedEventsDao().upsert(NotifiedEvent(System.currentTimeMillis(), "e01")) }
        val lang = Localization.getPreferredLanguage()
        push("title_$lang" to "Ahal vs Altyn Asyr", "redirect_url" to "${Constants.SHARE_URL}/live/e01")
        // The total stays at 1, the bare message from above: the push for e01 posted nothing.
        assertEquals(1, notifications.allNotifications.size)
        // Waited for, because the record may be removed after onMessageReceived returns.
        assertTrue(Host.idleUntil { runBlocking { DatabaseHolder.database.notifiedEventsDao().findById("e01") } == null })
        // The same push sent again now posts, because its record was consumed by the first one.
        push("title_$lang" to "Ahal vs Altyn Asyr", "redirect_url" to "${Constants.SHARE_URL}/live/e01")
        assertEquals(2, notifications.allNotifications.size)

        // A new token is stored for the BV-Device-Token header.
        Robolectric.buildService(BVFirebaseService::class.java).create().get().onNewToken("fcm-token-1")
        assertEquals("fcm-token-1", PreferenceHelper.fcmToken)
    }

    // ---- deep links and share-to-app ----

    @Test
    fun deepLinkOpensItsScreenThroughTheLauncher() {
        Host.signIn()
        // The BROWSABLE category is what a browser adds when it follows a link, and the manifest
        // filter must accept it.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("${Constants.SHARE_URL}/watch?f=f001&type=film"))
            .addCategory(Intent.CATEGORY_BROWSABLE)
        // The manifest's filter sends the link to RouterActivity.
        assertEquals(
            RouterActivity::class.java.name,
            app.packageManager.queryIntentActivities(link, 0).single().activityInfo.name
        )
        // The link passes through three screens: RouterActivity starts WelcomeActivity, which goes
        // on to MainActivity.
        val router = Robolectric.buildActivity(RouterActivity::class.java, link).setup().get()
        val welcome = Host.follow(router) as WelcomeActivity
        val main = Host.follow(welcome) as MainActivity
        assertTrue(Host.idleUntil { destination(main) == R.id.contentDetailFragment })
    }

    @Test
    fun deepLinkOfEachPath() {
        // Returns only the intent RouterActivity started, without starting it; nextStartedActivity
        // removes it from the queue, and a router that starts nothing gives null, so the extra
        // reads below would throw.
        fun route(intent: Intent): Intent {
            val router = Robolectric.buildActivity(RouterActivity::class.java, intent).setup().get()
            return shadowOf(router).nextStartedActivity
        }
        fun open(link: String) = route(Intent(Intent.ACTION_VIEW, Uri.parse(link)))

        // Each line maps a link path or query parameter to the extra the router puts it in, such
        // as channel/<id> to channelId or list= to playlistId.
        assertEquals("ch-news", open("${Constants.SHARE_URL}/channel/ch-news").getStringExtra("channelId"))
        assertEquals("pl-nature-best", open("${Constants.SHARE_URL}/playlist?list=pl-nature-best").getStringExtra("playlistId"))
        open("${Constants.SHARE_URL}/watch?v=v001&source=history").let {
            assertEquals("v001", it.getStringExtra("videoId"))
            assertEquals("history", it.getStringExtra("sourceList"))
        }
        // seasonId is in the link but is not checked here; only the content id, its type and the
        // episode are.
        open("${Constants.SHARE_URL}/watch?f=s001&type=series&seasonId=1&episodeId=s001e02").let {
            assertEquals("s001", it.getStringExtra("contentId"))
            assertEquals("series", it.getStringExtra("content_type"))
            assertEquals("s001e02", it.getStringExtra("episodeId"))
        }
        assertEquals("ls-news-live", open("${Constants.SHARE_URL}/watch?l=ls-news-live").getStringExtra("streamId"))
        // The last path segment after register/qrCode becomes the sign-in code.
        assertEquals("AB12", open("${Constants.SHARE_URL}/register/qrCode/AB12").getStringExtra("qrCodeSignIn"))
        // Unlike the other paths, a payment link is passed on whole as qr_payment, not split into
        // an id.
        assertEquals(
            "${Constants.SHARE_URL}/subscriptions/requests/7",
            open("${Constants.SHARE_URL}/subscriptions/requests/7").getStringExtra("qr_payment")
        )
        assertEquals("football", open("${Constants.SHARE_URL}/results?search_query=football").getStringExtra("query"))
        assertEquals("e01", open("${Constants.SHARE_URL}/live/e01").getStringExtra("eventId"))


        // Text shared to the app is read as the link.
        val shared = route(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "${Constants.SHARE_URL}/live/e02")
        )
        assertEquals("e02", shared.getStringExtra("eventId"))
        // Shared text goes to WelcomeActivity, like a deep link does.
        assertEquals(WelcomeActivity::class.java.name, shared.component?.className)

        // Without a link the app is started afresh.
        val relaunch = route(Intent(Intent.ACTION_VIEW))
        // Masking flags with the bit checks that CLEAR_TASK is set whatever other flags accompany
        // it.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, relaunch.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    // ---- app shortcuts ----

    @Test
    fun shortcutOpensItsTab() {
        // Comparing sets ignores the order of the shortcuts, but requires exactly these four ids.
        val shortcuts = ShortcutManagerCompat.getDynamicShortcuts(app)
        assertEquals(setOf("search", "navigator", "subscriptions", "tvChannels"), shortcuts.map { it.id }.toSet())
        val tv = shortcuts.single { it.id == "tvChannels" }
        assertEquals(app.getString(R.string.tv_channels), tv.shortLabel)
        // The shortcut's own intent is passed to the launcher, as when the user taps it.
        val main = startMain(tv.intent)
        assertTrue(Host.idleUntil { destination(main) == R.id.tvChannelsFragment })
    }

    // ---- settings ----

    @Test
    fun playerSettingChangesThePlayer() {
        val profile = openProfile(startMain())
        profile.findViewById<View>(R.id.player_settings).performClick()
        val settings = Host.follow(profile) as SettingsActivity
        assertEquals(settings.getString(R.string.player), settings.binding.toolbar.title)
        // The setting starts off, so the check after the tap shows that the tap turned it on.
        assertFalse(PlayerHelper.getAutoFullscreenEnabled())
        clickPreference(settings, "auto_fullscreen")
        assertTrue(PlayerHelper.getAutoFullscreenEnabled())
    }

    // ---- feedback, about ----

    @Test
    fun aboutShowsAndCopiesDeviceInfo() {
        val profile = openProfile(startMain())
        profile.findViewById<View>(R.id.help_belett).performClick()
        val about = Host.follow(profile) as AboutActivity
        // The device-info row opens a dialog; its positive button copies the text.
        about.findViewById<View>(R.id.device_info).performClick()
        Host.idleUntil { true }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        val clip = app.getSystemService(ClipboardManager::class.java).primaryClip
        // Only non-blank content is checked, since the device details differ between environments.
        assertTrue(clip!!.getItemAt(0).text.isNotBlank())
    }

    @Test
    fun feedbackIsSent() {
        val profile = openProfile(startMain())
        profile.findViewById<View>(R.id.help_belett).performClick()
        val about = Host.follow(profile) as AboutActivity
        about.findViewById<View>(R.id.feedback).performClick()
        Host.idleUntil { true }
        // Found by simple class name because the sheet's type is not referenced here; single()
        // fails if zero or several match.
        val sheet = about.supportFragmentManager.fragments.single { it.javaClass.simpleName == "FeedbackSheet" }
        // Re-read on every call, because each step replaces the fragment in feed_container with
        // the next page.
        fun page(): Fragment? = sheet.childFragmentManager.findFragmentById(R.id.feed_container)
        page()!!.requireView().findViewById<View>(R.id.feed_start).performClick()
        // Both the class and its view are awaited: a fragment is attached before its view exists,
        // and findViewById needs the view.
        assertTrue(Host.idleUntil { page()?.javaClass?.simpleName == "IssueFragment" && page()?.view != null })
        page()!!.requireView().findViewById<EditText>(R.id.issue_edit).setText("The player stops after a minute")
        page()!!.requireView().findViewById<View>(R.id.feed_issue).performClick()
        assertTrue(Host.idleUntil { page()?.javaClass?.simpleName == "SendFeedFragment" && page()?.view != null })
        page()!!.requireView().findViewById<View>(R.id.feed_send).performClick()
        assertTrue(Host.idleUntil { page() is EndFeedFragment })
    }

    // ---- web page ----

    @Test
    fun webPageOpensInTheApp() {
        val profile = openProfile(startMain())
        profile.findViewById<View>(R.id.terms).performClick()
        val web = Host.follow(profile) as WebViewActivity
        val view = web.findViewById<android.webkit.WebView>(R.id.web_view)
        // lastLoadedUrl is the last URL passed to the WebView's load call, so this checks which
        // page the terms button loads.
        assertEquals("https://terms.example/", shadowOf(view).lastLoadedUrl)
    }

    // ---- TV promotion, VPN warning ----

    @Test
    fun tvIsOfferedTheTvApp() {
        // The leanback feature marks the device as a TV for the app's detection.
        shadowOf(app.packageManager).setSystemFeature(android.content.pm.PackageManager.FEATURE_LEANBACK, true)
        // A new process: TV detection runs once per process.
        DeviceUtils.isTV = null
        val main = startMain()
        // The dialog fragment is looked up under its class name used as tag.
        assertNotNull(main.supportFragmentManager.findFragmentByTag(PromoteDialog::class.java.name))
        assertTrue(Host.texts(latestDialog().window!!.decorView).any { app.getString(R.string.app_name) in it })
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // generateSequence stops at the first null, so this drains started activities until the
        // first ACTION_VIEW; first() throws if none was started.
        val store = generateSequence { shadowOf(main).nextStartedActivity }.first { it.action == Intent.ACTION_VIEW }
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertTrue(store.dataString!!.endsWith("id=com.example.tv"))
    }

    @Test
    fun vpnIsWarnedAbout() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val vpn = ShadowNetworkCapabilities.newInstance()
        shadowOf(vpn).addTransportType(NetworkCapabilities.TRANSPORT_VPN)
        // Giving the active network a VPN transport is what the app reads at start to show the
        // warning.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, vpn)
        val main = startMain()
        assertNotNull(main.supportFragmentManager.findFragmentByTag(ConnectionDialog::class.java.name))
        assertTrue(Host.texts(latestDialog().window!!.decorView).contains(app.getString(R.string.promote_off_vpn_title)))
    }

    // ---- event worker ----

    private fun offline() = shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(null)

    /**
     * The start time is now minus 5 × 60,000 ms, that is 300,000 ms or five minutes ago, so the
     * event has begun when the worker runs.
     */
    private fun startedEvent(id: String, title: String) = NotificationEvent(
        id, title, "t-league", System.currentTimeMillis() - 5 * 60_000, "National League"
    )

    /**
     * What Android's JobScheduler does when a scheduled job is due: it starts WorkManager's SystemJobService,
     * which hands the work to WorkManager's processor.
     */
    private fun runJob(id: UUID, generation: Int = 0) {
        // The work goes straight to the processor, skipping the scheduler that would wait on
        // constraints such as battery-not-low, so the job runs whatever the device state is.
        val workManager = WorkManagerImpl.getInstance(app)
        WorkLauncherImpl(workManager.processor, workManager.workTaskExecutor)
            .startWork(StartStopToken(WorkGenerationalId(id.toString(), generation)), null)
    }

    @Test
    fun eventWorkerRemindsOfStartedEventsWhileOffline() {
        // The account has a paid plan, which the profile screen stores.
        Host.signIn()
        // The stub server reports a paid plan with 30 for Host.PHONE; the profile screen stores
        // the plan type in authSettings.
        StubServer.setPaidPlan(Host.PHONE, 30)
        openProfile(startMain())
        // Waited for, because the plan arrives from the server after the profile screen opens.
        assertTrue(Host.idleUntil { PreferenceHelper.authSettings.getString("subscription_type", "") == "paid" })
        // Two events the user asked to be told of (as the sports screens store them) started five minutes ago.
        runBlocking {
            DatabaseHolder.database.notificationEventsDao().upsert(
                startedEvent("e01", "Ahal vs Altyn Asyr"), startedEvent("e02", "Kopetdag vs Merw")
            )
        }
        // The device is offline, notifications allowed.
        offline()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // The next start of the app schedules the worker; its job comes due.
        app.onCreate()
        // The worker is looked up by the unique work name NotificationService; single() checks
        // that only one entry exists.
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork("NotificationService").get().single()
        assertTrue(scheduled.constraints.requiresBatteryNotLow())
        runJob(scheduled.id, scheduled.generation)
        // Three notifications: a group summary for the tournament plus one for each of the two
        // events; the longer 30 s limit allows for the worker's background run.
        assertTrue(Host.idleUntil(30_000) { notifications.allNotifications.size == 3 })
        val summary = notifications.allNotifications.single { it.extras.getString(android.app.Notification.EXTRA_TITLE) == "National League" }
        // The summary's tap opens the tournament, while each child opens its own event.
        assertEquals("t-league", shadowOf(summary.contentIntent).savedIntent.getStringExtra("tournamentId"))
        val child = notifications.allNotifications.single { it.extras.getString(android.app.Notification.EXTRA_TITLE) == "Ahal vs Altyn Asyr" }
        assertEquals("e01", shadowOf(child.contentIntent).savedIntent.getStringExtra("eventId"))
        // Announced events move from the pending table to the notified one (the push then skips them).
        runBlocking {
            // The pending table is emptied and each event is recorded as notified, which is what
            // makes the later push for it silent.
            assertTrue(DatabaseHolder.database.notificationEventsDao().getAllEvents().isEmpty())
            assertNotNull(DatabaseHolder.database.notifiedEventsDao().findById("e02"))
        }
    }

    @Test
    fun eventWorkerRules() {
        val work = WorkManager.getInstance(app)
        // Counts only enqueued or running entries, since cancelled or finished ones stay in the
        // list under the same name.
        fun scheduled() = work.getWorkInfosForUniqueWork("NotificationService").get().any { it.state == WorkInfo.State.ENQUEUED || it.state == WorkInfo.State.RUNNING }

        // Scheduled at start only for the subscription types BVApp lists.
        Host.signIn()
        // commit() writes at once, so the following onCreate reads the new subscription type.
        PreferenceHelper.authSettings.edit().putString("subscription_type", "gts").commit()
        app.onCreate()
        assertTrue(scheduled())
        PreferenceHelper.authSettings.edit().putString("subscription_type", "free").commit()
        app.onCreate()
        // After the type changes to free, a new start leaves nothing scheduled, even though the
        // worker was enqueued just before.
        assertFalse(scheduled())

        // Online, the worker leaves the events to the server's pushes.
        runBlocking { DatabaseHolder.database.notificationEventsDao().upsert(startedEvent("e03", "Ahal vs Merw")) }
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // A separate one-time request runs the worker directly; a new request has generation 0,
        // runJob's default.
        val online = OneTimeWorkRequestBuilder<EventWorker>().build()
        work.enqueue(online).result.get()
        runJob(online.id)
        assertTrue(Host.idleUntil { work.getWorkInfoById(online.id).get()?.state == WorkInfo.State.SUCCEEDED })
        // The device is online here, so the worker posts nothing and the pending event stays in
        // its table.
        assertTrue(notifications.allNotifications.isEmpty())
        runBlocking { assertEquals(1, DatabaseHolder.database.notificationEventsDao().getAllEvents().size) }
    }

    // ---- download notifications ----

    @Test
    fun failedDownloadIsNotified() {
        // The device's network reaches the internet (Android validates it), which downloads wait for.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val internet = ShadowNetworkCapabilities.newInstance()
        // INTERNET alone is not enough; VALIDATED marks the network as having reached the
        // internet.
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, internet)
        val main = startMain()
        // The main screen starts the download service; Android creates it.
        val init = generateSequence { shadowOf(main).nextStartedService }
            .first { it.component?.className == AltDownloadService::class.java.name }
        // startCommand takes flags 0 and start id 1; the add-download command below uses start id
        // 2.
        val service = Robolectric.buildService(AltDownloadService::class.java, init).create().startCommand(0, 1)
        // A download of media the server doesn't have, asked for as DownloadTracker asks.
        val missing = DownloadRequest.Builder("v404", Uri.parse(BuildConfig.API_URL.replace("/api/", "/media/missing.mp4"))).build()
        // foreground is false, the same way the app's own tracker sends the request.
        service.withIntent(DownloadService.buildAddDownloadIntent(app, AltDownloadService::class.java, missing, false))
            .startCommand(0, 2)
        // Having a foreground notification shows the service took the download.
        assertTrue(Host.idleUntil { shadowOf(service.get()).lastForegroundNotificationId == AltDownloadService.DOWNLOAD_NOTIFICATION_ID })

        // After its retries the download fails, and a notification tells of it. (Robolectric keeps the posted
        // Notification object, which media3's shared builder then rebuilds as the progress notification; a
        // device copies it when posted. Its tap target is read from the PendingIntent it was given.)
        assertTrue(Host.idleUntil(60_000) { notifications.getNotification(6) != null })
        assertEquals(Download.STATE_FAILED, DownloadUtil.getDownloadManager(app).downloadIndex.getDownload("v404")?.state)
        // FLAG_NO_CREATE returns the PendingIntent the app already made for MainActivity with
        // request code 0, or null if there is none; matching ignores extras, so the stored intent
        // still carries them.
        val tap = shadowOf(
            PendingIntent.getActivity(app, 0, Intent(app, MainActivity::class.java), PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE)
        ).savedIntent
        assertEquals("downloads", tap.getStringExtra("fragmentToOpen"))
        val downloads = Robolectric.buildActivity(MainActivity::class.java, tap).setup().get()
        // A freshly built MainActivity given the tap intent must land on the downloads screen.
        assertTrue(Host.idleUntil { destination(downloads) == R.id.downloadsFragment })
    }

    // ---- sign-in prompts for guests ----

    @Test
    fun guestsAreAskedToSignIn() {
        // Launching with a channelId extra opens that channel; the test then waits until its
        // subscribe button is wired.
        val main = startMain(Intent(Intent.ACTION_MAIN).putExtra("channelId", "ch-nature"))
        assertTrue(Host.idleUntil { main.findViewById<View>(R.id.channel_subscribe)?.hasOnClickListeners() == true })
        // The account is signed out elsewhere: the next 401 answer clears it (NavigationHelper.getHttpError).
        PreferenceHelper.clearAuthPreferences()

        main.findViewById<View>(R.id.channel_subscribe).performClick()
        Host.idleUntil { true }
        clickDialogButton(DialogInterface.BUTTON_POSITIVE)
        // Matched by class-name suffix; the extras must bring the user back to the same channel
        // after sign-in.
        val register = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className?.endsWith("RegisterActivity") == true }
        assertEquals("channels", register.getStringExtra("fromFragment"))
        assertEquals("ch-nature", register.getStringExtra("channelId"))

        // On the sports tab, a live event asks for sign-in in a sheet.
        main.findViewById<View>(R.id.allSportsFragment).performClick()
        var live: RecyclerView? = null
        assertTrue(Host.idleUntil {
            // The condition passes only once the first live row is bound, and keeps that list in
            // live.
            main.findViewById<RecyclerView>(R.id.live_rec_view)?.takeIf { it.findViewHolderForAdapterPosition(0) != null }?.also { live = it } != null
        })
        live!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        Host.idleUntil { true }
        // The sheet is found under its class name used as tag; !! fails the test if it was not
        // shown.
        val sheet = main.supportFragmentManager.findFragmentByTag(RegisterSheet::class.java.name)!!
        sheet.requireView().findViewById<View>(R.id.sign_in_sport).performClick()
        val signIn = generateSequence { shadowOf(main).nextStartedActivity }.first { it.component?.className?.endsWith("RegisterActivity") == true }
        assertEquals("event_player", signIn.getStringExtra("fromFragment"))
    }

    // ---- the sports service has moved ----

    @Test
    fun movedSportsServiceRedirectsFromSportsAndProfile() {
        // Both links are built from the API base, so they point at the stub server.
        val store = BuildConfig.API_URL.replace("/api/", "/store")
        val learnMore = BuildConfig.API_URL.replace("/api/", "/about.html")
        StubServer.setMigration("Sports moved", store, learnMore)
        val main = startMain()
        main.findViewById<View>(R.id.allSportsFragment).performClick()
        // isShown is true only if the section and all its parents are visible, not merely present.
        assertTrue(Host.idleUntil { main.findViewById<View>(R.id.redirect_section)?.isShown == true })
        assertEquals("Sports moved", main.findViewById<android.widget.TextView>(R.id.redirect__text).text.toString())
        main.findViewById<View>(R.id.redirect__button).performClick()
        // The store link opens as the intent's data, for an outside app to handle.
        assertEquals(store, shadowOf(main).nextStartedActivity.dataString)
        main.findViewById<View>(R.id.redirect_more).performClick()
        // The learn-more link goes in the web_url extra instead, which the in-app web page reads.
        assertEquals(learnMore, shadowOf(main).nextStartedActivity.getStringExtra("web_url"))

        // The profile's subscription card gives way to the same links.
        val profile = openProfile(main)
        // On the profile, the same message replaces the expiry date text.
        assertTrue(Host.idleUntil { profile.findViewById<android.widget.TextView>(R.id.sports_expire_date).text == "Sports moved" })
        profile.findViewById<View>(R.id.renew_subscription).performClick()
        assertEquals(store, shadowOf(profile).nextStartedActivity.dataString)
    }

    // ---- test HLS url ----

    @Test
    fun testHlsUrlPlays() {
        val main = startMain()
        main.findViewById<View>(R.id.libraryFragment).performClick()
        assertTrue(Host.idleUntil { main.findViewById<View>(R.id.test_service) != null })
        main.findViewById<View>(R.id.test_service).performClick()
        Host.idleUntil { true }
        // An HLS playlist served by the stub server under its media path.
        val clip = BuildConfig.API_URL.replace("/api/", "/media/clip.m3u8")
        val dialog = latestDialog()
        dialog.findViewById<EditText>(R.id.hlsEditText).setText(clip)
        // Submitting the entered URL opens PlayerFragment in the main container.
        dialog.findViewById<View>(R.id.check_hl).performClick()
        var player: PlayerFragment? = null
        // The fragment and its view are kept in player once both exist, for the check below.
        assertTrue(Host.idleUntil {
            (main.supportFragmentManager.findFragmentById(R.id.container) as? PlayerFragment)?.takeIf { it.view != null }?.also { player = it } != null
        })
        // The player's current item must carry exactly the entered URL, which shows the typed text
        // reached playback.
        assertTrue(Host.idleUntil { player!!.exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString() == clip })
    }
}
