package tm.jan.beletvideo.jobs

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.commitNow
import androidx.media3.common.C
import androidx.media3.common.Player
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alderia.R
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.testing.AppTestRunner
import tm.jan.beletvideo.testing.Host
import tm.jan.beletvideo.testing.screen
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.WelcomeActivity
import tm.jan.beletvideo.ui.adapters.HomePagerAdapter
import tm.jan.beletvideo.ui.fragments.ChannelFragment
import tm.jan.beletvideo.ui.fragments.ContentDetailFragment
import tm.jan.beletvideo.ui.fragments.ContentsFragment
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.DescriptionSheet
import tm.jan.beletvideo.ui.sheets.PlaybackOptionsSheet
import tm.jan.beletvideo.ui.sheets.PlayingQueueSheet

/**
 * The player jobs, each from the app's start (signed in, a video opened from home as a user would), against
 * the stub server. The stream is the stub server's four-second HLS clip: media3's ExoPlayer loads its playlist and
 * segments and extracts their tracks under Robolectric, but no decoder exists here, so no track is rendered and the
 * player's clock alone moves the position through READY to ENDED.
 */
@RunWith(AppTestRunner::class)
class PlayerJobsTest {
    private var main: MainActivity? = null

    @Before
    fun server() = Host.server()

    /**
     * The player goes with its activity, as when the app is left; the tests share the app's singletons (the play
     * queue) like one process.
     */
    @After
    fun close() {
        val fragments = main?.supportFragmentManager ?: return
        fragments.findFragmentById(R.id.container)?.let { fragments.commitNow { remove(it) } }
    }

    private fun start(): MainActivity {
        // The device's audio service exists before any app runs. Under Robolectric it is made on first use, and media3
        // first asks for it from a background thread, which stalls the player's thread: the host makes it first.
        RuntimeEnvironment.getApplication().getSystemService(android.media.AudioManager::class.java)
        Host.signIn()
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val main = Host.follow(welcome) as MainActivity
        this.main = main
        // A display draws a frame at each vsync as its clock moves, not all at once: the description sheet lays
        // itself out again at every frame.
        ShadowChoreographer.setPaused(true)
        return main
    }

    private fun allFragments(fm: FragmentManager): List<Fragment> =
        fm.fragments.flatMap { listOf(it) + allFragments(it.childFragmentManager) }

    /** The root view of the shown sheet or dialog of type [T], once it shows. */
    private inline fun <reified T : DialogFragment> MainActivity.sheet(): View {
        Host.runClockUntil { shown<T>() != null }
        return shown<T>() ?: error("no ${T::class.simpleName}")
    }

    private inline fun <reified T : DialogFragment> MainActivity.shown(): View? =
        allFragments(supportFragmentManager).filterIsInstance<T>().firstOrNull()?.dialog?.window?.decorView

    /** Taps the home tab [title] and gives its list once it shows items. */
    private fun MainActivity.homeTab(title: String): RecyclerView {
        Host.runClockUntil { screen()?.view?.findViewById<TabLayout>(R.id.tabs)?.let { it.tabCount > 1 } == true }
        val home = screen()!!
        val pager = home.requireView().findViewById<ViewPager>(R.id.view_pager)
        val index = (pager.adapter as HomePagerAdapter).categories.indexOfFirst { it.title == title }
        home.requireView().findViewById<TabLayout>(R.id.tabs).getTabAt(index)!!.view.performClick()
        val categoryId = (pager.adapter as HomePagerAdapter).categories[index].id
        var list: RecyclerView? = null
        Host.runClockUntil(40_000) {
            list = home.childFragmentManager.fragments.filterIsInstance<ContentsFragment>()
                .firstOrNull { it._binding != null && it.arguments?.getInt("content_category_id") == categoryId }
                ?.binding?.filmsRecView?.takeIf { it.findViewHolderForAdapterPosition(0) != null }
            list != null
        }
        return list ?: error("no list on the $title tab")
    }

    private fun RecyclerView.item(i: Int): View {
        var view: View? = null
        scrollToPosition(i)
        Host.runClockUntil { view = findViewHolderForAdapterPosition(i)?.itemView; view != null }
        return view ?: error("no item $i")
    }

    /** Taps the shown view that carries [text], or its nearest clickable parent. */
    private fun View.tap(text: String) {
        fun find(v: View): View? = when {
            !v.isShown -> null
            v is TextView && v.text?.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        var view: View? = null
        Host.runClockUntil { view = find(this); view != null }
        var target = view ?: error("no \"$text\" in ${Host.texts(this)}")
        while (!target.isClickable && target.parent is View) target = target.parent as View
        target.performClick()
    }

    private fun MainActivity.player(): PlayerFragment {
        Host.runClockUntil { (supportFragmentManager.findFragmentById(R.id.container) as? PlayerFragment)?.view != null }
        return supportFragmentManager.findFragmentById(R.id.container) as PlayerFragment
    }

    /** Opens the first video of the home "Videos" tab ("Basketball skills" of Sport Arena). */
    private fun MainActivity.openVideo(): PlayerFragment {
        homeTab("Videos").item(0).performClick()
        val player = player()
        assertTrue(player.state(), Host.runClockUntil { player.isPlaying() })
        return player
    }

    private fun PlayerFragment.isPlaying() =
        exoPlayer.playbackState == Player.STATE_READY && exoPlayer.isPlaying && exoPlayer.currentPosition > 0

    private fun PlayerFragment.state() = "state=${exoPlayer.playbackState} playing=${exoPlayer.isPlaying} " +
        "position=${exoPlayer.currentPosition} error=${exoPlayer.playerError} item=${exoPlayer.currentMediaItem?.localConfiguration?.uri} " +
        "video=$videoId restricted=$isRestricted texts=${texts()}"

    private fun PlayerFragment.texts() = Host.texts(requireView())

    private fun <T> api(call: suspend tm.jan.beletvideo.api.BeletService.() -> T) = runBlocking { RetrofitInstance.beletService.call() }

    // ---- play a video, a film, an episode ----

    @Test
    fun playsAVideoFromHome() {
        val main = start()
        val player = main.openVideo()
        assertEquals("v030", player.videoId)
        assertEquals(com.alderia.BuildConfig.API_URL.replace("/api/", "/media/videos/v030/clip.m3u8"), player.exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The clip's tracks come from the HLS segments.
        val mimes = player.exoPlayer.currentTracks.groups.map { it.getTrackFormat(0).sampleMimeType }
        assertTrue(mimes.toString(), "video/avc" in mimes && "audio/mp4a-latm" in mimes)
        val texts = player.texts()
        assertTrue(texts.toString(), "Basketball skills" in texts && "Sport Arena" in texts)
        assertTrue(texts.toString(), texts.any { it.startsWith("4.2K views") })
        assertTrue(Host.runClockUntil { (player.binding.relatedRecView.adapter?.itemCount ?: 0) > 0 })
        assertTrue(Host.runClockUntil { "Top 10 goals" in player.texts() })
        // The clip plays to its end.
        assertTrue(Host.runClockUntil { player.exoPlayer.playbackState == Player.STATE_ENDED })
    }

    @Test
    fun playsAFilmFromItsDetails() {
        val main = start()
        main.homeTab("Films").item(0).performClick()
        Host.runClockUntil { (main.screen() as? ContentDetailFragment)?.view?.findViewById<View>(R.id.film_play)?.isShown == true }
        main.screen()!!.requireView().findViewById<View>(R.id.film_play).performClick()
        val player = main.player()
        assertEquals("film", player.contentType)
        assertTrue(Host.runClockUntil { player.isPlaying() })
        assertTrue(player.texts().toString(), "The Long Road" in player.texts() && "Cinema House" in player.texts())
        // Related films fill the list under the player.
        assertTrue(Host.runClockUntil { "Night Train" in player.texts() })
    }

    @Test
    fun playsAnEpisodeWithItsSeasons() {
        val main = start()
        val series = main.homeTab("Series")
        FragmentManager.findFragment<ContentsFragment>(series).requireView().tap("Comedy")
        Host.runClockUntil { "Neighbours" in Host.texts(series) }
        series.item(0).performClick()
        Host.runClockUntil { (main.screen() as? ContentDetailFragment)?.view?.findViewById<RecyclerView>(R.id.res_episodes)?.adapter?.itemCount?.let { it > 1 } == true }
        main.screen()!!.requireView().findViewById<RecyclerView>(R.id.res_episodes).item(1).performClick()
        val player = main.player()
        assertEquals("s001-s1e2", player.videoId)
        assertTrue(Host.runClockUntil { player.isPlaying() })
        assertTrue(player.texts().toString(), Host.runClockUntil { "Neighbours S1 E2" in player.texts() })
        // The seasons become chips, and the season's episodes the list under the player.
        assertTrue(Host.runClockUntil { player.texts().containsAll(listOf("Season 1", "Season 2")) })
    }

    @Test
    fun contentNotBoughtShowsTheRestrictedUi() {
        val main = start()
        val films = main.homeTab("Films")
        val index = (0 until films.adapter!!.itemCount).first { "Night Train" in Host.texts(films.item(it)) }
        films.item(index).performClick()
        Host.runClockUntil { (main.screen() as? ContentDetailFragment)?.view?.findViewById<View>(R.id.film_start_with_money)?.isShown == true }
        main.screen()!!.requireView().findViewById<View>(R.id.film_start_with_money).performClick()
        val player = main.player()
        assertTrue(Host.runClockUntil { player.binding.restrictedUi.isShown })
        assertTrue(player.isRestricted)
        assertEquals(Player.STATE_IDLE, player.exoPlayer.playbackState)
        assertEquals(null, player.exoPlayer.currentMediaItem)
    }

    // ---- like and dislike ----

    @Test
    fun likesAndDislikesAVideo() {
        val main = start()
        val player = main.openVideo()
        val likes = player.binding.likeCount.text
        player.binding.relPlayerLikeButton.performClick()
        assertTrue(Host.runClockUntil { api { getVideo("v030", "") }.videoReaction == "like" && player.binding.likeCount.text != likes })
        assertTrue(player.binding.relPlayerLikeButton.isChecked)
        player.binding.relPlayerDislikeButton.performClick()
        assertTrue(Host.runClockUntil { api { getVideo("v030", "") }.videoReaction == "dislike" })
        assertTrue(Host.runClockUntil { !player.binding.relPlayerLikeButton.isChecked && player.binding.relPlayerDislikeButton.isChecked })
        assertTrue(Host.runClockUntil { "Thanks, we will show fewer videos like this" in Host.texts(main.window.decorView) })
        assertEquals(likes, player.binding.likeCount.text)
    }

    // ---- play queue, autoplay, play-all ----

    @Test
    fun playAllOfAChannelQueuesItsVideosAndAutoplaysTheNext() {
        val main = start()
        val first = main.openVideo()
        first.binding.playerChannel.performClick()
        Host.runClockUntil { (main.screen() as? ChannelFragment)?.view?.findViewById<View>(R.id.channel_info)?.isShown == true }
        main.screen()!!.requireView().findViewById<View>(R.id.channel_info).performClick()
        main.sheet<tm.jan.beletvideo.ui.sheets.ChannelOptionsBottomSheet>().tap("Play all")
        val player = main.player()
        assertTrue(player !== first)
        assertTrue(Host.runClockUntil { player.isPlaying() })
        val channel = api { getChannelVideos("ch-sport", "latest", page = 1, pageSize = 15) }.content!!
        val channelVideos = channel.map { it.id }
        assertEquals(channelVideos.first(), player.videoId)
        assertTrue(Host.runClockUntil { tm.jan.beletvideo.util.PlayingQueue.queue.map { it.id } == channelVideos })
        // The queue sheet lists the channel's videos.
        Host.runClockUntil { player.binding.fabQueue.root.isShown }
        player.binding.fabQueue.root.performClick()
        assertTrue(Host.runClockUntil {
            main.shown<PlayingQueueSheet>()?.findViewById<RecyclerView>(R.id.options_recycler)?.adapter?.itemCount == channelVideos.size
        })
        assertTrue(channel.first().title!! in Host.texts(main.sheet<PlayingQueueSheet>()))
        // At the end of the clip the next item of the queue plays on its own.
        assertTrue(Host.runClockUntil(30_000) { player.videoId == channelVideos[1] && player.isPlaying() })
    }

    // ---- controls ----

    @Test
    fun controlsChangeQualitySpeedCaptionsSeekAndLock() {
        val main = start()
        val player = main.openVideo()
        val controls = player.playerBinding
        // Paused two seconds in, the clip stays where the controls leave it.
        Host.runClockUntil { player.exoPlayer.currentPosition > 2000 }
        controls.playPauseBTN.performClick()
        assertTrue(Host.runClockUntil { !player.exoPlayer.isPlaying })
        // Quality: the options sheet, then the qualities of the stream's video tracks (the clip's is 160x90).
        controls.toggleOptions.performClick()
        main.sheet<BaseBottomSheet>().tap("Quality")
        Host.runClockUntil { allFragments(main.supportFragmentManager).filterIsInstance<BaseBottomSheet>().size == 1 &&
            main.shown<BaseBottomSheet>()?.let { "144p" in Host.texts(it) } == true }
        assertEquals(listOf("144p", "Auto"), Host.texts(main.sheet<BaseBottomSheet>()))
        main.sheet<BaseBottomSheet>().tap("144p")
        assertTrue(Host.runClockUntil { player.trackSelector.parameters.maxVideoHeight == 90 })
        // Speed.
        Host.runClockUntil { allFragments(main.supportFragmentManager).none { it is BaseBottomSheet } }
        controls.toggleOptions.performClick()
        main.sheet<BaseBottomSheet>().tap("Playback speed")
        main.sheet<PlaybackOptionsSheet>().tap("1.50")
        assertTrue(Host.runClockUntil { player.exoPlayer.playbackParameters.speed == 1.5f })
        // Captions: the toggle turns the text tracks on and off.
        val captions = PlayerHelper.captionEnabled
        controls.captionToggle.performClick()
        assertEquals(!captions, PlayerHelper.captionEnabled)
        assertEquals(captions, C.TRACK_TYPE_TEXT in player.trackSelector.parameters.disabledTrackTypes)
        // Fast seek: a double tap on the left third goes back.
        val position = player.exoPlayer.currentPosition
        player.doubleTapLeft()
        assertTrue(Host.runClockUntil { player.exoPlayer.currentPosition < position })
        // Lock: the controls go, and gestures with them, until the lock button opens them again.
        Host.runClockUntil { allFragments(main.supportFragmentManager).none { it is BaseBottomSheet } }
        controls.toggleOptions.performClick()
        main.sheet<BaseBottomSheet>().tap("Lock screen")
        assertTrue(Host.runClockUntil { player.isPlayerLocked && !controls.bottomBar.isVisible })
        val locked = player.exoPlayer.currentPosition
        player.doubleTapLeft()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(locked, player.exoPlayer.currentPosition)
        controls.tapToLock.performClick()
        assertTrue(Host.runClockUntil { !player.isPlayerLocked && controls.bottomBar.isVisible })
    }

    /** Two taps on the left third of the player, as a finger makes them. */
    private fun PlayerFragment.doubleTapLeft() {
        val view = binding.player
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, at: Long) =
            view.dispatchTouchEvent(MotionEvent.obtain(t, at, action, view.width / 6f, view.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, t); touch(MotionEvent.ACTION_UP, t + 50)
        touch(MotionEvent.ACTION_DOWN, t + 150); touch(MotionEvent.ACTION_UP, t + 200)
    }

    // ---- picture-in-picture and the now-playing notification ----

    @Test
    fun pictureInPictureAndTheNowPlayingNotification() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val main = start()
        val player = main.openVideo()
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue(Host.runClockUntil { notifications.allNotifications.any { it.extras.getString("android.title") == "Basketball skills" } })
        val notification = notifications.allNotifications.first { it.extras.getString("android.title") == "Basketball skills" }
        assertEquals("Sport Arena", notification.extras.getString("android.text"))
        assertEquals(listOf("Rewind", "Pause", "Forward"), notification.actions.map { it.title.toString() })
        notification.actions[1].actionIntent.send()
        assertTrue(Host.runClockUntil { !player.exoPlayer.isPlaying })
        val position = player.exoPlayer.currentPosition
        notification.actions[0].actionIntent.send()
        assertTrue(Host.runClockUntil { player.exoPlayer.currentPosition < position })
        // Picture-in-picture from the player's button.
        player.exoPlayer.play()
        Host.runClockUntil { player.exoPlayer.isPlaying }
        assertTrue(player.playerBinding.pipMode.isShown)
        player.playerBinding.pipMode.performClick()
        assertTrue(main.isInPictureInPictureMode)
    }

    // ---- watch time and resume position ----

    @Test
    fun watchTimeGoesToTheServerAndTheVideoResumesWhereItStopped() {
        val main = start()
        val player = main.openVideo()
        // This device is watching now on the account while the video plays, and not once it is paused.
        fun watching() = runBlocking { RetrofitInstance.authService.getDevices("", "") }.devices!!.single { it.isCurrentDevice == true }.isWatchingNow
        assertTrue(Host.runClockUntil { watching() == true })
        Host.runClockUntil { player.exoPlayer.currentPosition > 1500 }
        player.playerBinding.playPauseBTN.performClick()
        assertTrue(Host.runClockUntil { !player.exoPlayer.isPlaying })
        assertTrue(Host.runClockUntil { watching() == false })
        val stopped = player.exoPlayer.currentPosition
        assertTrue(Host.runClockUntil { (api { getVideo("v030", "") }.watchedTime ?: 0) >= 1 })
        val dao = DatabaseHolder.database.watchPositionDao()
        assertTrue(Host.runClockUntil { runBlocking { dao.findById("v030") }?.position == stopped })
        // Closed and opened again, the video starts where it stopped.
        player.binding.closeImageView.performClick()
        Host.runClockUntil { main.supportFragmentManager.findFragmentById(R.id.container) !is PlayerFragment }
        main.homeTab("Videos").item(0).performClick()
        val again = main.player()
        assertTrue(again !== player)
        assertTrue(Host.runClockUntil { again.isPlaying() })
        assertTrue("${again.exoPlayer.currentPosition} < $stopped", again.exoPlayer.currentPosition >= stopped)
    }

    // ---- the description sheet ----

    @Test
    fun theTitleOpensTheDescriptionSheet() {
        val main = start()
        val player = main.openVideo()
        // Paused, so that the next video (which closes the sheet) does not start at the clip's end.
        player.playerBinding.playPauseBTN.performClick()
        player.binding.playerTitleLayout.performClick()
        assertTrue(Host.runClockUntil {
            main.shown<DescriptionSheet>()?.let { "Basketball skills. A short clip of the sport channel." in Host.texts(it) } == true
        })
    }
}

