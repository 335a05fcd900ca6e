/*
 * Plays one stream in a Media3 player inside a two-level MotionLayout that can collapse into a
 * mini player, and drives the page around the player from fetched stream info. `onCreate` reads
 * the stream arguments and registers the notification/PiP action receiver. `onViewCreated`
 * attaches `playerListener` to the view model's player and calls `playStream`. `playStream`
 * fetches `StreamInfo` and branches on `streamType` ("live", "tv", "ondemand", "upcoming",
 * "finished") to wire the player view, the info texts, the media item and the periodic tasks.
 * Those tasks (watch count, premiere countdown, progress, ambient colour, queue buttons) all run
 * on the single main-thread `handler`. `onDestroy` detaches the listener, clears every pending
 * task, unregisters the receiver and nulls `_binding`.
 */
package tm.jan.beletvideo.ui.fragments

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.view.LayoutInflater
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.common.util.Util
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.gms.internal.pal.zzbw
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import tm.jan.beletvideo.extensions.dpToPx
import kotlinx.coroutines.launch
import org.joda.time.LocalDateTime
import timber.log.Timber
import tm.jan.beletvideo.api.model.StreamInfo
import tm.jan.beletvideo.compat.PictureInPictureCompat
import tm.jan.beletvideo.compat.PictureInPictureParamsCompat
import tm.jan.beletvideo.databinding.ExoNewPlayerControlViewBinding
import tm.jan.beletvideo.databinding.FragmentPlayerLiveBinding
import tm.jan.beletvideo.enums.PlayerEvent
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.animateDown
import tm.jan.beletvideo.extensions.animateIndicator
import tm.jan.beletvideo.extensions.formatShort
import tm.jan.beletvideo.extensions.getSerializable
import tm.jan.beletvideo.extensions.navigationInset
import tm.jan.beletvideo.extensions.seekBy
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.extensions.togglePlayPauseState
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.livePlayerPauseInvalidAction
import tm.jan.beletvideo.ui.interfaces.OnlinePlayerOptions
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.stateModel.PlayerNotification
import tm.jan.beletvideo.ui.stateModel.VideoResolution
import tm.jan.beletvideo.ui.viewModel.DescriptionViewModel
import tm.jan.beletvideo.ui.viewModel.NewPlayerViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.PreviewLoader
import tm.jan.beletvideo.ui.views.TimeBarPreview
import tm.jan.beletvideo.util.BlurTransformation
import tm.jan.beletvideo.util.NowPlayingNotification
import tm.jan.beletvideo.util.PlayingQueue
import tm.jan.beletvideo.util.PlayingQueueLivePlayerLambda
import tm.jan.beletvideo.util.Utils
import java.util.Formatter
import java.util.Locale
import java.util.TreeSet

/**
 * Hilt entry point; through `OnlinePlayerOptions` it receives the lock, quality, audio, captions,
 * play/pause and exit-fullscreen callbacks raised from the player controls.
 */
@AndroidEntryPoint
class LivePlayerFragment : Hilt_LivePlayerFragment(), OnlinePlayerOptions {
    /**
     * Set in `onCreateView` and nulled only at the end of `onDestroy`. Callbacks that can fire
     * without a view (player events, delayed runnables, the receiver) read `_binding?`, while
     * `binding` throws when it is null.
     */
    var _binding: FragmentPlayerLiveBinding? = null
    val binding: FragmentPlayerLiveBinding get() = _binding!!
    /**
     * The fragment-scoped model owns the player, the track selector and the now-playing
     * notification. The two activity-scoped models share fullscreen, visibility and
     * description-sheet state with the host activity.
     */
    val viewModel: NewPlayerViewModel by viewModels { NewPlayerViewModel.Factory }
    val playerViewModel: PlayerViewModel by activityViewModels()
    val descViewModel: DescriptionViewModel by activityViewModels()

    /**
     * Set when the motion transition completes at `R.id.end` and cleared at `R.id.start`. While
     * true, scrubbing is disabled, time-bar scrub callbacks are ignored and the video is zoomed to
     * fill.
     */
    var isMiniPlayer = false
    var streamId: String? = null
    /**
     * Starts as the "event_type" argument. `playStream` then replaces it with the server's video
     * type, or with a status pushed by the status observers, except for "tv", which keeps its
     * value.
     */
    var streamType: String? = null
    var streamTitle: String? = null
    /**
     * Flipped in `onScreenLocked` after `lockPlayer` is called with the old value, so `true` means
     * the controls are currently hidden.
     */
    var isPlayerLocked = false
    lateinit var streamInfo: StreamInfo
    var isInPause: Boolean = false
    /**
     * Only a first guess from the default night mode; `onViewCreated` recomputes it from the
     * current configuration's night bits.
     */
    var isDarkTheme = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    /**
     * Null when the sampled swatch is pure black, in which case the previous ambient colours stay
     * as they are.
     */
    var ambianceColor: Int? = null
    /**
     * Set when PiP is left while the fragment is only CREATED; the next `onResume` clears it and
     * recreates the notification.
     */
    var closedVideo = false
    var isSwipeUp = false
    /**
     * Debounces `exitFullscreen` so one swipe schedules a single `unsetFullscreen`. It is re-armed
     * when the configuration turns portrait or `unsetFullscreen` runs in portrait.
     */
    var isSwipeDown = false
    /**
     * True only while the player is in STATE_READY; `lockPlayer` uses it to decide whether the
     * centre and skip controls may reappear on unlock.
     */
    var isPlaybackReady = false
    /**
     * Starts true so an ENDED state before the first READY cannot autoplay the next item. READY
     * clears it and autoplay sets it again, so one ended item triggers one `playNextVideo`.
     */
    var isTransitioning = true
    /**
     * Stays true until `playStream`'s coroutine finishes. While true, an ENDED state does not pin
     * the controller on screen.
     */
    var isFetchingNext = true
    var cardUpcoming: MaterialCardView? = null
    var statusBarBg: View? = null
    var lockAnimation: AnimationDrawable? = null
    lateinit var mainMotionLayout: MotionLayout
    var errorIcon: ImageView? = null
    var upTime: TextView? = null
    var upDateTime: TextView? = null
    /**
     * Epoch milliseconds of the premiere start, set only on the "upcoming" path;
     * `upcomingRunnable` compares the clock against it.
     */
    var startTime: Long? = null
    var errorRetry: ImageButton? = null
    var theThumbnail: String? = null
    /**
     * Consecutive player errors handled by retrying; READY resets it. With the check `retryCount >
     * 2`, errors one to three retry and the fourth gives up.
     */
    var retryCount = 0
    var exoImage: ImageView? = null
    var shutterImage: ImageView? = null
    /**
     * Recreated on every `playStream`; it writes duration, buffer and position into
     * `youtubeTimeBar`.
     */
    var progressListener: ProgressListener? = null

    /**
     * Built lazily on the first BUFFERING state and reused afterwards. Every non-buffering state
     * removes it from `handler`, so it only fires after 60 s of unbroken buffering.
     */
    var bufferingTimeoutTask: Runnable? = null
    var notifyButton: MaterialButton? = null
    /**
     * Progress refresh period. `max(max(0, 1000), 200)` gives 1000 ms, so `updateRunnable` ticks
     * once a second.
     */
    val updateDelay: Long = 1000
    var sId: Int = 0
    var eId: Int = 0
    /**
     * Set when the stream info fetch reports an error. While true, `onPlayPause` does nothing; the
     * next successful fetch clears it and hides the restricted UI.
     */
    var isUnauthorized = false

    val onScrollEnd: () -> Unit = {}

    /**
     * Main-looper handler shared by every periodic and delayed task here, which lets `onDestroy`
     * cancel all of them with one `removeCallbacksAndMessages(null)`.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Added to the view-model player in `onViewCreated` and removed in `onDestroy`. Because the
     * player outlives the view, each UI access here goes through `_binding`.
     */
    val playerListener = object : Player.Listener {

        // `onEvents` batches changes, so the mini-player play/pause icon is refreshed once per
        // batch that touched playback state, isPlaying or playWhenReady.
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED
                )
            ) {
                _binding?.playImageView?.setImageResource(PlayerHelper.getMiniPlayPauseIcon(viewModel.player))
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // Rebuilds the PiP params on each play/pause change, so the PiP actions and aspect
            // ratio follow the current playing state.
            PictureInPictureCompat.setPictureInPictureParams(requireActivity(), pipParams)

            _binding?.apply {
                // The last argument disables scrubbing for every type but "ondemand", because live
                // and tv streams have no seekable range to scrub.
                youtubeTimeBar.disableScrubbing(
                    isMiniPlayer,
                    isPlayerLocked,
                    false,
                    streamType != "ondemand"
                )
                // In dark theme the played part is highlighted only when the controller is hidden
                // and the player is full size; in light theme it is never highlighted.
                if (isDarkTheme) {
                    youtubeTimeBar.setPlayedColor(false, !player.isControllerFullyVisible && !isMiniPlayer)
                } else {
                    youtubeTimeBar.setPlayedColor(false, false)
                }
            }
            isInPause = !isPlaying
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // On ENDED, autoplay needs three things: no transition already in progress, a next
            // queue item, and the "autoplay" preference (default true). Otherwise, once the fetch
            // has finished, the controller is pinned so the user sees the end state.
            if (playbackState == Player.STATE_ENDED) {
                if (!isTransitioning && PlayingQueue.hasNext() &&
                    PreferenceHelper.getBoolean("autoplay", true)
                ) {
                    // Set before `playNextVideo` so further ENDED callbacks do nothing until the
                    // next READY clears the flag.
                    isTransitioning = true
                    playNextVideo()
                } else if (!isFetchingNext) {
                    _binding?.player?.showControllerPermanently()
                }
            }

            // READY and ENDED show the centre, skip and play/pause controls unless the player is
            // locked. IDLE and BUFFERING always hide them, since they cannot act yet.
            when (playbackState) {
                Player.STATE_READY -> {
                    // The listener outlives the view, so without a binding the rest of this
                    // callback, including the buffering timer, is skipped.
                    if (_binding == null) return
                    playerBinding.apply {
                        exoCenterControls.isInvisible = isPlayerLocked
                        skipPrev.isInvisible = isPlayerLocked
                        skipNext.isInvisible = isPlayerLocked
                        playPauseBTN.isInvisible = isPlayerLocked
                    }
                    // Reaching READY ends a pending transition and clears the error counter, so a
                    // later failure gets a fresh set of three retries.
                    isPlaybackReady = true
                    isTransitioning = false
                    retryCount = 0
                }

                Player.STATE_ENDED -> {
                    if (_binding == null) return

                    playerBinding.apply {
                        exoCenterControls.isInvisible = isPlayerLocked
                        skipPrev.isInvisible = isPlayerLocked
                        skipNext.isInvisible = isPlayerLocked
                        playPauseBTN.isInvisible = isPlayerLocked
                    }
                }

                else -> {
                    if (_binding == null) return

                    playerBinding.apply {
                        exoCenterControls.isInvisible = true
                        skipPrev.isInvisible = true
                        skipNext.isInvisible = true
                        playPauseBTN.isInvisible = true
                    }
                    isPlaybackReady = false
                }
            }
            if (playbackState != Player.STATE_BUFFERING) {
                // On API 26+, a player dropping to IDLE while in picture-in-picture finishes the
                // activity rather than leaving an empty PiP window.
                if (playbackState == Player.STATE_IDLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    if (requireActivity().isInPictureInPictureMode) {
                        activity?.finish()
                    }
                }
                // Leaving BUFFERING cancels the pending timeout, so the restart only happens after
                // 60 000 ms of continuous buffering.
                bufferingTimeoutTask?.let { handler.removeCallbacks(it) }
            } else {
                if (bufferingTimeoutTask == null) {
                    bufferingTimeoutTask = Runnable {
                        // Only on-demand videos restart from position 0; live and tv streams let
                        // buffering continue.
                        if (streamType != "ondemand") return@Runnable
                        viewModel.player.apply {
                            seekTo(0)
                            prepare()
                        }
                    }
                }
                bufferingTimeoutTask?.let {
                    handler.postDelayed(it, (60 * 1000).toLong())
                }
            }
        }

        override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
            Timber.tag("Focusing").i("Suppression: $playbackSuppressionReason")
            // Logs suppression reasons and acts only on transient audio-focus loss, pausing
            // through `pause()` when `isPlaying` is false.
            if (playbackSuppressionReason == Player.PLAYBACK_SUPPRESSION_REASON_TRANSIENT_AUDIO_FOCUS_LOSS) {
                if (!viewModel.player.isPlaying) {
                    viewModel.player.pause()
                }
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            Timber.tag("Focusing").i("Reason: $reason R:$playWhenReady")
            // Audio becoming noisy (such as headphones being unplugged) pauses playback and
            // cancels the ambient colour sampling.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) {
                viewModel.player.pause()
                resetAmbient(false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            val cause = error.cause
            error.errorCode.let { errorCode ->
                Timber.tag(TAG()).e("E: $errorCode: \n $cause")
                // Fourth consecutive error: reset the counter, stop ambient sampling and, for
                // live/tv, the watch-count polling, then offer a retry snackbar.
                if (retryCount > 2) {
                    retryCount = 0
                    resetAmbient(false)

                    if (streamType == "live" || streamType == "tv") {
                        handler.removeCallbacks(watchingRunnable)
                    }
                    showErrorSnack()
                } else {
                    retryCount += 1
                    try {
                        // Falling behind the live window cannot be fixed by re-preparing in place,
                        // so the player jumps to the default (live-edge) position first. Other
                        // errors just re-prepare and resume.
                        if (errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                            viewModel.player.apply {
                                seekToDefaultPosition()
                                prepare()
                            }
                        } else {
                            viewModel.player.apply {
                                prepare()
                                play()
                            }
                        }

                    } catch (e: Exception) {
                        // A failing retry is only logged; `retryCount` is already incremented, so
                        // the next error moves closer to the snackbar.
                        e.printStackTrace()
                    }
                }
            }
        }

        override fun onTracksChanged(tracks: Tracks) {

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With arguments present but no "streamId" key, `streamId` becomes an empty string rather
        // than null.
        arguments?.let {
            streamId = it.getString("streamId") ?: ""
            streamTitle = it.getString("videoTitle")
            streamType = it.getString("event_type")
            theThumbnail = it.getString("the_thumbnail")
        }
        // The filter action comes from `PlayerHelper.getIntentAction`, and the receiver is not
        // exported, so only broadcasts from inside the app reach it. `onDestroy` unregisters it.
        ContextCompat.registerReceiver(
            requireContext(),
            playerActionReceiver,
            IntentFilter(PlayerHelper.getIntentAction(requireContext())),
            ContextCompat.RECEIVER_NOT_EXPORTED
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the root is returned and the fragment container attaches it.
        _binding = FragmentPlayerLiveBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides any open soft keyboard and resets the shared `PlayingQueue`, so a new player never
        // starts with the previous session's queue or related items.
        SoftwareKeyboardControllerCompat(view).hide()
        PlayingQueue.resetToDefaults()
        PlayingQueue.queue.clear()
        PlayingQueue.relQueue.clear()

        // With auto-fullscreen, the sensor decides orientation, so rotating fires
        // `onConfigurationChanged`, which toggles fullscreen. Otherwise the activity's saved
        // orientation preference applies.
        if (PlayerHelper.autoFullscreenEnabled) {
            mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            mainActivity.requestedOrientation = mainActivity.screenOrientationPref
        }

        isDarkTheme =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // These views are looked up by id in the whole fragment view instead of through `binding`;
        // each is used with `?.`, so a missing id leaves it null.
        errorIcon = view.findViewById(R.id.exo_error_icon)
        errorRetry = view.findViewById(R.id.exo_retry)
        exoImage = view.findViewById(R.id.exo_thumbnail)
        cardUpcoming = view.findViewById(R.id.card_upcoming)
        notifyButton = view.findViewById(R.id.notify_button)
        upTime = view.findViewById(R.id.up_time)
        upDateTime = view.findViewById(R.id.up_date_time)
        shutterImage = view.findViewById(R.id.exo_shutter)
        // Null disables automatic layout-change animations on the info layout while its children
        // are shown and hidden.
        binding.infoMainLayout.layoutTransition = null

        val rootView = binding.root
        // The related list needs bottom padding equal to the navigation bar inset, which is only
        // known after layout. It is applied now if the root is already laid out, otherwise on the
        // first layout pass.
        if (rootView.isLaidOut && !rootView.isLayoutRequested) {
            binding.relatedRecView.setPadding(
                binding.relatedRecView.paddingLeft,
                binding.relatedRecView.paddingTop,
                binding.relatedRecView.paddingRight,
                rootView.navigationInset()
            )
        } else {
            rootView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int
                ) {
                    // Removed before padding is applied, so this listener runs exactly once.
                    v.removeOnLayoutChangeListener(this)

                    binding.relatedRecView.setPadding(
                        binding.relatedRecView.paddingLeft,
                        binding.relatedRecView.paddingTop,
                        binding.relatedRecView.paddingRight,
                        v.navigationInset()
                    )
                }
            })
        }
        viewModel.player.apply {
            // Network wake mode keeps the CPU and Wi-Fi awake while streaming with the screen off.
            setWakeMode(C.WAKE_MODE_NETWORK)
            addListener(playerListener)
        }

        // Shows the activity's player container and expands the outer motion layout (progress 0 is
        // the start state).
        mainActivity.binding.container.isVisible = true
        mainMotionLayout = mainActivity.binding.mainMotionLayout
        statusBarBg = mainActivity.binding.statusBarBg
        mainMotionLayout.progress = 0F

        playerViewModel.isPlayerVisible.value = true

        binding.livePlayerMotionLayout.addTransitionListener(object :
            MotionLayout.TransitionListener {
            override fun onTransitionChange(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int,
                progress: Float
            ) {
            }

            override fun onTransitionStarted(
                motionLayout: MotionLayout?,
                startId: Int,
                endId: Int
            ) {
            }

            override fun onTransitionTrigger(
                motionLayout: MotionLayout?,
                triggerId: Int,
                positive: Boolean,
                progress: Float
            ) {
            }

            override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
                // Collapse finished (R.id.end): finish the outer motion layout too, flag the mini
                // player, and close the fragment if no stream info has loaded yet. In dark theme,
                // ambient sampling stops.
                if (currentId == R.id.end) {
                    if (mainMotionLayout.progress != 1.0F) {
                        mainMotionLayout.transitionToEnd { resetStatusBar(null) }
                    }
                    playerViewModel.isPlayerVisible.value = false

                    playerViewModel.isMiniPlayerVisible.value = true
                    isMiniPlayer = true
                    if (!::streamInfo.isInitialized) {
                        killPlayerFragment()
                    }

                    if (isDarkTheme) {
                        resetAmbient(false)
                    }
                } else if (currentId == R.id.start) {
                    if (mainMotionLayout.progress == 0.0F) {
                        // Fully expanded: the status bar gets back the colour stored in
                        // `statusBarBg`'s tag, or the theme background when the tag is null.
                        resetStatusBar(statusBarBg?.tag as Int?)
                    }
                    binding.player.hideController()
                    binding.player.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT

                    playerViewModel.isPlayerVisible.value = true

                    playerViewModel.isMiniPlayerVisible.value = false
                    // Expanded again: fit the video inside the frame and restart ambient sampling
                    // with a 10 s delay for playable types.
                    binding.livePlayerMotionLayout.setTransitionDuration(500)
                    isMiniPlayer = false
                    if (isDarkTheme) {
                        if (streamType == "ondemand" || streamType == "tv" || streamType == "live") {
                            resetAmbient(true)
                        }
                    }
                }
            }

        })

        // Swiping up on the player goes fullscreen; swiping down collapses the outer motion layout
        // toward its start.
        binding.livePlayerMotionLayout.swipeUpListener.add { setFullscreen() }
        binding.livePlayerMotionLayout.swipeDownListener.add {
            mainMotionLayout.transitionToStart()
        }

        mainMotionLayout.run { transitionToStart() }
        ResourcesCompat.getFloat(resources, R.dimen.new_scroll_coefficient)

        val onScrollChanged =
            View.OnScrollChangeListener { _: View?, _: Int, _: Int, _: Int, _: Int -> }
        binding.playerScrollView.setOnScrollChangeListener(onScrollChanged)

        // A null status lets `playStream` take the stream type from the fetched info.
        playStream(null)

        binding.closeImageView.setOnClickListener {
            // Clears the fullscreen flag and disables the controller before minimizing, so the
            // mini player shows no controls.
            closeFullscreen(false)
            mainMotionLayout.transitionToEnd()
        }

        playerBinding.minimizeButton.setOnClickListener {
            mainMotionLayout.transitionToEnd()
        }
        binding.minimizeInError.setOnClickListener {
            mainMotionLayout.transitionToEnd()
        }
        binding.playImageView.setOnClickListener {
            onPlayPause()
        }
        errorRetry?.setOnClickListener {
            // Retry shows the thumbnail again while the stream info is fetched anew.
            exoImage?.isVisible = true
            playStream(null)
        }

        // Any "handle_link_request_key" result, while this view exists, minimizes the player.
        activity?.supportFragmentManager
            ?.setFragmentResultListener(
                "handle_link_request_key",
                viewLifecycleOwner
            ) { _, _ -> mainMotionLayout.transitionToEnd() }

        playerBinding.fullscreen.setOnClickListener {
            if (playerViewModel.isFullscreen.value == true) unsetFullscreen()
            else setFullscreen()
        }
        playerBinding.pipMode.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                @Suppress("DEPRECATION")
                requireActivity().enterPictureInPictureMode()
            }
        }
        playerBinding.tapToLock.setOnClickListener { onScreenLocked() }
        playerBinding.liveIcon.setOnClickListener {
            // Seeking to the duration jumps a live stream to its most recent position.
            viewModel.player.seekTo(viewModel.player.duration)
        }
        // The column count comes from `Utils.getGridScale`; when it is above 1 the grid also gets
        // 10 dp side margins and a 4 dp top margin.
        binding.relatedRecView.layoutManager = GridLayoutManager(
            requireContext(),
            Utils.getGridScale(requireContext())
        )
        if (Utils.getGridScale(requireContext()) > 1) {
            binding.relatedRecView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                setMarginStart(dpToPx(10F))
                setMarginEnd(dpToPx(10F))
                topMargin = dpToPx(4F)
            }
        }

        // Picks what the player's own swipe leads to: with the mini player showing it targets
        // R.id.end, otherwise R.id.end_fullscreen.
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isMiniPlayerVisible ->
            if (isMiniPlayerVisible) {
                binding.livePlayerMotionLayout.setTransition(
                    R.id.start,
                    R.id.end
                )
            } else {
                binding.livePlayerMotionLayout.setTransition(
                    R.id.start,
                    R.id.end_fullscreen
                )
            }
        }

        playerBinding.fullscreenShare.setOnClickListener {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                // The shared text is the `share_link` string followed directly by the stream id.
                putExtra(Intent.EXTRA_TEXT, getString(R.string.share_link) + streamId)
                type = "text/plain"
            }
            val shareIntentChooser = Intent.createChooser(shareIntent, null)
            startActivity(shareIntentChooser)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Widens margins in landscape (200 dp card, 100 dp title) and narrows them in portrait.
        // For "finished" it swaps the portrait and landscape finished layouts, and each turn
        // re-arms the matching swipe flag.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                cardUpcoming?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = dpToPx(10F)
                }
                if (streamType == "finished") {
                    _binding?.finishedUiLand?.root?.isVisible = false
                    _binding?.finishedUi?.root?.isVisible = true
                }
                _binding?.player?.binding?.exoTitleLinear?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = dpToPx(20F)
                }
                isSwipeDown = false
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                cardUpcoming?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = dpToPx(200F)
                }
                if (streamType == "finished") {
                    _binding?.finishedUi?.root?.isVisible = false
                    _binding?.finishedUiLand?.root?.isVisible = true
                }
                _binding?.player?.binding?.exoTitleLinear?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = dpToPx(100F)
                }
                isSwipeUp = false
            }
        }
        // Everything below needs the view; rotation after the view is destroyed ends here.
        val currentBinding = _binding ?: return
        currentBinding.youtubeTimeBar.setFullscreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // In picture-in-picture the configuration changes with the PiP window, so the orientation
        // must not toggle fullscreen.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().isInPictureInPictureMode) {
            return
        }
        if (PlayerHelper.autoFullscreenEnabled) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                setFullscreen()
            } else {
                unsetFullscreen()
            }
        }
    }

    /**
     * Requests the stream's watch count and reposts itself every 60 000 ms until removed.
     * `playStream` restarts it for live/tv and removes it for "finished", and the error path
     * removes it for live/tv.
     */
    val watchingRunnable: Runnable = object : Runnable {
        override fun run() {
            viewModel.getStreamWatchCount(streamId ?: "")
            handler.postDelayed(this, 60_000)
        }
    }

    val upcomingRunnable: Runnable = object : Runnable {
        override fun run() {
            // Fires a minute early: with a start of 12:00:00 the trigger is 11:59:00. Once the
            // clock passes it, stream info is requested and this runnable stops reposting itself.
            val triggerStart = startTime?.minus(60_000)

            if (triggerStart != null &&
                LocalDateTime() > LocalDateTime(triggerStart)
            ) {
                viewModel.getStreamInfo(streamId)
            } else {
                // Before the trigger, it refreshes the relative "premieres in …" text from
                // `streamInfo.startTime` and checks again in 30 000 ms.
                upTime?.apply {
                    text = getString(
                        R.string.premiere_time,
                        Localization.formatRelativeDate(
                            requireContext(),
                            Localization.dateStringToLong(streamInfo.startTime)
                        ).lowercase()
                    )
                }
                handler.postDelayed(this, 30_000)
            }
        }
    }

    val updateRunnable: Runnable = object : Runnable {
        override fun run() {
            val player = viewModel.player
            // Only "ondemand" schedules this. A non-positive duration means the length is not
            // known yet, so the time bar is left alone until it is.
            if (player.duration > 0) {
                progressListener?.onProgressUpdate(
                    player.currentPosition,
                    player.bufferedPosition,
                    player.duration
                )
            }
            handler.postDelayed(
                this,
                Math.max(
                    Math.max(0, updateDelay),
                    200L
                )
            )
        }
    }

    fun resetAmbient(withDelay: Boolean) {
        // Below API 24 ambient colours are never used. Every call cancels the pending sample;
        // `withDelay` then schedules a new one 10 000 ms out, so `resetAmbient(false)` simply
        // stops the loop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return

        if (isDarkTheme) {
            handler.removeCallbacks(ambientRunnable)
            if (withDelay) {
                ambientRunnable.also { handler.postDelayed(it, 10_000) }
            }
        }
    }

    val ambientRunnable: Runnable = object : Runnable {
        override fun run() {
            // Samples a colour from the video surface, then tints the status bar, player (alpha
            // 75/255), title bar (125/255) and scroll view (75/255). The repost after 50 000 ms
            // happens whether or not a colour was found.
            ImageHelper.generateSwatch(_binding?.player?.videoSurfaceView as? SurfaceView) { color ->
                ambianceColor = color.takeIf { c -> c != Color.BLACK }
                ambianceColor?.run {
                    resetStatusBar(this)
                    setPlayerBackground(this)
                    binding.playerTitleLayout.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            this,
                            125
                        )
                    )
                    binding.playerScrollView.setBackgroundColor(
                        ColorUtils.setAlphaComponent(
                            this,
                            75
                        )
                    )
                }
            }
            handler.postDelayed(this, 50_000)
        }
    }

    fun resetStatusBar(integer: Int?) {
        if (isDarkTheme) {
            // Dark theme only. A null colour restores the theme's `colorBackground` via
            // `MimeTypeResolver.getColor` with fallback 0. A given colour gets alpha 100/255 when
            // `Utils.isVanilla()` is true and is used as is otherwise.
            val color = if (integer != null) {
                if (Utils.isVanilla()) ColorUtils.setAlphaComponent(
                    integer,
                    100
                ) else integer
            } else {
                MimeTypeResolver.getColor(
                    requireContext(), android.R.attr.colorBackground, 0
                )
            }
            statusBarBg?.setBackgroundColor(color)
        }
    }

    override fun onResume() {
        super.onResume()

        Timber.tag(TAG()).i("Player on resume")

        // Coming back after the PiP window closed: the notification cancelled then is created
        // again.
        if (closedVideo) {
            closedVideo = false
            viewModel.nowPlayingNotification?.createOrUpdateNotification()
        }

        // When the "player_change" preference is set, the fullscreen button is dimmed (alpha 150)
        // if auto-fullscreen is on and opaque otherwise.
        if (PreferenceHelper.getBoolean("player_change", false)) {
            _binding?.player?.binding?.apply {
                fullscreen.imageAlpha = if (PlayerHelper.autoFullscreenEnabled) 150 else 255
            }
        }

        // Ambient sampling restarts only once stream info has loaded, because the colours belong
        // to a playing stream.
        if (::streamInfo.isInitialized) {
            resetAmbient(true)
        }
    }

    override fun onPause() {
        val pm =
            ContextCompat.getSystemService(requireContext(), PowerManager::class.java)
        val isScreenOn = pm?.isInteractive

        Timber.tag("Focusing").i("Interactive $isScreenOn")

        resetAmbient(false)

        if (isScreenOn != true) {
            val pauseIfLocked = PreferenceHelper.getBoolean(
                "pause_screen_off",
                true
            )
            if (pauseIfLocked) viewModel.player.pause()
        }

        super.onPause()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Gives the status bar back its theme colour, since the ambient tint belongs to this
        // player.
        resetStatusBar(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(TAG()).i("Player on destroy")
        // Clears the shared queue so other screens do not see this player's items, and detaches
        // the listener before pausing the longer-lived player.
        PlayingQueue.apply {
            queue.clear()
            relQueue.clear()
            currentStream = null
        }
        viewModel.apply {
            player.removeListener(playerListener)
            player.pause()
        }
        // Cancels every task posted on `handler`: watch-count, premiere, progress, ambient,
        // queue-button and lock tasks alike.
        handler.removeCallbacksAndMessages(null)
        runCatching {
            // Reading the lazy dialog may create it here. `runCatching` absorbs any failure, as it
            // does for unregistering a receiver that is not registered.
            if (newFullscreenDialog.isShowing) newFullscreenDialog.dismiss()
        }
        runCatching { context?.unregisterReceiver(playerActionReceiver) }
        try {
            playerViewModel.isMiniPlayerVisible.value = false
            viewModel.nowPlayingNotification?.destroySelf()
            (activity as MainActivity).requestOrientationChange()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Nulled last, because the steps above still read it through `playerBinding` and the
        // dialog.
        _binding = null
    }

    override fun exitFullscreen() {
        // Debounced by `isSwipeDown`: only the first call before the flag is re-armed schedules
        // `unsetFullscreen`, 100 ms later.
        if (!isSwipeDown) {
            handler.postDelayed({ unsetFullscreen() }, 100)
            isSwipeDown = true
        }
    }

    fun playingQueueStop(): Boolean = PlayingQueueLivePlayerLambda(1).invoke(this) as Boolean

    fun livePlayerPause(): Boolean = livePlayerPauseInvalidAction().invoke(this) as Boolean

    fun closeMiniPlayer() {
        // Slides the motion layout down and removes the fragment when the animation ends.
        _binding?.livePlayerMotionLayout?.animateDown(::killPlayerFragment)
    }

    fun disableController() {
        _binding?.player?.hideController()
        // Besides hiding the controller, this stops it from reappearing on touch until
        // `setUseController(true)`.
        _binding?.player?.setUseController(false)
    }

    fun playStream(streamStatus: String?) {
        // Before the fetch it resets the description sheet, stops ambient sampling, shows the
        // known title (blank becomes "") and loads the thumbnail blurred at radius 20 into the
        // shutter image.
        descViewModel.setDescSheetExpand(null, true)
        resetAmbient(false)
        binding.playerTitle.text = streamTitle.takeIf { it?.isNotBlank() == true } ?: ""
        theThumbnail?.apply { ImageHelper.loadImagine(this, shutterImage, listOf(BlurTransformation(20, 1F))) }
        lifecycleScope.launch(Dispatchers.Main) {
            // "tv" ids are fetched as channel info, every other type as stream info. The call
            // returns an info/error pair.
            val (streamInfo, streamInfoError) = if (streamType != "tv") viewModel.fetchStreamInfo(
                requireContext(),
                streamId
            )
            else viewModel.fetchTvChannelInfo(requireContext(), streamId)

            // An error switches to the restricted UI with the message and stops the player. A null
            // info with no error returns quietly, leaving the current UI as it is.
            if (streamInfoError != null) {
                isUnauthorized = true
                setFetchError(false, streamInfoError)
                return@launch
            } else if (streamInfo == null) {
                return@launch
            }

            // From here `::streamInfo.isInitialized` is true, which `onResume` and the
            // collapse-to-mini handler check.
            this@LivePlayerFragment.streamInfo = streamInfo
            // The previous fetch failed, so `setFetchError(true, …)` brings the content back and
            // hides the restricted UI.
            if (isUnauthorized) {
                setFetchError(true, null)
            }
            isUnauthorized = false
            if (streamType != "tv") {
                // A status pushed by an observer wins over the fetched `videoType`; "tv" is never
                // overwritten.
                streamType = streamStatus ?: streamInfo.videoType
            }
            PlayingQueue.run {
                updateCurrent(streamInfo.toContent())
                // A tapped related item plays in this player with its title and poster.
                onRelatedTapListener = {
                    streamId = it.id
                    streamTitle = it.title
                    theThumbnail = it.thumbnail
                    playStream(null)
                }
            }

            // The start state of the inner motion layout sizes the player 16:9, or 4:3 for
            // finished events; `applyTo` commits the change immediately.
            binding.livePlayerMotionLayout.getConstraintSet(R.id.start).let { cs ->
                cs.getConstraint(R.id.main_container).layout.dimensionRatio =
                    if (streamType != "finished") "16:9" else "4:3"
                cs.applyTo(binding.livePlayerMotionLayout)
            }

            progressListener = ProgressListener(this@LivePlayerFragment)
            // Wires the player view per type. Live/tv pin the time bar with `Long.MAX_VALUE` for
            // everything. Upcoming/finished stop and detach the player and use `Long.MIN_VALUE`.
            // On-demand starts the 1000 ms progress loop.
            streamType?.run {
                when (this) {
                    "live", "tv" -> {
                        _binding?.player?.apply {
                            setUseController(PreferenceHelper.getModeChange())
                            player = viewModel.player
                        }
                        progressListener?.onProgressUpdate(
                            Long.MAX_VALUE,
                            Long.MAX_VALUE,
                            Long.MAX_VALUE
                        )
                        // Removing before any post keeps at most one progress loop running across
                        // repeated `playStream` calls.
                        handler.removeCallbacks(updateRunnable)
                    }

                    "upcoming", "finished" -> {
                        _binding?.player?.apply {
                            setUseController(false)
                            player?.stop()
                            player = null
                        }
                        progressListener?.onProgressUpdate(
                            Long.MIN_VALUE,
                            Long.MIN_VALUE,
                            Long.MIN_VALUE
                        )
                        handler.removeCallbacks(updateRunnable)
                    }

                    "ondemand" -> {
                        _binding?.player?.apply {
                            setUseController(PreferenceHelper.getModeChange())
                            player = viewModel.player
                        }
                        handler.removeCallbacks(updateRunnable)
                        handler.postDelayed(
                            updateRunnable,
                            Math.max(
                                Math.max(0, updateDelay),
                                200L
                            )
                        )
                    }
                }
            }
            // Second pass, per type: player-view controls, images and info texts.
            streamType?.run {
                when (this) {
                    "finished" -> {
                        // Finished events have no viewers to count and no gestures or track
                        // selector, so those `initialize` arguments are null.
                        handler.removeCallbacks(watchingRunnable)
                        binding.player.initialize(
                            requireActivity(), this@LivePlayerFragment,
                            null, null, playerViewModel, null
                        )
                        ImageHelper.loadImage(streamInfo.thumbnail, exoImage, listOf(BlurTransformation(0)))
                        val thumb = streamInfo.thumbnail
                        ImageHelper.loadImage(thumb, binding.finishedUi.eventImage)
                        // The landscape finished layout is nullable in the binding, and the code
                        // asserts it is present.
                        ImageHelper.loadImage(thumb, binding.finishedUiLand!!.eventImage)
                        ImageHelper.loadImage(
                            streamInfo.channelAvatarUrl,
                            binding.finishedUiLand!!.tournamentImage
                        )
                        exoImage?.isVisible = true
                        cardUpcoming?.isVisible = false
                        // Only the layout for the current orientation is shown; the portrait one
                        // stays hidden while the mini player is showing.
                        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
                            binding.finishedUiLand!!.root.isVisible = true
                        else binding.finishedUi.root.isVisible = !isMiniPlayer

                        binding.finishedUiLand!!.apply {
                            eventTitle.text = streamInfo.title
                            tournamentName.text = streamInfo.channelName
                        }
                        binding.finishedUi.apply {
                            // End text combines a relative date with an "HH:mm" time, written into
                            // both the portrait and landscape layouts.
                            eventEndDate.text = getString(
                                R.string.ended_at,
                                Localization.reFormatRelativeDate(requireContext(), streamInfo.endTime),
                                Localization.getDateWithPattern(streamInfo.endTime, "HH:mm")
                            )
                            exploreEvents.setOnClickListener {
                                NavigationHelper.navigateChannel(
                                    0,
                                    requireContext(),
                                    streamInfo.channelYoutubeId
                                )
                            }
                        }
                        binding.finishedUiLand!!.apply {
                            eventEndDate.text = getString(
                                R.string.ended_at,
                                Localization.reFormatRelativeDate(requireContext(), streamInfo.endTime),
                                Localization.getDateWithPattern(streamInfo.endTime, "HH:mm")
                            )
                            exploreEvents.setOnClickListener {
                                NavigationHelper.navigateChannel(
                                    0,
                                    requireContext(),
                                    streamInfo.channelYoutubeId
                                )
                            }
                        }

                        binding.finishedUi.minimizeInFin.setOnClickListener {
                            mainMotionLayout.transitionToEnd()
                        }
                        binding.finishedUiLand!!.minimizeInFin.setOnClickListener {
                            mainMotionLayout.transitionToEnd()
                        }

                        binding.playerViewsInfo.text = getString(
                            R.string.video_description
                        )
                        playerBinding.playPauseBTN.isVisible = true
                    }

                    "upcoming" -> {
                        binding.player.initialize(requireActivity(), this@LivePlayerFragment,
                            null, null, playerViewModel, null)
                        ImageHelper.loadImage(streamInfo.thumbnail, exoImage)
                        exoImage?.isVisible = true
                        notifyButton?.isVisible = false
                        cardUpcoming?.isVisible = true

                        // The relative start text is set here once; `upcomingRunnable` refreshes
                        // it every 30 s afterwards.
                        upTime?.apply {
                            text = getString(
                                R.string.premiere_time,
                                Localization.formatRelativeDate(
                                    requireContext(),
                                    Localization.dateStringToLong(streamInfo.startTime)
                                    ).lowercase()
                            )
                        }
                        upDateTime?.apply {
                            // A "MMMM d" date is lowercased and then its first letter uppercased,
                            // so "march 5" and "MARCH 5" both become "March 5".
                            text = getString(
                                R.string.premiere_date,
                                Localization.getDateWithPattern(
                                    streamInfo.startTime,
                                    "MMMM d"
                                ).lowercase().replaceFirstChar { it.uppercase() },
                                Localization.getDateWithPattern(
                                    streamInfo.startTime,
                                    "HH:mm"
                                )
                            )
                        }
                        binding.playerViewsInfo.text = streamInfo.description
                        playerBinding.playPauseBTN.isVisible = true

                        // Old observers are removed first, so repeated `playStream` calls do not
                        // stack them. A status equal to the current type is ignored; a new one
                        // switches the type and re-runs `playStream` with it.
                        viewModel.streamStatus.removeObservers(viewLifecycleOwner)
                        viewModel.streamStatus.observe(viewLifecycleOwner) {
                            if (it == streamType) return@observe
                            streamType = it
                            playStream(streamType)
                        }
                    }

                    "tv", "live" -> {
                        // Removed, then posted, so exactly one watch-count poll is scheduled, with
                        // its first run after 60 000 ms.
                        handler.removeCallbacks(watchingRunnable)
                        handler.postDelayed(watchingRunnable, 60_000)

                        binding.player.initialize(
                            requireActivity(), this@LivePlayerFragment,
                            binding.playerGestureControlsView.binding,
                            viewModel.trackSelector, playerViewModel, null
                        )

                        exoImage?.isVisible = false
                        cardUpcoming?.isVisible = false
                        binding.playerViewsInfo.text = Localization.localizeWatchCount(
                            requireContext(),
                            streamInfo.viewsCount
                        )

                        // Live shows the watch count joined with the stream's age; tv shows the
                        // count alone.
                        viewModel.viewCount.observe(viewLifecycleOwner) {
                            if (streamType != "tv") binding.playerViewsInfo.text =
                                Localization.concatenateInfos(
                                    Localization.localizeWatchCount(requireContext(), it),
                                    Localization.getAgeDateFromString(streamInfo.startTime)
                                )
                            else binding.playerViewsInfo.text = Localization.localizeWatchCount(requireContext(), it)
                        }
                        viewModel.streamingStatus.removeObservers(viewLifecycleOwner)
                        // Same pattern as the upcoming branch, using `streamingStatus`: a changed
                        // value replays the page as the new type.
                        viewModel.streamingStatus.observe(viewLifecycleOwner) {
                            if (it == streamType) return@observe
                            streamType = it
                            playStream(streamType)
                        }
                        initYTimeBar()
                    }

                    "ondemand" -> {
                        // Only on-demand passes the fast-seek overlay, enabling double-tap seek
                        // feedback.
                        binding.player.initialize(
                            requireActivity(), this@LivePlayerFragment,
                            binding.playerGestureControlsView.binding,
                            viewModel.trackSelector, playerViewModel,
                            binding.fastSeekOverlay
                        )

                        exoImage?.isVisible = false
                        cardUpcoming?.isVisible = false
                        binding.playerViewsInfo.text = Localization.concatenateInfos(
                            Localization.shortViewCount(requireContext(), streamInfo.viewsCount),
                            Localization.getAgeDateFromString(streamInfo.startTime)
                        )
                        initYTimeBar()

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                            // On API 28+, a display cutout on the left moves the title's end
                            // margin to 64 dp, and one on the right does the same for the related
                            // panel. The insets are returned unconsumed.
                            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                                insets.displayCutout?.let {
                                    if (it.safeInsetLeft > 0) playerBinding.exoTitleLinear.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                        setMarginStart(0); setMarginEnd(dpToPx(64F))
                                    }
                                    if (it.safeInsetRight > 0) playerBinding.fullscreenRelated.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                                        setMarginStart(0); setMarginEnd(dpToPx(64F))
                                    }
                                }
                                insets
                            }
                        }
                        _binding?.youtubeTimeBarPreview?.listener = object : TimeBarPreview.OnPreviewListener {
                            override val player get() = viewModel.player
                            override val previewLoader: PreviewLoader? get() = null
                            override val isBuffering get() = viewModel.player.playbackState == Player.STATE_BUFFERING
                            // Preview seek range is 0 to the duration as an Int.
                            override val seekRange get() = IntRange(0, viewModel.player.duration.toInt())
                            // No preview loader is used; preview images come from a URL built from
                            // the related video id and the timestamp, with the thumbnail as the
                            // last argument.
                            override fun getPreviewUrl(timestamp: Long): String? {
                                return ImageHelper.getSQImageURL(
                                    streamInfo.relatedVideoId,
                                    Localization.provideSTimestampString(timestamp),
                                    streamInfo.thumbnail
                                )
                            }
                        }
                    }
                }
            }

            // Ambient colours apply only in dark theme. Upcoming events take theirs from the
            // thumbnail once; playable types also start the 10 s / 50 s sampling loop. A null
            // thumbnail is passed as "".
            streamInfo.thumbnail.let { ambianceSource ->
                if (isDarkTheme) {
                    when (streamType) {
                        "upcoming" -> {
                            viewLifecycleOwner.run {
                                lifecycleScope.launch {
                                    applyUpcomingAmbient(ambianceSource ?: "")
                                }
                            }
                        }

                        "tv", "live", "ondemand" -> {
                            viewLifecycleOwner.run {
                                lifecycleScope.launch {
                                    applyStreamAmbient(ambianceSource ?: "")
                                }
                            }
                            resetAmbient(true)
                        }

                    }

                }
            }

            binding.player.setErrorMessageProvider(zzbw(requireContext()))
            binding.playerTitleLayout.setOnClickListener {
                descViewModel.setDescSheetExpand(null, false)
            }
            // The PiP button needs API 26+, the device's PiP feature and a playable type.
            playerBinding.pipMode.isVisible =
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().packageManager
                    .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                        listOf(
                            "live",
                            "tv",
                            "ondemand"
                        ).contains(streamType)
            playerBinding.exoTitle.text = streamInfo.title
            playerBinding.exoChannel.text = streamInfo.channelName
            playerBinding.skipNext.setOnClickListener {
                playNextVideo()
            }
            // Starts the self-reposting 200 ms button sync; it runs until `onDestroy` clears the
            // handler.
            syncQueueButtons()
            ImageHelper.loadImage(streamInfo.channelAvatarUrl, binding.playerChannelImage)
            val subscribed = streamInfo.isSubscribed == true
            var subscriberCount = streamInfo.channelSubscribersCount

            // A subscribed user with a reported count of 0 sees 1, since their own subscription
            // must be counted.
            if (subscribed && subscriberCount != null && subscriberCount == 0L) {
                subscriberCount = 1L
            }
            binding.player.eventType = streamType
            binding.playerTitle.text = streamInfo.title
            binding.playerViewsMore.text =
                getString(R.string.info_more)
            binding.playerChannelName.text = streamInfo.channelName
            binding.playerChannelSubCount.text =
                formatShort(
                    requireContext(),
                    subscriberCount
                )
            binding.titleText.text = streamInfo.title

            binding.channelText.text = streamInfo.channelName
            _binding?.shimmerInfo?.stopShimmer()
            _binding?.shimmerInfo?.visibility = View.GONE
            // Tv channels have no channel row.
            _binding?.playerChannel?.visibility =
                if (streamType != "tv") View.VISIBLE else View.GONE
            binding.playerChannel.setOnClickListener {
                NavigationHelper.navigateChannel(
                    0,
                    requireContext(),
                    streamInfo.channelYoutubeId
                )
            }

            binding.playerSubscribe.setupSubscription(
                requireActivity(),
                streamInfo.channelYoutubeId,
                binding.playerChannelSubCount,
                subscriberCount,
                streamInfo.isSubscribed
            ) {}
            playerBinding.relatedLayout.setOnClickListener {
                playerBinding.fullscreenRelated.isVisible = !playerBinding.fullscreenRelated.isVisible
            }

            // Third pass: media and notification setup for playable types, timers for the others.
            streamType?.run {
                when (this) {
                    "tv", "live", "ondemand" -> {
                        with(viewModel.trackSelector) {
                            setParameters(
                                buildUponParameters()
                                    .setPreferredAudioLanguage(Localization.getPreferredLanguage())
                            )
                            // "default_quality" (default "480p") becomes a height with "p"
                            // removed: "720p" gives 720. A value that does not parse gives
                            // `Int.MAX_VALUE`.
                            with(
                                PreferenceHelper.getString(
                                    "default_quality",
                                    "480p"
                                )
                                    .replace("p", "").toIntOrNull()
                                    ?: Int.MAX_VALUE
                            ) {
                                // Equal max and min heights with unbounded width make the selector
                                // target exactly that height; `Int.MAX_VALUE` leaves the height
                                // unbounded.
                                parameters.buildUpon()
                                    .setMaxVideoSize(Integer.MAX_VALUE, this)
                                    .setMinVideoSize(Integer.MIN_VALUE, this)
                                    .build()
                                    .let { setParameters(it) }
                            }
                        }
                        val streamUri = streamInfo.hls
                        Timber.tag(this@LivePlayerFragment.TAG()).i("Stream uri: $streamUri")
                        viewModel.player.apply {
                            // The M3U8 MIME type is set explicitly, so the player treats the URI
                            // as HLS whatever its extension.
                            setMediaItem(
                                MediaItem.Builder()
                                    .setMediaId("")
                                    .setUri(streamUri)
                                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                                    .build()
                            )
                            prepare()
                        }

                        // When the mode-change flag is set, the stream loads paused and the flag
                        // is cleared, so the next load plays at once.
                        if (PreferenceHelper.getModeChange()) {
                            viewModel.player.pause()
                            PreferenceHelper.putBoolean("mode_change", false)
                        } else {
                            viewModel.player.play()
                        }

                        // The notification is created once per view model and afterwards only
                        // updated with the new title, channel and thumbnail.
                        if (viewModel.nowPlayingNotification == null) viewModel.nowPlayingNotification =
                            NowPlayingNotification(requireContext(), viewModel.player)

                        viewModel.nowPlayingNotification?.apply {
                            PlayerNotification(
                                streamInfo.title,
                                streamInfo.channelName,
                                streamInfo.thumbnail,
                                streamType = "stream"
                            ).let { notification -> streamId?.run { updatePlayerNotification(notification) } }
                        }

                    }

                    "upcoming" -> {
                        // Premieres cancel any playing notification and begin polling every 30 s
                        // for the start.
                        startTime = Localization.dateStringToLong(streamInfo.startTime)

                        runCatching {
                            viewModel.nowPlayingNotification?.cancelNotification()
                        }
                        handler.removeCallbacks(upcomingRunnable)
                        handler.postDelayed(upcomingRunnable, 30_000)
                    }

                    "finished" -> {
                        runCatching {
                            viewModel.nowPlayingNotification?.cancelNotification()
                        }
                        // Finished events also stop the premiere polling.
                        handler.removeCallbacks(upcomingRunnable)
                    }
                }
            }

            if (isMiniPlayer) _binding?.player?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM
            // The controller is enabled except for finished events, and is left untouched while
            // collapsed (progress 1) or in PiP.
            if (_binding?.livePlayerMotionLayout?.progress != 1.00F &&
                !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().isInPictureInPictureMode)
            ) _binding?.player?.setUseController(
                streamType != "finished"
            )

            // Fetch done; from now on an ENDED state may pin the controller.
            isFetchingNext = false
        }
    }

    fun showErrorSnack() {
        _binding?.player?.let {
            Snackbar.make(it.rootView, R.string.error_buffering, Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.retry)) {
                    // Retry refetches, caps video to SD, drops manual track overrides, then
                    // prepares and plays, trading quality for a better chance of buffering.
                    playStream(null)
                    viewModel.trackSelector.setParameters(
                        viewModel.trackSelector.parameters.buildUpon()
                            .setMaxVideoSizeSd()
                            .clearOverrides()
                            .build()
                    )
                    viewModel.player.apply {
                        prepare()
                        play()
                    }
                }.show()
        }
        // The retry button stays visible, so a retry remains possible after the snackbar
        // disappears.
        errorRetry?.isVisible = true
    }

    fun setFullscreen() {
        _binding?.player?.hideController()
        if (activity == null) return
        // Fullscreen video has a dark background, so status bar icons are forced light (not "light
        // appearance").
        windowInsetsControllerCompat.isAppearanceLightStatusBars = false
        playerViewModel.isFullscreen.value = true
        // Without auto-fullscreen, orientation is forced to sensor landscape. With it, orientation
        // already follows rotation, so only the minimize button is dimmed.
        if (!PlayerHelper.autoFullscreenEnabled) {
            mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            playerBinding.minimizeButton.imageAlpha = 150
        }
        descViewModel.setDescSheetExpand(null, false)
        playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_exit_grad)
        playerBinding.exoTitleLinear.isVisible = true
        playerBinding.progressBar.isVisible = true
        playerBinding.fullscreenRelated
            .isVisible = PlayingQueue.relQueue.size > 2

        // The player view is moved into the fullscreen dialog before its margins are recomputed
        // for fullscreen mode.
        openOrCloseFullscreenDialog(true)
        binding.player.updateMarginsByFullscreenMode()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun unsetFullscreen() {
        _binding?.player?.hideController()
        if (activity == null) return

        // Dark status bar icons come back only outside night mode.
        windowInsetsControllerCompat.isAppearanceLightStatusBars =
            !((requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        playerViewModel.isFullscreen.value = false
        playerViewModel.setFullSheetExpand(null)
        // Back in portrait, the swipe debounce is re-armed, so `exitFullscreen` can act again.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            isSwipeDown = false
        }

        if (!PlayerHelper.autoFullscreenEnabled) {
            mainActivity.requestedOrientation = mainActivity.screenOrientationPref
        } else {
            playerBinding.minimizeButton.imageAlpha = 255
        }

        playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_grad)
        playerBinding.exoTitleLinear.isInvisible = true
        playerBinding.progressBar.isVisible = false

        playerBinding.fullscreenRelated.isVisible = false
        openOrCloseFullscreenDialog(false)
        binding.player.updateMarginsByFullscreenMode()
    }

    fun closeFullscreen(
        internalCall: Boolean
    ) {
        // Only resets state and the status bar; the player view stays where it is. External calls
        // also disable the controller and reset the button and title, which `playNextVideo`'s
        // internal call leaves alone.
        windowInsetsControllerCompat.apply {
            isAppearanceLightStatusBars =
                !((requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES)
        }
        playerViewModel.isFullscreen.value = false
        if (!internalCall) {
            disableController()
            playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_grad)
            playerBinding.exoTitleLinear.isInvisible = true
        }
    }

    val windowInsetsControllerCompat: WindowInsetsControllerCompat
        get() {
            // A new controller is built on each access, always bound to the activity window.
            return WindowInsetsControllerCompat(
                mainActivity.window,
                mainActivity.window.decorView
            )
        }

    /**
     * Asserted non-null; valid only while the view exists.
     */
    val playerBinding: ExoNewPlayerControlViewBinding get() = binding.player.binding!!

    /**
     * Cast on each access; it throws when the fragment has no activity or a different one.
     */
    val mainActivity get() = activity as MainActivity

    /**
     * Created on first use and reused. Back hides a fully visible controller first; a second press
     * leaves fullscreen.
     */
    val newFullscreenDialog: Dialog by lazy {
        object : Dialog(requireContext(), android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
            @Suppress("DEPRECATION")
            override fun onBackPressed() {
                if (binding.player.isControllerFullyVisible) {
                    binding.player.hideController()
                } else unsetFullscreen()
            }
        }
    }

    fun openOrCloseFullscreenDialog(open: Boolean) {
        // Moves the player view between the inner motion layout and the fullscreen dialog, since a
        // view can have only one parent.
        val parentViewGroup = binding.player.parent as ViewGroup
        parentViewGroup.removeView(binding.player)
        val timeBar = binding.youtubeTimeBar
        val preview = binding.previewFrame

        // The time bar and its preview leave the page together and do not go into the dialog, so
        // fullscreen uses the controller's own progress bar.
        if (timeBar.isAttachedToWindow) {
            (timeBar.parent as ViewGroup).removeView(timeBar)
            (preview.parent as ViewGroup).removeView(preview)
        }

        if (open) {
            newFullscreenDialog.addContentView(
                binding.player,
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            )
            newFullscreenDialog.show()
            // The player is told which window it now lives in (the dialog's, or null back on the
            // page).
            binding.player.setCurrentWindow(newFullscreenDialog.window)

        } else {
            // The re-added views go to the end of the motion layout's children, and its constraint
            // sets place them by id.
            binding.livePlayerMotionLayout.addView(binding.player)

            // The check runs after the earlier removal, so when closing, the time bar and preview
            // are always put back.
            if (!timeBar.isAttachedToWindow) {
                binding.livePlayerMotionLayout.addView(timeBar)
                binding.livePlayerMotionLayout.addView(preview)
            }
            binding.player.setCurrentWindow(null)
            newFullscreenDialog.dismiss()

        }

        // Window setup for the dialog: edge-to-edge, drawing into short-edge cutouts on API 28+,
        // no layout limits, and system bars hidden while open. Closing restores the defaults.
        val window = newFullscreenDialog.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                if (open) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (open) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        window.toggleSystemBars(WindowInsetsCompat.Type.systemBars(), !open)
    }

    fun playNextVideo(
        youtubeId: String? = null,
        source: String? = null,
        title: String? = null,
        viewsCount: Long? = null,
        thumbnail: String? = null
    ) {
        // Internal close: clears the fullscreen flag without disabling the controller.
        closeFullscreen(true)
        shutterImage?.setImageDrawable(null)
        // Each missing argument is read from a separate `PlayingQueue.getNext()` call. A null id
        // from both the argument and the queue makes this method do nothing.
        val yId = if (youtubeId == null) PlayingQueue.getNext()?.youtubeId else youtubeId
        val src = if (source == null) PlayingQueue.getNext()?.source else source
        val vTitle = if (title == null) PlayingQueue.getNext()?.title else title
        val vWatch = if (viewsCount == null) PlayingQueue.getNext()?.viewsCount else viewsCount
        val thumb = if (thumbnail == null) PlayingQueue.getNext()?.thumbnail else thumbnail
        if (yId != null) {
            _binding?.player?.hideController()
            resetStatusBar(null)
            setPlayerBackground(null)
            theThumbnail = thumb
            // With an undefined orientation this player is removed before navigating; otherwise
            // navigation happens with the fragment still in place.
            if (resources.configuration.orientation == Configuration.ORIENTATION_UNDEFINED) {
                killPlayerFragment()
                NavigationHelper.navigateVideo(
                    requireContext(),
                    id = yId,
                    sourceList = src,
                    videoTitle = vTitle,
                    viewCount = vWatch, thumbnail = thumb,
                )
            } else {
                NavigationHelper.navigateVideo(
                    requireContext(),
                    id = yId,
                    sourceList = src,
                    videoTitle = vTitle,
                    viewCount = vWatch, thumbnail = thumb,
                )
            }
        }
    }

    fun syncQueueButtons() {
        // Skip buttons are full white and clickable when a neighbour exists, 30 % white and not
        // clickable otherwise. Previous is available when the current index is above 0.
        val hasNext = PlayingQueue.hasNext()
        val next = playerBinding.skipNext
        next.isInvisible = isPlayerLocked
        next.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (hasNext) R.color.yt_white1
                else R.color.yt_white1_opacity30
            )
        )
        next.isClickable = hasNext

        val hasPrev = PlayingQueue.currentIndex() > 0
        val prev = playerBinding.skipPrev
        prev.isInvisible = isPlayerLocked
        prev.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (hasPrev) R.color.yt_white1
                else R.color.yt_white1_opacity30
            )
        )
        prev.isClickable = hasPrev

        // Reposts itself every 200 ms; only `onDestroy`'s handler clear stops it.
        handler.postDelayed(::syncQueueButtons, 200)
    }

    fun setPlayerBackground(integer: Int?) {
        // A colour is applied at alpha 75/255; null restores plain black.
        integer?.run {
            _binding?.player?.setBackgroundColor(
                ColorUtils.setAlphaComponent(
                    this,
                    75
                )
            )
        } ?: run { _binding?.player?.setBackgroundColor(Color.BLACK) }
    }

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Entering PiP disables the controller, stops ambient sampling and moves the player into
        // the fullscreen dialog, so the video fills the PiP window.
        if (isInPictureInPictureMode) {
            disableController()
            resetAmbient(false)
            openOrCloseFullscreenDialog(true)
        } else {
            binding.player.apply {
                setUseController(true)
            }
            resetAmbient(true)
            // A fragment that is only CREATED after leaving PiP is stopped, so playback is paused,
            // the notification cancelled and `closedVideo` set for `onResume`.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                viewModel.player.pause()
                resetAmbient(false)
                viewModel.nowPlayingNotification?.cancelNotification()
                closedVideo = true

            }
            // The player returns to the page only if fullscreen was not on before.
            if (playerViewModel.isFullscreen.value != true)
                openOrCloseFullscreenDialog(false)
        }
    }

    @Suppress("DEPRECATION")
    val playerActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing or non-`PlayerEvent` extra returns without action. Seeking applies only to
            // on-demand, while play/pause toggles every type.
            intent.extras?.getSerializable(PlayerEvent.ACTION_KEY).run {
                val event = this as PlayerEvent? ?: return
                Timber.tag(TAG()).i("Eve: ${event.name}")
                when (event) {
                    PlayerEvent.Fast_Rewind -> {
                        if (streamType == "ondemand") {
                            viewModel.player.seekBy(-PlayerHelper.seekIncrement)
                        }
                    }

                    PlayerEvent.Fast_Forward -> {
                        if (streamType == "ondemand") {

                            viewModel.player.seekBy(PlayerHelper.seekIncrement)
                        }
                    }

                    PlayerEvent.Play_Pause -> viewModel.player.togglePlayPauseState()
                }
            }
        }
    }

    fun killPlayerFragment() {
        // The shared flags are cleared first so the activity stops treating the player as visible.
        // The motion layout is forced to progress 1 at once, and the fragment is removed in a
        // fragment transaction.
        playerViewModel.isFullscreen.value = false
        playerViewModel.isPlayerVisible.value = false
        _binding?.livePlayerMotionLayout?.run {
            transitionToEnd()
            progress = 1F
        }
        activity?.run {
            supportFragmentManager.commit {
                remove(this@LivePlayerFragment)
            }
        }
    }

    val pipParams: PictureInPictureParamsCompat
        get() {
            // The last argument flags live content, which has no seek actions. Aspect ratio is set
            // only while playing, when a video size is available.
            return PictureInPictureParamsCompat.Builder().apply {
                setActions(
                    PlayerHelper.getPiPModeActions(
                        requireActivity(),
                        viewModel.player.isPlaying,
                        streamType != "ondemand"
                    )
                )
                if (viewModel.player.isPlaying) {
                    setAspectRatio(viewModel.player.videoSize)
                }
            }.build()
        }

    fun initYTimeBar() {
        // The minimal and default views depend on theme, and the default also on whether the
        // stream is live/tv.
        _binding?.youtubeTimeBar?.run {
            timeBarPreview = binding.youtubeTimeBarPreview
            setMinimalView(isDarkTheme)
            setDefaultView(isDarkTheme, streamType == "live" || streamType == "tv")
        }
        _binding?.youtubeTimeBar?.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                // Scrubbing is ignored in the mini player; otherwise the controller stays up while
                // dragging.
                if (isMiniPlayer) return
                binding.player.showController()

            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                if (isMiniPlayer) return
                val totalBuilder = StringBuilder()
                val totalFormatter = Formatter(totalBuilder, Locale.getDefault())
                // Shows the dragged time, not the playing one: 75 000 ms is written as "1:15".
                playerBinding.exoPosition
                    .text = Util.getStringForTime(totalBuilder, totalFormatter, position)
                binding.player.cancelHideControllerTask()

            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                if (isMiniPlayer) return
                // The seek is only made on release, then the controller's auto-hide timer starts
                // again.
                viewModel.player.seekTo(position)
                timeBar.setPosition(position)
                binding.player.enqueueHideControllerTask()
            }
        })
        // Each controller show or hide recomputes the played-colour highlight, with the same rule
        // as `onIsPlayingChanged`.
        binding.player.setControllerVisibilityListener(PlayerView.ControllerVisibilityListener { _ ->
            if (isDarkTheme) {
                if (!binding.player.isControllerFullyVisible && !isMiniPlayer) binding.youtubeTimeBar
                    .setPlayedColor(
                        false,
                        true
                    )
                else binding.youtubeTimeBar.setPlayedColor(false, false)
            }
        })
    }

    fun setFetchError(success: Boolean, message: String?) {
        // `success` shows the content and hides the restricted UI. A failure shows `message`
        // instead, disables the controller and stops the player.
        _binding?.linLayout?.isVisible = success
        if (!success) _binding?.restrictedMessage?.text = message

        _binding?.restrictedUi?.isVisible = !success
        if (!success) {
            disableController()
            viewModel.player.stop()
        }
    }

    fun setRestriction(isRestricted: Boolean) {
        errorIcon?.isInvisible = !isRestricted
        // The message is hidden when restricted, or after more than two retries.
        _binding?.restrictedMessage?.isInvisible = isRestricted || retryCount > 2
        _binding?.minimizeInError?.isInvisible = isRestricted
        _binding?.linLayout?.isVisible = false
    }

    fun setUpFinished(error: Boolean) {
        _binding?.finishedUi?.root?.isInvisible = error
    }

    fun setUpComing(error: Boolean) {
        cardUpcoming?.isInvisible = error
    }

    override fun onScreenLocked() {
        // The icon plays its closing animation, the controller hides after 500 ms, and after 800
        // ms the label and icon switch to "tap" and closed.
        playerBinding.tapToLock.apply {
            text = getString(R.string.locked_screen)
            setIconResource(R.drawable.ic_lock_closing)
            lockAnimation = icon as? AnimationDrawable
            isVisible = true
        }
        lockAnimation?.start()
        handler.postDelayed({ binding.player.hideController() }, 500)
        handler.postDelayed(
            {
                playerBinding.tapToLock.text = getString(R.string.lock_tap)
                playerBinding.tapToLock.setIconResource(R.drawable.ic_lock_closed)
            },
            800
        )
        // Called with the old flag: locking passes false (hide controls) and unlocking passes true
        // (restore them).
        lockPlayer(isPlayerLocked)
        isPlayerLocked = !isPlayerLocked
    }

    override fun onQualityClicked() {
        val supports = Utils.supportsHighResolutionVideo(requireContext())
        val support1080p = supports["1080p"] ?: false
        val support2k = supports["2K"] ?: false
        val support4k = supports["4K"] ?: false
        // Builds the quality menu from the heights of all video tracks. A height above 1080 is
        // listed only if the device supports that band or its model is one of
        // `Utils.outlierDevices`.
        val videoResolutions = viewModel.player.currentTracks.groups.asSequence()
            .flatMap { group ->
                if (group.type == C.TRACK_TYPE_VIDEO) {
                    (0 until group.length).asSequence().map { group.getTrackFormat(it).height }
                } else {
                    emptySequence()
                }
            }
            .filter { res ->
                when (res) {
                    in 2161..3639 -> support4k || Utils.outlierDevices.map { Build.MODEL.contains(it) }.contains(true)
                    in 1441..2160 -> support2k || Utils.outlierDevices.map { Build.MODEL.contains(it) }.contains(true)
                    in 1081..1440 -> support1080p || Utils.outlierDevices.map { Build.MODEL.contains(it) }.contains(true)
                    else -> true
                }
            }
            .mapTo(TreeSet(compareByDescending<VideoResolution> { it.resolution })) {
                VideoResolution("${it}p", it)
            }
        // Auto uses `Int.MAX_VALUE`, so it sorts to the top of the descending set.
        videoResolutions.add(
            VideoResolution(
                getString(R.string.auto_quality),
                Int.MAX_VALUE
            )
        )
        Timber.tag(TAG()).i("Res: $videoResolutions")

        val videoResolutionsList = videoResolutions.toList()
        val vQuality = viewModel.trackSelector.parameters
            .maxVideoHeight
        val items = videoResolutionsList.map { videoResolution ->
            BottomSheetItem(
                title = if (videoResolution.resolution == Int.MAX_VALUE && vQuality == Int.MAX_VALUE)
                    getString(R.string.auto_prefix, viewModel.player.videoSize.height.toString() + "p")
                else videoResolution.name,
                onClick = {
                    viewModel.trackSelector.setParameters(
                        if (videoResolution.resolution == Int.MAX_VALUE) {
                            // Auto removes the height bounds and codec preference. A fixed entry
                            // pins min and max height to that value and prefers H.264.
                            viewModel.trackSelector.buildUponParameters()
                                .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
                                .setPreferredVideoMimeType(null)
                                .setMinVideoSize(Int.MIN_VALUE, Int.MIN_VALUE)
                        } else {
                            viewModel.trackSelector.buildUponParameters()
                                .setMaxVideoSize(Int.MAX_VALUE, videoResolution.resolution)
                                .setMinVideoSize(Int.MIN_VALUE, videoResolution.resolution)
                                .setPreferredVideoMimeType(MimeTypes.VIDEO_H264)

                        }
                    )
                }
            )
        }.toMutableList()
        val sheet = BaseBottomSheet()
        sheet.setItems(items) { positionIndex ->
            items[positionIndex].onClick()
        }
        sheet.show(childFragmentManager)
    }

    override fun onAudioTrackClicked() {
        val context = requireContext()
        // Gets (language, role flags) pairs for the current audio tracks. No tracks gives one
        // "unknown" item.
        val audioTracks = PlayerHelper.getAudioLanguagesAndRoleFlagsFromTrackGroups(
            viewModel.player.currentTracks.groups,
            false
        )
        val names = audioTracks.map {
            PlayerHelper.getAudioTrackNameFromFormat(context, it)
        }
        val sheet = BaseBottomSheet()
        if (audioTracks.isEmpty()) {
            sheet.setSimpleItems(listOf(getString(R.string.unknown_or_no_audio)))
        } else {
            // A single track with no language and no role flags has nothing to choose between, so
            // one "default" item is shown and the method returns.
            if (audioTracks.size == 1 && audioTracks[0].first == null &&
                !PlayerHelper.haveAudioTrackRoleFlagSet(audioTracks[0].second)
            ) {
                sheet.setSimpleItems(listOf(getString(R.string.default_or_unknown_audio_track)))
                sheet.show(childFragmentManager)
                return
            }
            val items = names.mapIndexed { position, name ->
                BottomSheetItem(
                    title = name,
                    onClick = {
                        with(viewModel.trackSelector) {
                            // Choosing an entry sets the preferred audio language to that track's
                            // language.
                            setParameters(
                                buildUponParameters().setPreferredAudioLanguage(
                                    audioTracks[position].first
                                )
                            )
                        }
                    }
                )
            }.toMutableList()

            sheet.setItems(items) { positionIndex ->
                items[positionIndex].onClick()
            }
        }
        sheet.show(childFragmentManager)
    }

    override fun onCaptionsClicked() {

    }

    override fun onPlayPause() {
        // Ignored while access is denied. The icon is chosen before the toggle.
        if (!isUnauthorized) {
            _binding?.apply {
                playPauseIcon.setImageResource(
                    PlayerHelper.getPlayPauseAdIcon(viewModel.player)
                )
                viewModel.player.togglePlayPauseState()
                // The centre indicator animates only when the controller is not fully visible.
                if (!player.isControllerFullyVisible) animateIndicator(adPlayPause)
            }
        }
    }

    fun lockPlayer(isEnabled: Boolean) {
        // `isEnabled` true restores the controls; the centre and skip buttons also need playback
        // to be ready, and the title needs fullscreen.
        val isPlaybackActive = isEnabled && isPlaybackReady
        val isFullScreenActive = isEnabled && playerViewModel.isFullscreen.value == true

        playerBinding.exoTopBarRight.isVisible = isEnabled
        playerBinding.bottomBar.isVisible = isEnabled
        playerBinding.minimizeButton.isVisible = isEnabled
        playerBinding.exoCenterControls.isInvisible = !isPlaybackActive
        playerBinding.exoTitleLinear.isInvisible = !isFullScreenActive
        playerBinding.playPauseBTN.isInvisible = !isPlaybackActive
        playerBinding.skipNext.isInvisible = !isPlaybackActive
        playerBinding.skipPrev.isInvisible = !isPlaybackActive
        // Enabled controls sit on a 60 % black scrim; locked ones have no background.
        playerBinding.exoControlsBackground.setBackgroundColor(
            if (isEnabled) {
                ContextCompat.getColor(requireContext(), R.color.yt_black_pure_opacity60)
            } else {
                Color.TRANSPARENT
            }
        )

        // Locking also turns off gesture controls and the time-bar scrubber, so the screen cannot
        // change playback.
        _binding?.player?.playerGestureController?.isEnabled = isEnabled

        binding.youtubeTimeBar.apply {
            disableScrubber = !isEnabled
            showScrubber = isEnabled
            invalidate()
        }

    }

    /**
     * Pushes the player's progress to the time bar. It throws NullPointerException once _binding
     * is null.
     */
    class ProgressListener(private val fragment: LivePlayerFragment) {
        fun onProgressUpdate(position: Long, bufferedPosition: Long, duration: Long) {
            fragment._binding!!.run {
                // Sets the duration before the buffer and position, so the time bar judges the
                // other two against the new length.
                youtubeTimeBar.setDuration(duration)
                youtubeTimeBar.setBufferedPosition(bufferedPosition)
                youtubeTimeBar.setPosition(position)
            }
        }
    }
}
