/*
 * Sets up the VOD player's controls, options sheet, margins and swipe gestures on top of a media3
 * PlayerView. initialize wires the gesture controller, brightness and audio helpers, buttons,
 * listeners and fast-seek overlay; brightnessHelper and audioHelper are lateinit, so the swipe
 * callbacks need initialize to have run first, and only onFullscreenChange checks this itself.
 * Controller visibility is driven by one delayed task tagged with a token on runnableHandler:
 * showController and touch interception restart a 4 s hide, showControllerPermanently cancels it,
 * and hideController cancels it and hides the system bars in fullscreen. currentResizeMode keeps
 * the user's resize choice so onPortraitMode can restore it. isFullscreen drives the margins of
 * the top bar, bottom bar and lock button.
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
import android.view.ViewGroup
import android.view.Window
import androidx.core.os.HandlerCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isGone
import androidx.core.view.marginStart
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FILL
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_FIT
import androidx.media3.ui.AspectRatioFrameLayout.RESIZE_MODE_ZOOM
import androidx.media3.ui.PlayerView
import com.alderia.R
import tm.jan.beletvideo.databinding.ExoPlayerControlViewBinding
import tm.jan.beletvideo.databinding.PlayerGestureControlsViewBinding
import tm.jan.beletvideo.enums.OptionType
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.normalize
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.AudioHelper
import tm.jan.beletvideo.helpers.BrightnessHelper
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.BaseActivity
import tm.jan.beletvideo.ui.fragments.PlayerFragmentDeferredValue
import tm.jan.beletvideo.ui.interfaces.OnlinePlayerOptions
import tm.jan.beletvideo.ui.interfaces.PlayerGestureOptions
import tm.jan.beletvideo.ui.listeners.PlayerGestureController
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.PlaybackOptionsSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.fastSeekOverlay.PlayerFastSeekOverlay
import tm.jan.beletvideo.util.PlayingQueue

/**
 * The player view of the video (VOD) player: its controls (ExoPlayerControlViewBinding), the
 * options sheet, the controller's own hide timer, and the gestures reported by
 * [PlayerGestureController] (brightness, volume, zoom, double-tap seek).
 */
@SuppressLint("ClickableViewAccessibility")
class CustomExoPlayerView(context: Context, attrs: AttributeSet?) : PlayerView(context, attrs),
    PlayerGestureOptions {
    /**
     * Binds to this view itself, so the control layout's views must already be part of this
     * PlayerView's hierarchy when it is constructed.
     */
    val binding = ExoPlayerControlViewBinding.bind(this)
    var onlinePlayerOptions: OnlinePlayerOptions? = null
    var gestureViewBinding: PlayerGestureControlsViewBinding? = null
    private var trackSelector: DefaultTrackSelector? = null
    private var playerViewModel: PlayerViewModel? = null
    /**
     * Set only in initialize; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var playerGestureController: PlayerGestureController
    private var currentWindow: Window? = null
    private lateinit var brightnessHelper: BrightnessHelper
    private lateinit var audioHelper: AudioHelper
    /**
     * Runs on the main looper; cancelling uses the "hideController" token, so other posts on this
     * handler are left alone.
     */
    val runnableHandler = Handler(Looper.getMainLooper())

    /**
     * Read once at construction; initialize maps "zoom" and "fill" to their modes and any other
     * value to fit.
     */
    private val resizeModePref = PreferenceHelper.getString("player_resize_mode", "zoom")
    /**
     * The resize mode last chosen from the menu or by the fit or zoom gesture; onPortraitMode
     * reapplies it.
     */
    private var currentResizeMode = 0
    /**
     * Requires the context to be a ContextWrapper whose base context is a BaseActivity; otherwise
     * the casts throw ClassCastException.
     */
    private val activity: BaseActivity
        get() = (context as ContextWrapper).baseContext as BaseActivity

    private val supportFragmentManager: FragmentManager
        get() = activity.supportFragmentManager

    /**
     * The system bars are toggled on this window, so in the fullscreen dialog they change on the
     * dialog and not on the activity.
     */
    private val windowOrActivity: Window
        get() = currentWindow ?: activity.window

    /** The window of the fullscreen dialog while the player is shown in it, else null. */
    fun setCurrentWindow(window: Window?) {
        currentWindow = window
    }

    /**
     * Does not remove an earlier post itself; showController and onInterceptTouchEvent cancel
     * first, so at most one hide stays pending.
     */
    fun enqueueHideControllerTask() {
        // The "hideController" literal is the token for posting and cancelling.
        HandlerCompat.postDelayed(runnableHandler, { hideController() }, "hideController", 4000)
    }

    /**
     * Removes only the callbacks posted with the "hideController" token.
     */
    fun cancelHideControllerTask() {
        runnableHandler.removeCallbacksAndMessages("hideController")
    }

    /**
     * Called on every click of the options button, so the audio item reflects the tracks of that
     * moment.
     */
    private fun getOptionsMenuItems(): List<BottomSheetItem> {
        val menuItems = mutableListOf(
            BottomSheetItem(
                title = context.getString(R.string.quality),
                icon = R.drawable.ic_video_quality,
                keyId = 0,
                value = { PlayerFragmentDeferredValue(this, 1)() as String? },
                onClick = QualityOrRetryAction(0, this)
            ),
            BottomSheetItem(
                title = context.getString(R.string.playback_speed),
                icon = R.drawable.ic_video_speed,
                keyId = 1,
                value = PlaybackSpeedLabel(this),
                onClick = {
                    player?.let { player ->
                        if (supportFragmentManager.findFragmentByTag(PlaybackOptionsSheet::class.java.name) == null) {
                            // The cast needs the player to be an ExoPlayer; the tag check keeps a
                            // second speed sheet from opening over the first.
                            PlaybackOptionsSheet(player as ExoPlayer).show(
                                supportFragmentManager, PlaybackOptionsSheet::class.java.name
                            )
                        }
                    }
                }
            ),
            BottomSheetItem(
                title = context.getString(R.string.subtitles),
                icon = R.drawable.ic_captions,
                keyId = 3,
                value = { CaptionOrBindingOrRetryAction(0, this)() as String? },
                onClick = CaptionsOrFetchAction(0, this)
            ),
            BottomSheetItem(
                title = context.getString(R.string.lock_screen),
                icon = R.drawable.ic_lock_closed,
                type = OptionType.DEFAULT,
                keyId = 4,
                value = { defaultValue() },
                onClick = LockScreenAction(this)
            ),
            BottomSheetItem(
                title = context.getString(R.string.player_resize),
                icon = R.drawable.ic_aspect_ratio,
                keyId = 5,
                value = ResizeModeLabel(this),
                onClick = {
                    val screenAspectRatioModes = listOf(RESIZE_MODE_FIT, RESIZE_MODE_ZOOM, RESIZE_MODE_FILL)
                    val screenAspectRatioStrings =
                        context.resources?.getStringArray(R.array.resizeMode)?.toList().orEmpty()
                            .mapIndexed { index, title ->
                                BottomSheetItem(
                                    title = title,
                                    value = ResizeModeCheck(this, screenAspectRatioModes, index),
                                )
                            }
                    BaseBottomSheet().apply {
                        // index is the position in the resizeMode string array and picks the same
                        // position in screenAspectRatioModes, e.g. index 1 gives RESIZE_MODE_ZOOM.
                        setItems(screenAspectRatioStrings) { index ->
                            setResizeMode(screenAspectRatioModes[index])
                            // Remembered so onPortraitMode can restore the user's choice.
                            currentResizeMode = resizeMode
                        }
                    }.show(supportFragmentManager)
                }
            )
        )

        // Without a player no audio item is added at all.
        player?.let { player ->
            val audioTrackGroups = PlayerHelper.getAudioLanguagesAndRoleFlagsFromTrackGroups(
                player.currentTracks.groups,
                false
            )
            // The audio item appears only with at least two audio groups, e.g. two languages; with
            // one or none it is left out.
            if (audioTrackGroups.size > 1) {
                menuItems.add(
                    BottomSheetItem(
                        title = context.getString(R.string.audio_track),
                        icon = R.drawable.ic_audio_track,
                        type = OptionType.MAIN,
                        keyId = 2,
                        value = AudioTrackTitleProvider(this),
                        onClick = PlayerViewCallback(this)
                    )
                )
            }
        }

        // Shown in keyId order: quality 0, speed 1, audio 2, captions 3, lock 4, resize 5.
        return menuItems.sortedBy { it.keyId }
    }

    /**
     * The view model's flag wins when present; without a view model, landscape counts as
     * fullscreen.
     */
    fun isFullscreen(): Boolean {
        return playerViewModel?.isFullscreen?.value
            ?: (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
    }

    /**
     * Cancelling first keeps a pending task from hiding the controller again after it is next
     * shown.
     */
    override fun hideController() {
        cancelHideControllerTask()
        super.hideController()
        if (isFullscreen()) {
            windowOrActivity.toggleSystemBars(WindowInsetsCompat.Type.systemBars(), false)
        }
        // Refreshed on every hide, as fullscreen may have changed since the last layout.
        updateTopBarMargin()
    }

    /**
     * The player must already be set on this view; speed, the player listener and fast-seek wiring
     * are skipped when it is null.
     */
    fun initialize(
        activity: FragmentActivity,
        onlinePlayerOptions: OnlinePlayerOptions,
        gestureViewBinding: PlayerGestureControlsViewBinding?,
        trackSelector: DefaultTrackSelector?,
        playerViewModel: PlayerViewModel?,
        fastSeekOverlay: PlayerFastSeekOverlay?,
    ) {
        this.onlinePlayerOptions = onlinePlayerOptions
        this.trackSelector = trackSelector
        this.playerViewModel = playerViewModel
        this.gestureViewBinding = gestureViewBinding
        // Creates the controller and helpers that the lateinit fields and the swipe callbacks
        // depend on.
        playerGestureController = PlayerGestureController(activity, this)
        brightnessHelper = BrightnessHelper(activity)
        audioHelper = AudioHelper(context)

        // All touches go to the gesture controller.
        setOnTouchListener(playerGestureController)

        gestureViewBinding?.let {
            // Scales the saved brightness from its 0..maxBrightness range onto the bar's 0..max
            // range so the bar starts where brightness was left.
            it.brightnessProgressBar.progress = normalize(
                brightnessHelper.savedBrightness,
                0f,
                brightnessHelper.maxBrightness,
                0f,
                it.brightnessProgressBar.max.toFloat()
            ).toInt()
            // The volume bar starts at the current system volume, scaled to the bar's max.
            it.volumeProgressBar.progress = audioHelper.getVolumeWithScale(it.volumeProgressBar.max)
        }

        binding.toggleOptions.setOnClickListener {
            // A new sheet and a new item list are built on each click.
            BaseBottomSheet().apply { setItems(getOptionsMenuItems(), null) }.also {
                // Shown only if none is open, so a double tap cannot stack two sheets.
                if (supportFragmentManager.findFragmentByTag(BaseBottomSheet::class.java.name) == null) it.show(
                    supportFragmentManager,
                    BaseBottomSheet::class.java.name
                )
            }
        }

        // Fast-seek is wired only if both the overlay and a player exist when initialize runs.
        if (fastSeekOverlay != null) player?.let { player ->
            fastSeekOverlay.seekSecondsSupplier = SeekIncrementValue()
            // The overlay becomes the controller's double-tap target; its listener holds the
            // player as it is at this point.
            playerGestureController.doubleTapControls = fastSeekOverlay.also { overlay ->
                overlay.performListener = SeekOverlayListener(overlay, this, player)
            }
        }

        // The controller is hidden by our own delayed task instead of the built-in timeout
        setControllerShowTimeoutMs(-1)
        // With the built-in timeout off and no auto show, the controller appears only through the
        // calls in this class or its callers.
        controllerAutoShow = false
        brightnessHelper.resetToSystemBrightness(false) // Start with the system brightness

        // Applies the saved playback speed once at setup.
        player?.playbackParameters =
            PlaybackParameters.DEFAULT.withSpeed(PlayerHelper.getPlaybackSpeed().toFloat())

        binding.autoPlay.isChecked = PreferenceHelper.getBoolean("autoplay", true)
        binding.autoPlay.setOnCheckedChangeListener(AutoplayToggleListener(this))

        setResizeMode(
            when (resizeModePref) {
                "zoom" -> RESIZE_MODE_ZOOM
                "fill" -> RESIZE_MODE_FILL
                else -> RESIZE_MODE_FIT
            }
        )
        // Records the starting mode so onPortraitMode restores the preference until the user picks
        // another.
        currentResizeMode = resizeMode

        binding.playPauseBTN.setOnClickListener(PlayPauseOrTournamentClick(0, this))
        player?.addListener(PlayerEventListener(this))
        // Keep the controller visible while the seekbar is being scrubbed
        binding.exoProgress.addListener(PlayerScrubListener(this))
        // Touches on the wider progressBar container scrub like the time bar itself.
        binding.progressBar.setOnTouchListener(ProgressTouchListener(this))
    }

    /**
     * Every show restarts the 4 s hide timer.
     */
    override fun showController() {
        cancelHideControllerTask()
        enqueueHideControllerTask()
        super.showController()
    }

    /**
     * Shows without scheduling a hide; the controller stays until hideController or a later
     * showController.
     */
    fun showControllerPermanently() {
        cancelHideControllerTask()
        super.showController()
    }

    /**
     * The quality label of a video with this many pixels (width x height), for tracks whose name
     * gives none: 1920x1080 = 2,073,600 is "1080p".
     */
    fun getQualityByPixels(pixels: Int): String {
        // Checked from largest to smallest, so the first match wins: 1280x720 = 921,600 is below
        // the 1080p bound and gives "720p"; anything under 640x360 = 230,400 gives "240p". A
        // portrait 1080x1920 has the same count as 1920x1080 and also gives "1080p".
        return when {
            pixels >= 3840 * 2160 -> "4K"
            pixels >= 2560 * 1440 -> "2K"
            pixels >= 1920 * 1080 -> "1080p"
            pixels >= 1280 * 720 -> "720p"
            pixels >= 854 * 480 -> "480p"
            pixels >= 640 * 360 -> "360p"
            else -> "240p"
        }
    }

    fun updateMarginsByFullscreenMode() {
        // 5 dp when the related queue holds more than one entry, 20 dp otherwise.
        val progressBarBottomMargin = if (PlayingQueue.relQueue.size > 1) 5f.dpToPx() else 20f.dpToPx()
        binding.progressBar.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.bottomMargin = progressBarBottomMargin
            layoutParams = params
        }

        updateTopBarMargin()

        binding.tapToLock.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            // 100 dp above the bottom in fullscreen, 24 dp otherwise.
            params.bottomMargin = if (isFullscreen()) LANDSCAPE_LOCK_MARGIN else PORTRAIT_LOCK_MARGIN
            layoutParams = params
        }

        // Skips work only when there is no cutout and the margins are already zero.
        if (!activity.hasCutout && binding.topBar.marginStart == LANDSCAPE_MARGIN_HORIZONTAL_NONE) return
        // 16 dp on both sides of both bars in fullscreen, 0 otherwise, which also clears the
        // margins on leaving fullscreen.
        val horizontalMargin = computeHorizontalMargin(this)
        listOf(binding.topBar, binding.bottomBar).forEach {
            val params = it.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = horizontalMargin
            params.marginEnd = horizontalMargin
            it.layoutParams = params
        }
    }

    /**
     * Also called from hideController, so the 10 dp fullscreen offset follows every hide.
     */
    fun updateTopBarMargin() {
        binding.topBar.apply {
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = (if (isFullscreen()) 10f else 0f).dpToPx()
            layoutParams = params
        }
    }

    /**
     * After a rotation isFullscreen may now read differently through the orientation fallback, so
     * all margins are recomputed.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateMarginsByFullscreenMode()
    }

    override fun onDoubleTapCenterScreen() {
        onlinePlayerOptions?.onPlayPause()
    }

    /**
     * Any fullscreen change returns to the system brightness; the check is needed because this can
     * arrive before initialize.
     */
    override fun onFullscreenChange(fullscreen: Boolean) {
        if (::brightnessHelper.isInitialized) {
            brightnessHelper.resetToSystemBrightness(false)
        }
    }

    /**
     * Returning false keeps PlayerView's own tap handling from toggling the controller; touches
     * reach the listener set in initialize.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Touches are handled by the gesture controller
        return false
    }

    /**
     * Any touch while the controller is fully shown restarts the 4 s timer; the event still goes
     * on to the children.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (isControllerFullyVisible) {
            cancelHideControllerTask()
            enqueueHideControllerTask()
        }
        return super.onInterceptTouchEvent(ev)
    }

    /**
     * Reapplies the saved mode without changing it.
     */
    override fun onPortraitMode() {
        setResizeMode(currentResizeMode)
    }

    override fun onFitScreen() {
        setResizeMode(RESIZE_MODE_FIT)
        currentResizeMode = resizeMode
    }

    override fun onZoom() {
        setResizeMode(RESIZE_MODE_ZOOM)
        currentResizeMode = resizeMode
    }

    override fun onSwipeEnd() {
        gestureViewBinding?.brightnessControlView?.visibility = GONE
        gestureViewBinding?.volumeControlView?.visibility = GONE
    }

    override fun onSwipeCenterScreen(distanceY: Float) {
        // The controller is hidden first so it does not cover the swipe.
        if (isControllerFullyVisible) hideController()
        // A downward swipe leaves fullscreen unless auto fullscreen is on.
        if (distanceY >= 0F) return

        if (!PlayerHelper.getAutoFullscreenEnabled()) {
            playerGestureController.isMoving = false // Release all gesture controllers
            onlinePlayerOptions?.exitFullscreen()
        }
    }

    // Brightness controller
    override fun onSwipeLeftScreen(distanceY: Float) {
        // Each swipe hides the controller and shows the brightness panel before changing the
        // value.
        if (isControllerFullyVisible) hideController()
        gestureViewBinding?.brightnessControlView?.visibility = VISIBLE
        gestureViewBinding?.run {
            // At zero progress, a swipe down switches to the system brightness and stops.
            if (brightnessProgressBar.progress == 0) {
                // At zero a positive distance only swaps the icon back and then falls through to
                // raise the bar.
                if (distanceY > 0F) {
                    brightnessImageView.setImageResource(R.drawable.ic_brightness)
                } else {
                    // The bar stays at zero and the window follows the system brightness until the
                    // next positive swipe.
                    brightnessHelper.resetToSystemBrightness(true)
                    brightnessImageView.setImageResource(R.drawable.ic_brightness_auto)
                    brightnessTextView.text = resources.getString(R.string.auto)
                    return
                }
            }

            // The distance is truncated to whole units of progress; ProgressBar clamps the result
            // to 0..max.
            brightnessProgressBar.incrementProgressBy(distanceY.toInt())
            // Shown as a percentage of the bar, e.g. progress 25 of max 50 is shown as 50.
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
    override fun onSwipeRightScreen(distanceY: Float) {
        if (isControllerFullyVisible) hideController()
        gestureViewBinding?.run {
            // Re-reads the system volume each time the panel appears.
            if (volumeControlView.isGone) {
                volumeControlView.visibility = VISIBLE
                volumeProgressBar.progress = audioHelper.getVolumeWithScale(volumeProgressBar.max)
            }

            // The icon is chosen only at zero: volume up for a positive distance, volume off
            // otherwise.
            if (volumeProgressBar.progress == 0) {
                volumeImageView.setImageResource(
                    if (distanceY > 0F) R.drawable.ic_volume_up else R.drawable.ic_volume_off
                )
            }

            volumeProgressBar.incrementProgressBy(distanceY.toInt())
            // Maps bar progress onto the device's stream volume index range; coerceIn keeps the
            // index inside that range whatever the mapping returns.
            val volumeIndex = audioHelper.run {
                normalize(volumeProgressBar.progress, 0, volumeProgressBar.max, minimumVolumeIndex, maximumVolumeIndex)
                    .coerceIn(minimumVolumeIndex, maximumVolumeIndex)
            }
            // Flags of 0 change the music stream volume without showing the system volume panel.
            audioHelper.audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volumeIndex, 0)
            // The text shows the bar's percentage, not the stream index.
            volumeTextView.text = context.getString(
                R.string.progress_value,
                normalize(volumeProgressBar.progress, 0, volumeProgressBar.max, 0, 100)
            )
        }
    }

    /**
     * Toggles the controller, so a shown controller is hidden by a tap and a hidden one is shown
     * with a 4 s timer.
     */
    override fun onSingleTap() {
        toggleControls(this)
    }

    /**
     * Long press does nothing here.
     */
    override fun onLongPress(isLongPress: Boolean) {}

    companion object {
        /**
         * Converted to pixels once, when the companion object is first used.
         */
        val LANDSCAPE_MARGIN_HORIZONTAL = 16f.dpToPx()
        val LANDSCAPE_MARGIN_HORIZONTAL_NONE = 0f.dpToPx()
        val LANDSCAPE_LOCK_MARGIN = 100f.dpToPx()
        val PORTRAIT_LOCK_MARGIN = 24f.dpToPx()

        /** Hides the controller when it is fully shown, shows it otherwise. */
        fun toggleControls(view: CustomExoPlayerView) {
            if (view.isControllerFullyVisible) view.hideController() else view.showController()
        }

        /** Side margin of the top and bottom bars: 16 dp in fullscreen, none otherwise. */
        fun computeHorizontalMargin(view: CustomExoPlayerView): Int {
            return if (view.isFullscreen()) LANDSCAPE_MARGIN_HORIZONTAL else LANDSCAPE_MARGIN_HORIZONTAL_NONE
        }

        /** The label of an option that shows no current choice. */
        fun defaultLabel(): String? = null

        /** The current value of an option that has none (such as the lock). */
        fun defaultValue(): String? = null
    }
}
