/*
 * A media3 PlayerView subclass that adds its own timed hiding of the controller, an options bottom
 * sheet, and gestures for brightness, volume, leaving fullscreen and double-tap seeking. It also
 * has a time bar whose layout changes with the event type. The host must call initialize after a
 * player is attached, because the fast-seek wiring, the player listener and the playback speed are
 * only applied when player is non-null at that moment. Controller visibility is driven by one
 * main-thread Handler: showController, touch interception and scrub end post a 4 second
 * "hideController" task, while hideController, scrubbing and showControllerPermanently cancel it.
 * Gesture callbacks from PlayerGestureController drive progress bars in the gesture binding, which
 * are then turned into window brightness and music stream volume.
 */
package tm.jan.beletvideo.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.ContextWrapper
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.os.HandlerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.marginStart
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import androidx.media3.ui.PlayerView
import androidx.media3.ui.TimeBar
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import kotlin.math.roundToInt
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.databinding.ExoNewPlayerControlViewBinding
import tm.jan.beletvideo.databinding.PlayerGestureControlsViewBinding
import tm.jan.beletvideo.enums.DisplayPortion
import tm.jan.beletvideo.enums.OptionType
import tm.jan.beletvideo.extensions.animate
import tm.jan.beletvideo.extensions.normalize
import tm.jan.beletvideo.extensions.round
import tm.jan.beletvideo.extensions.seekBy
import tm.jan.beletvideo.extensions.togglePlayPauseState
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.AudioHelper
import tm.jan.beletvideo.helpers.BrightnessHelper
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.BaseActivity
import tm.jan.beletvideo.ui.interfaces.OnlinePlayerOptions
import tm.jan.beletvideo.ui.interfaces.PlayerGestureOptions
import tm.jan.beletvideo.ui.listeners.PlayerGestureController
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.PlaybackOptionsSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay.PerformListener
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay.PerformListener.FastSeekDirection
import tm.jan.beletvideo.util.EventQueue
import tm.jan.beletvideo.util.PlayingQueue

/**
 * Implements PlayerGestureOptions so the PlayerGestureController created in initialize can call
 * back into this view. That controller is also the touch listener, which is why onTouchEvent here
 * just returns false.
 */
@SuppressLint("ClickableViewAccessibility")
class NewExoPlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs),
    PlayerGestureOptions {
    /**
     * Binds the control layout found inside this view's own hierarchy; this runs during
     * construction, before initialize.
     */
    val binding = ExoNewPlayerControlViewBinding.bind(this)
    /**
     * Set only by initialize, so it stays null until then and every use goes through a safe call.
     */
    private var newPlayerOptions: OnlinePlayerOptions? = null
    private var gestureViewBinding: PlayerGestureControlsViewBinding? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var playerViewModel: PlayerViewModel? = null
    /**
     * Public so the host can reach it; it is created in initialize and also installed as this
     * view's touch listener.
     */
    var playerGestureController: PlayerGestureController? = null
    /**
     * Replaced through setCurrentWindow; null means the activity window is used.
     */
    private var currentWindow: Window? = null
    /**
     * Throws if touched before initialize; onFullscreenChange checks isInitialized for exactly
     * that case, while the swipe callbacks assume initialize already ran.
     */
    private lateinit var brightnessHelper: BrightnessHelper
    private lateinit var audioHelper: AudioHelper
    /**
     * Posts on the main looper with the string tokens "hideController" and "hideDescription", so
     * removeCallbacksAndMessages with one token cancels only that kind of task and leaves the
     * other pending.
     */
    private val runnableHandler = Handler(Looper.getMainLooper())
    /**
     * The setter re-lays the time bar on every assignment, but it does not run for this initial
     * "live" value, which is why initialize also calls resetTimeBar at its end.
     */
    var eventType: String? = "live"
        set(value) {
            field = value
            resetTimeBar(value)
        }
    /**
     * Read once when the view is built; "zoom" and "fill" map to their modes in initialize, and
     * any other value means fit.
     */
    private val resizeModePref = PreferenceHelper.getString("player_resize_mode", "zoom")
    /**
     * The last resize mode the user picked, restored by onPortraitMode; it holds 0 until
     * initialize copies the preferred mode into it.
     */
    private var currentResizeMode = 0
    /**
     * Requires the view's context to be a ContextWrapper whose base context is a BaseActivity; any
     * other context makes this cast throw ClassCastException.
     */
    private val activity: BaseActivity
        get() = (context as ContextWrapper).baseContext as BaseActivity
    private var fastSeekOverlay: PlayerFastSeekOverlay? = null

    private val supportFragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * Prefers the fullscreen dialog window, so system bars are toggled on the window that actually
     * shows the player.
     */
    private val windowOrActivity: Window
        get() = currentWindow ?: activity.window

    /** The window of the fullscreen dialog while the player is shown in it, else null. */
    fun setCurrentWindow(window: Window?) {
        currentWindow = window
    }

    /**
     * Each call queues one more 4000 ms task under the "hideController" token. showController,
     * onInterceptTouchEvent and the autoplay listener cancel first, so only one of them is pending
     * at a time.
     */
    fun enqueueHideControllerTask() {
        HandlerCompat.postDelayed(runnableHandler, object : Runnable {
            override fun run() {
                hideController()
            }
        }, "hideController", 4000)
    }

    /**
     * Removes only tasks posted with the "hideController" token; the pending "hideDescription"
     * task is left alone.
     */
    fun cancelHideControllerTask() {
        runnableHandler.removeCallbacksAndMessages("hideController")
    }

    /**
     * Rebuilt on every options click, so which items appear follows the current eventType and
     * audio tracks. The value lambdas run later, inside the sheet, so they show live state at that
     * time.
     */
    private fun getOptionsMenuItems(): List<BottomSheetItem> {
        val menuItems = mutableListOf<BottomSheetItem>()

        // The quality entry exists only for live, ondemand and tv. When maxVideoHeight is
        // Int.MAX_VALUE the selector is uncapped, so a 720 px video reads as the auto_prefix
        // string around "720p"; otherwise it reads just "720p".
        if (listOf("live", "ondemand", "tv").contains(eventType)) { // Quality menu
            menuItems.add(
                BottomSheetItem(
                    title = context.getString(R.string.quality),
                    icon = R.drawable.ic_video_quality,
                    keyId = 0,
                    value = { // If the resolution is equal to Int.Max then it's auto, add (auto) prefix to resolution string
                        val trackSelectorParameters = trackSelector?.parameters
                        val currentHeight = player?.videoSize?.height
                        if (trackSelectorParameters?.maxVideoHeight == Int.MAX_VALUE) context.getString(
                            R.string.auto_prefix,
                            "${currentHeight}p"
                        )
                        else "${currentHeight}p"
                    },
                    onClick = { newPlayerOptions?.onQualityClicked() }
                )
            )
        }

        // Speed and repeat apply only to ondemand playback. The speed label rounds to two places,
        // so 1.25 shows as "1.25x".
        if (eventType == "ondemand") { // Playback speed menu
            menuItems.addAll(
                listOf(
                    BottomSheetItem(
                        title = context.getString(R.string.playback_speed),
                        icon = R.drawable.ic_video_speed,
                        keyId = 1,
                        value = {
                            val playbackParameters = player?.playbackParameters
                            "${playbackParameters?.speed?.let { it.round(2) }}x"
                        },
                        onClick = {
                            player?.let { player ->
                                if (supportFragmentManager.findFragmentByTag(
                                        PlaybackOptionsSheet::class.java.name
                                    ) == null
                                ) PlaybackOptionsSheet(player as ExoPlayer).show(
                                    supportFragmentManager, PlaybackOptionsSheet::class.java.name
                                )
                            }
                        }
                    ),

                    // Repeat mode
                    BottomSheetItem(
                        title = context.getString(R.string.repeat_mode),
                        icon = R.drawable.ic_repeat_one,
                        type = OptionType.SWITCH,
                        keyId = 4,
                        value = { EventQueue.repeatReplay.toString() },
                        onClick = {
                            if (EventQueue.repeatReplay == 1) {
                                // repeatReplay works as a flag: 1 turns into 0, and any other
                                // value, including 0, turns into 1 in the else branch, each with a
                                // matching snackbar.
                                EventQueue.repeatReplay = 0
                                Snackbar.make(
                                    binding.rootView,
                                    R.string.repeat_mode_off,
                                    Snackbar.LENGTH_SHORT
                                ).show()
                            } else {
                                EventQueue.repeatReplay = 1
                                Snackbar.make(
                                    binding.rootView,
                                    R.string.repeat_mode_on,
                                    Snackbar.LENGTH_SHORT
                                ).show() // show repeat mode changed snackbar
                            }
                        })
                )
            )
        }


        // The audio track item is added only when the helper finds more than one language/role
        // group. Its value reads this view's player when displayed, not the player captured here.
        player?.let { player ->
            val audioTrackGroups = PlayerHelper.getAudioLanguagesAndRoleFlagsFromTrackGroups(
                player.currentTracks.groups,
                false
            )
            if (audioTrackGroups.size > 1) {
                menuItems.add(
                    BottomSheetItem(
                        title = context.getString(R.string.audio_track),
                        icon = R.drawable.ic_audio_track,
                        type = OptionType.MAIN,
                        keyId = 2,
                        value = {
                            PlayerHelper.getCurrentAudioTrackTitle(
                                context,
                                this@NewExoPlayerView.player
                            )
                        },
                        onClick = { newPlayerOptions?.onAudioTrackClicked() }
                    )
                )
            }
        }
        // Always present; a null value gives the lock entry no secondary text.
        menuItems.add(
            BottomSheetItem(
                title = context.getString(R.string.lock_screen),
                icon = R.drawable.ic_lock_closed,
                type = OptionType.DEFAULT,
                keyId = 3,
                value = { null },
                onClick = { newPlayerOptions?.onScreenLocked() }
            )
        )

        // The label treats every mode other than FIT and FILL as zoom. Inside the child sheet,
        // entry i of the resizeMode string array maps to screenAspectRatioModes[i], so that array
        // must be ordered fit, zoom, fill and have at most three entries. Only the active mode
        // gets a non-null value.
        menuItems.add(
            // Screen aspect ratio menu
            BottomSheetItem(
                title = context.getString(R.string.player_resize),
                icon = R.drawable.ic_aspect_ratio,
                keyId = 5,
                value = {
                    when (resizeMode) {
                        AspectRatioFrameLayout.RESIZE_MODE_FIT -> context.getString(R.string.resize_mode_fit)
                        AspectRatioFrameLayout.RESIZE_MODE_FILL -> context.getString(R.string.resize_mode_fill)
                        else -> context.getString(R.string.resize_mode_zoom)
                    }
                },
                onClick = {
                    val screenAspectRatioModes =
                        listOf(RESIZE_MODE_FIT, RESIZE_MODE_ZOOM, RESIZE_MODE_FILL)
                    val screenAspectRatioStrings =
                        context.resources?.getStringArray(R.array.resizeMode)?.toList().orEmpty()
                            .mapIndexed { index, title ->
                                BottomSheetItem(
                                    title = title,
                                    value = {
                                        if (resizeMode == screenAspectRatioModes[index]) ""
                                        else null
                                    },
                                )
                            }
                    BaseBottomSheet().apply {
                        setItems(screenAspectRatioStrings) { index ->
                            setResizeMode(screenAspectRatioModes[index])
                            // Keeps the user's pick so onPortraitMode can put it back after a
                            // temporary fit or zoom.
                            currentResizeMode = resizeMode
                        }
                    }.show(supportFragmentManager)
                }
            )
        )

        // Sorting by keyId fixes the order as quality 0, speed 1, audio 2, lock 3, repeat 4,
        // resize 5, whatever order the items were added in.
        return menuItems.sortedBy { it.keyId }
    }

    /**
     * The view model's fullscreen flag wins. Orientation decides only when there is no view model
     * or its value is null; for example, landscape then counts as fullscreen.
     */
    fun isFullscreen(): Boolean {
        return playerViewModel?.isFullscreen?.value
            ?: (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Cancels the pending timer first so a stale task does not fire again later. In fullscreen the
     * system bars hide together with the controls, and the top bar margin is recomputed to match.
     */
    override fun hideController() {
        cancelHideControllerTask()
        super.hideController()
        if (isFullscreen()) {
            windowOrActivity.toggleSystemBars(WindowInsetsCompat.Type.systemBars(), false)
        }
        updateTopBarMargin()
    }

    /**
     * Wires helpers, listeners and preferences into the view. Call it once, after the player is
     * set, since several steps run only inside player?.let and are silently skipped when player is
     * null.
     */
    fun initialize(
        activity: FragmentActivity,
        newPlayerOptions: OnlinePlayerOptions,
        gestureViewBinding: PlayerGestureControlsViewBinding?,
        trackSelector: DefaultTrackSelector?,
        playerViewModel: PlayerViewModel?,
        fastSeekOverlay: PlayerFastSeekOverlay?,
    ) {
        this.newPlayerOptions = newPlayerOptions
        this.trackSelector = trackSelector
        this.playerViewModel = playerViewModel
        this.gestureViewBinding = gestureViewBinding
        // The gesture controller receives this view as its PlayerGestureOptions, so the swipe and
        // tap callbacks below are invoked from it.
        playerGestureController = PlayerGestureController(activity, this)
        brightnessHelper = BrightnessHelper(activity)
        audioHelper = AudioHelper(context)
        this.fastSeekOverlay = fastSeekOverlay

        // Every touch on the view goes to the gesture controller first.
        setOnTouchListener(playerGestureController)

        // Setting the default progress to gesture views
        if (gestureViewBinding?.brightnessProgressBar != null) gestureViewBinding.brightnessProgressBar.progress =
            normalize(
                brightnessHelper.savedBrightness,
                0f,
                brightnessHelper.maxBrightness,
                0f,
                gestureViewBinding.brightnessProgressBar.max.toFloat()
            ).toInt()

        // Like the brightness bar above, the volume bar starts from the current system value,
        // scaled by audioHelper to the bar's max, so the first swipe continues from real levels.
        if (gestureViewBinding?.volumeProgressBar != null) gestureViewBinding.volumeProgressBar.progress =
            audioHelper.getVolumeWithScale(gestureViewBinding.volumeProgressBar.max)

        // A new sheet is built on each click but shown only when no BaseBottomSheet with that tag
        // is already attached, so quick repeated taps do not stack sheets.
        binding.toggleOptions.setOnClickListener {
            BaseBottomSheet().apply { setItems(getOptionsMenuItems(), null) }.also {
                if (supportFragmentManager.findFragmentByTag(BaseBottomSheet::class.java.name) == null) it.show(
                    supportFragmentManager,
                    BaseBottomSheet::class.java.name
                )
            }
        }

        // Double-tap seeking is wired only when an overlay is passed and a player is already
        // attached. The overlay's seconds come from "seek_increment": the default "10.0" gives 10,
        // and a non-numeric stored value throws NumberFormatException.
        if (fastSeekOverlay != null) player?.let { player ->
            fastSeekOverlay.seekSecondsSupplier = {
                PreferenceHelper.getString("seek_increment", "10.0").toFloat().roundToInt()
            }

            // The overlay becomes the gesture controller's double-tap handler, and its listener
            // decides the direction and performs each seek.
            playerGestureController?.doubleTapControls =
                fastSeekOverlay?.also { overlay ->
                    overlay.performListener = object : PerformListener {
                        // Maps the tapped part of the screen to a seek direction, refusing seeks
                        // that would go past either end of the media.
                        override fun getFastSeekDirection(portion: DisplayPortion): FastSeekDirection {
                            // If the view lost its player, the double-tap series ends so the
                            // controller stops waiting for more taps.
                            if (this@NewExoPlayerView.player == null) {
                                playerGestureController?.endMultiDoubleTap()
                                return FastSeekDirection.NONE
                            }

                            if (portion == DisplayPortion.LEFT) {
                                // Backward seeking is refused in the first 500 ms; a tap at 300 ms
                                // gives NONE.
                                if (player.currentPosition < 500L) // if at start of video
                                    return FastSeekDirection.NONE
                                return FastSeekDirection.BACKWARD
                            }

                            if (portion == DisplayPortion.RIGHT) {
                                // Forward is allowed only before the end. While the duration is
                                // unknown, Player.getDuration returns C.TIME_UNSET, which is
                                // negative, so the comparison fails and the result is NONE.
                                if (player.playbackState != Player.STATE_ENDED
                                    && player.currentPosition < player.duration
                                )
                                    return FastSeekDirection.FORWARD
                                return FastSeekDirection.NONE
                            }

                            // Center taps and any other portion never seek here;
                            // onDoubleTapCenterScreen handles the center.
                            return FastSeekDirection.NONE
                        }

                        override fun onDoubleTap() {
                            overlay.animate(true)
                        }

                        override fun onDoubleTapEnd() {
                            overlay.animate(false)
                        }

                        // Does nothing for media that cannot be seeked. Otherwise it hides the
                        // controls, keeps the gesture controller in double-tap mode so further
                        // taps extend the series, and seeks by the helper's increment.
                        override fun seek(forward: Boolean) {
                            if (!player.isCurrentMediaItemSeekable) return

                            hideController()
                            playerGestureController?.keepInDoubleTapMode()
                            if (forward) player.seekBy(PlayerHelper.getSeekIncrement())
                            else player.seekBy(-PlayerHelper.getSeekIncrement())
                        }

                    }
                }
        }

        // The controller is hidden by our own delayed task instead of the built-in timeout
        setControllerShowTimeoutMs(-1) // A negative timeout disables the built-in auto hiding
        // The controller no longer appears on its own on playback state changes; only taps and the
        // explicit show calls open it.
        controllerAutoShow = false
        // Passing false starts the player at system brightness.
        brightnessHelper.resetToSystemBrightness(false) // Start with the system brightness

        // Applies the saved default speed; an earlier speed on the player is replaced.
        player?.playbackParameters = PlaybackParameters.DEFAULT.withSpeed(PlayerHelper.getPlaybackSpeed().toFloat()) // Set the default playback speed

        // Autoplay checkbox
        binding.autoPlay.isChecked = PreferenceHelper.getBoolean("autoplay", true)
        // Saving the switch also restarts the hide timer so the controller stays up about 4 s
        // after the change. It then flashes an on/off label in funcDesc for 3 s.
        binding.autoPlay.setOnCheckedChangeListener { _, isChecked ->
            PreferenceHelper.putBoolean("autoplay", isChecked)
            cancelHideControllerTask() // Stop hiding when the autoplay switch focused
            enqueueHideControllerTask() // if the autoplay switch activated

            // Show fading text
            gestureViewBinding?.funcDesc?.apply {
                text =
                    if (isChecked) context.getString(R.string.player_autoplay_on) else context.getString(
                        R.string.player_autoplay_off
                    )
                visibility = VISIBLE

                // Fading text animation
                runnableHandler.removeCallbacksAndMessages("hideDescription")
                // Removing earlier "hideDescription" tasks first means rapid toggles restart the 3
                // s, instead of an older task hiding the newer label early.
                HandlerCompat.postDelayed(runnableHandler, {
                    visibility = INVISIBLE
                    visibility = GONE
                }, "hideDescription", 3000)
            }
        }

        // Set the screen aspect ratio mode
        setResizeMode(
            when (resizeModePref) {
                "zoom" -> RESIZE_MODE_ZOOM
                "fill" -> RESIZE_MODE_FILL
                else -> RESIZE_MODE_FIT
            }
        )
        // Seeds the restore value for onPortraitMode with the preferred mode.
        currentResizeMode = resizeMode

        // Swapping the Play image buttons based on the playing state
        binding.playPauseBTN.setOnClickListener {
            // Pausing a player without an error keeps the controller on screen with no timer; it
            // goes away only through hideController, for example a single tap.
            player?.let { player ->
                if (player.isPlaying) {
                    if (player.playerError == null) showControllerPermanently() // keep the controller visible once paused
                }
                player.togglePlayPauseState()
            }
        }

        // Change the image of play pause button and other features based on player state
        player?.addListener(object : Player.Listener {
            // When play-when-ready and is-playing change in the same batch the button gets the
            // animated icon; any one of the listed events alone sets the static icon. Both paths
            // keep the screen on while playing, loading or playing an ad.
            override fun onEvents(player: Player, events: Player.Events) {
                if (events.contains(Player.EVENT_PLAY_WHEN_READY_CHANGED) && events.contains(Player.EVENT_IS_PLAYING_CHANGED)) {
                    // Update button icon and keep screen on
                    PlayerHelper.getPlayPauseAnimatedIcon(binding.playPauseBTN, context, player)
                    keepScreenOn =
                        player.isPlaying || player.isLoading || player.isPlayingAd

                } else if (events.containsAny(
                        Player.EVENT_PLAYBACK_STATE_CHANGED,
                        Player.EVENT_IS_PLAYING_CHANGED,
                        Player.EVENT_PLAY_WHEN_READY_CHANGED,
                        Player.EVENT_POSITION_DISCONTINUITY
                    )
                ) {
                    binding.playPauseBTN.setImageResource( // Update button icon
                        PlayerHelper.getPlayPauseActionIcon(player)
                    )
                    keepScreenOn =
                        player.isPlaying || player.isLoading || player.isPlayingAd
                }
            }
        })

        // Keep the controller visible while the seekbar is being scrubbed
        binding.exoProgress.addListener(object : TimeBar.OnScrubListener {
            // Cancelling on both start and move means a long scrub never loses the controller
            // halfway.
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                cancelHideControllerTask()
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                cancelHideControllerTask()
            }

            // Re-arms the 4 s timer whether the scrub finished or was cancelled.
            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                enqueueHideControllerTask() // hide the controller again once scrubbing stops
            }
        })

        // Touches on the progress bar container are forwarded to exoProgress, so dragging anywhere
        // in it scrubs the time bar.
        binding.progressBar.setOnTouchListener { _, event ->
            binding.exoProgress.onTouchEvent(event)
        }

        // Needed because the eventType setter did not run for the initial value.
        resetTimeBar(eventType)
    }

    /**
     * live shows the non-seekable bar with bv_red unplayed color, no scrubber and the live icon.
     * upcoming, finished and canceled show the seekable bar with default position text in both
     * fields. ondemand shows the seekable bar without touching the text. Any other value,
     * including "tv" and null, leaves the views unchanged.
     */
    fun resetTimeBar(eventType: String?) {
        when (eventType) {
            "live" -> {
                binding.progress.visibility = View.VISIBLE
                binding.exoProgress.visibility = GONE
                binding.exoTime.visibility = GONE
                binding.liveIcon.visibility = View.VISIBLE
                binding.progress.visibility = View.VISIBLE
                binding.progress.setUnplayedColor(
                    ContextCompat.getColor(binding.progress.context, R.color.bv_red)
                )
                binding.progress.hideScrubber(true)
            }
            "upcoming", "finished", "canceled" -> {
                binding.progress.visibility = GONE
                binding.exoProgress.visibility = View.VISIBLE
                binding.exoPosition.text = context?.getString(R.string.default_position)
                binding.exoDuration.text = context?.getString(R.string.default_position)
                binding.liveIcon.visibility = GONE
                binding.exoTime.visibility = View.VISIBLE
            }
            "ondemand" -> {
                binding.progress.visibility = GONE
                binding.exoProgress.visibility = View.VISIBLE
                binding.liveIcon.visibility = GONE
                binding.exoTime.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Restarts the 4 s countdown on every show, so repeated shows extend visibility rather than
     * stacking timers.
     */
    override fun showController() {
        cancelHideControllerTask() // we need this to not hide the controller when the controller button is being touched
        enqueueHideControllerTask() // we need this to show back the controller when it's hidden initially
        super.showController()
    }

    /**
     * Shows without re-arming the timer, so the controller stays until something calls
     * hideController.
     */
    fun showControllerPermanently() {
        cancelHideControllerTask() // we need this to not hide the controller when the controller button is being touched
        super.showController()
    }

    /**
     * The bottom margin is 5 dp when either related list (relEvents or relQueue) has more than one
     * entry, else 20 dp.
     */
    fun updateMarginsByFullscreenMode() {
        val progressBarBottomMargin =
            if (EventQueue.relEvents.size > 1 || PlayingQueue.relQueue.size > 1) 5f.dpToPx() else 20f.dpToPx()
        binding.progressBar.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = progressBarBottomMargin
            layoutParams = params
        }

        updateTopBarMargin()

        // The tap-to-lock hint sits 100 dp up in fullscreen and 24 dp in portrait.
        binding.tapToLock.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = if (isFullscreen()) LANDSCAPE_LOCK_MARGIN else PORTRAIT_LOCK_MARGIN
            layoutParams = params
        }

        // Skips the work only when there is no cutout and the bars have no start margin. A bar
        // left at 16 dp still passes this check, so leaving fullscreen resets it to 0.
        if (!activity.hasCutout && binding.topBar.marginStart == LANDSCAPE_MARGIN_HORIZONTAL_NONE)
            return // Do not spend time applying the margins if there is no cutout in the display
        // Fullscreen bars get 16 dp on both sides; otherwise both sides return to 0.
        val horizontalMargin = if (isFullscreen()) LANDSCAPE_MARGIN_HORIZONTAL else LANDSCAPE_MARGIN_HORIZONTAL_NONE
        listOf(binding.topBar, binding.bottomBar).forEach {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = horizontalMargin
            params.marginEnd = horizontalMargin
            it.layoutParams = params
        }
    }

    /**
     * Adds 10 dp above the top bar in fullscreen and none otherwise; hideController calls this
     * too.
     */
    fun updateTopBarMargin() {
        binding.topBar.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = (if (isFullscreen()) 10f else 0f).dpToPx()
            layoutParams = params
        }
    }

    /**
     * A rotation can flip isFullscreen when no view model value is set, so all margins are
     * recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateMarginsByFullscreenMode()
    }

    override fun onDoubleTapCenterScreen() {
        newPlayerOptions?.onPlayPause()
    }

    /**
     * Resetting on each fullscreen switch drops any swipe-set brightness. The guard covers
     * callbacks that arrive before initialize.
     */
    override fun onFullscreenChange(fullscreen: Boolean) {
        if (::brightnessHelper.isInitialized) {
            brightnessHelper.resetToSystemBrightness(false)
        }
    }

    /**
     * Returning false leaves the event unconsumed here, since the touch listener already handled
     * it.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are handled by the gesture controller
        return false
    }

    /**
     * While the controls are fully shown, any touch inside the view restarts the 4 s timer. The
     * event still goes through normal interception.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isControllerFullyVisible) {
            cancelHideControllerTask() // we need this to not hide the controller when the player button is being touched
            enqueueHideControllerTask()    // we need this function to act as the timeout of our controller and also to work together with (touch ,show and hide ) events on different functions
        }
        return super.onInterceptTouchEvent(ev)
    }

    // On portraitMode
    override fun onPortraitMode() {
        setResizeMode(currentResizeMode)
    }

    // On fitScreen
    override fun onFitScreen() {
        setResizeMode(RESIZE_MODE_FIT)
        currentResizeMode = resizeMode
    }

    // On screen zoomed
    override fun onZoom() {
        setResizeMode(RESIZE_MODE_ZOOM)
        currentResizeMode = resizeMode
    }

    // Releasing gesture controllers
    override fun onSwipeEnd() {
        // Hides both overlays once the swipe ends; the progress bars keep their values for the
        // next swipe.
        gestureViewBinding?.brightnessControlView?.visibility = GONE
        gestureViewBinding?.volumeControlView?.visibility = GONE
    }

    // On start moving
    override fun onSwipeCenterScreen(distanceY: Float) {
        if (isControllerFullyVisible) hideController() // Hide controller when the swiping start
        if (distanceY >= 0F) return

        if (!PlayerHelper.getAutoFullscreenEnabled()) {
            playerGestureController?.isMoving = false // Release all gesture controllers
            newPlayerOptions?.exitFullscreen()
        }
    }

    // Brightness controller
    @SuppressLint("SetTextI18n")
    override fun onSwipeLeftScreen(distanceY: Float) {
        if (isControllerFullyVisible) hideController() // Hide controller when the swiping start
        gestureViewBinding?.brightnessControlView?.visibility = VISIBLE
        gestureViewBinding?.run {
            if (brightnessProgressBar.progress == 0) {
                if (distanceY > 0F) {
                    brightnessImageView.setImageResource(R.drawable.ic_brightness)
                } else {
                    brightnessHelper.resetToSystemBrightness(true)
                    brightnessImageView.setImageResource(R.drawable.ic_brightness_auto)
                    brightnessTextView.text = resources.getString(R.string.auto)
                    return
                }
            }

            // The bar value is the source of truth: it is shown as a 0 to 100 percentage and
            // passed with its max to the brightness helper.
            brightnessProgressBar.incrementProgressBy(distanceY.toInt())
            brightnessTextView.text = context.getString(
                R.string.progress_value,
                normalize(brightnessProgressBar.progress, 0, brightnessProgressBar.max, 0, 100)
            )
            brightnessHelper.setBrightnessWithScale(
                brightnessProgressBar.progress.toFloat(),
                brightnessProgressBar.max.toFloat()
            )
        }
    }

    // Volume controller
    @SuppressLint("SetTextI18n")
    override fun onSwipeRightScreen(distanceY: Float) {
        if (isControllerFullyVisible) hideController() // Hide controller when the swiping start
        gestureViewBinding?.run {
            val volumeProgressBar = volumeProgressBar
            volumeControlView.also {
                if (it.isGone) {
                    it.visibility = VISIBLE
                    volumeProgressBar.progress = audioHelper.getVolumeWithScale(volumeProgressBar.max)
                }
            }

            // At 0 only the icon changes: swiping up shows volume up, swiping down shows muted.
            // The bar still moves below.
            if (volumeProgressBar.progress == 0) { // Change volume image ic and return
                volumeImageView.setImageResource(
                    if (distanceY > 0F) R.drawable.ic_volume_up
                    else R.drawable.ic_volume_off
                ) // If you swipe up the mute will turned to false, otherwise will turned to true
            }

            volumeProgressBar.incrementProgressBy(distanceY.toInt())
            // The bar position is mapped onto the device's stream index range, and coerceIn keeps
            // the result inside it before it reaches setStreamVolume.
            val volumeRatio = audioHelper.run {
                normalize(volumeProgressBar.progress, 0, volumeProgressBar.max, minimumVolumeIndex, maximumVolumeIndex)
                    .coerceIn(minimumVolumeIndex, maximumVolumeIndex)
            }
            audioHelper.run {
                // Flags 0 means no system volume UI appears alongside the custom overlay.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    volumeRatio,
                    0
                )
            }
            volumeTextView.text = context.getString(
                R.string.progress_value,
                normalize(volumeProgressBar.progress, 0, volumeProgressBar.max, 0, 100)
            )
        }
    }

    /**
     * showController also arms the 4 s timer, so a tap-opened controller hides by itself.
     */
    override fun onSingleTap() {
        if (isControllerFullyVisible) {
            hideController()
        } else {
            showController()
        }
    }

    /**
     * Long presses are deliberately ignored by this view.
     */
    override fun onLongPress(isLongPress: Boolean) {}

    /**
     * Converted from dp once, when the companion object is initialized.
     */
    companion object {
        val LANDSCAPE_MARGIN_HORIZONTAL = 16f.dpToPx()
        val LANDSCAPE_MARGIN_HORIZONTAL_NONE = 0f.dpToPx()
        val LANDSCAPE_LOCK_MARGIN = 100f.dpToPx()
        val PORTRAIT_LOCK_MARGIN = 24f.dpToPx()
    }

}
