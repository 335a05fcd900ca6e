/*
 * Plays one sports event at a time: the arguments give an event id, the view model fetches its
 * info, and playEvent branches on the event's status to stream HLS, show an upcoming countdown or
 * show a finished end card. The shared player lives in the view model, while the global EventQueue
 * holds the current and related events that autoplay and taps draw from. Repeating work
 * (watch-count polling, upcoming polling, ambient colour sampling, time-bar progress, a buffering
 * timeout) is posted to one main-looper handler and cancelled whenever the event or its status
 * changes. Fullscreen and picture-in-picture move the player view into a dialog and back again.
 * onViewCreated clears the queue, adds the player listener and then loads the event; onDestroy
 * removes the listener, clears every handler callback and unregisters the broadcast receiver.
 */
package tm.jan.beletvideo.ui.fragments

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Rect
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
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.ExoPlaybackException
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import com.google.android.gms.internal.pal.zzbw
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import java.util.Formatter
import java.util.Locale
import kotlin.math.abs
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.joda.time.LocalDateTime
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.api.model.EventInfo
import tm.jan.beletvideo.compat.PictureInPictureCompat
import tm.jan.beletvideo.compat.PictureInPictureParamsCompat
import tm.jan.beletvideo.databinding.ExoNewPlayerControlViewBinding
import tm.jan.beletvideo.databinding.FragmentPlayerNewBinding
import tm.jan.beletvideo.enums.PlayerEvent
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.animateDown
import tm.jan.beletvideo.extensions.animateIndicator
import tm.jan.beletvideo.extensions.formatShort
import tm.jan.beletvideo.extensions.getBoundingBox
import tm.jan.beletvideo.extensions.getSerializable
import tm.jan.beletvideo.extensions.seekBy
import tm.jan.beletvideo.extensions.setSportSubscription
import tm.jan.beletvideo.extensions.setupEventNotification
import tm.jan.beletvideo.extensions.togglePlayPauseState
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.OutlierDeviceCheck
import tm.jan.beletvideo.ui.activities.PlayerStateListener
import tm.jan.beletvideo.ui.activities.newPlayerPauseInvalidAction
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
import tm.jan.beletvideo.ui.views.YouTubeTimeBarPreview
import tm.jan.beletvideo.util.BlurTransformation
import tm.jan.beletvideo.util.EventQueue
import tm.jan.beletvideo.util.NowPlayingNotification
import tm.jan.beletvideo.util.Utils

/**
 * The player of sports events: live, on-demand, upcoming (with a notify button) and finished
 * events of a tournament, with the related events as its queue.
 */
@AndroidEntryPoint
class NewPlayerFragment : Hilt_NewPlayerFragment(), OnlinePlayerOptions {
    /**
     * Set in onCreateView and set back to null only in onDestroy. Player callbacks, coroutines and
     * posted runnables can run after teardown, so they read this nullable field and bail out when
     * it is null.
     */
    var _binding: FragmentPlayerNewBinding? = null
    /**
     * Throws through !! when the view is gone, so use it only on paths that run while the view
     * exists; asynchronous code should read _binding instead.
     */
    val binding: FragmentPlayerNewBinding get() = _binding!!

    /**
     * Scoped to this fragment and built by [NewPlayerViewModel.Factory].
     */
    val viewModel: NewPlayerViewModel by run {
        // The store owner is resolved lazily, once, and the same Lazy feeds both the store
        // producer and the creation-extras producer, so both read the same owner.
        val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(
            NewPlayerOwnerProvider(
                NewPlayerOwnerProducer(this)
            )
        )
        // Being a Lazy, this defers creating the view model until viewModel is first read, and
        // uses NewPlayerViewModel.Factory to build it.
        ViewModelLazy(
            NewPlayerViewModel::class,
            NewPlayerViewModelStoreProducer(ownerLazy),
            { NewPlayerViewModel.Factory },
            NewPlayerCreationExtrasProducer(ownerLazy)
        )
    }
    /**
     * Activity-scoped, so its isFullscreen, isPlayerVisible and isMiniPlayerVisible values are
     * shared with the activity and other fragments.
     */
    val playerViewModel: PlayerViewModel by activityViewModels()
    val descViewModel: DescriptionViewModel by activityViewModels()

    /**
     * The id of the event now loaded. onCreate sets it to "" when the argument is missing, and
     * playNextEvent replaces it before playEvent reloads.
     */
    var eventId: String? = null
    /**
     * Compared against "live", "ondemand", "upcoming", "canceled" and "finished" throughout. It
     * picks playEvent's branch, enables DVR scrubbing for anything but "ondemand", and limits seek
     * actions and the buffering timeout to "ondemand".
     */
    var eventType: String? = null
    private var eventTitle: String? = null
    private var theThumbnail: String? = null
    lateinit var eventInfo: EventInfo
    var isMiniPlayer = false
    var isPlayerLocked = false
    var isInPause = false
    /**
     * Only a first guess from the default night mode; onViewCreated recomputes it from the real
     * configuration. It gates the ambient colour, the status-bar tint and the time-bar colours.
     */
    var isDarkTheme = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    var ambianceColor: Int? = null
    /**
     * Set when picture-in-picture ends while the fragment is only CREATED; the next onResume
     * clears it and brings the playback notification back.
     */
    var closedVideo = false
    /**
     * Cleared when the device turns to landscape.
     */
    var isSwipeUp = false
    /**
     * Makes exitFullscreen act once. It is cleared when the device turns to portrait or when
     * unsetFullscreen runs in portrait.
     */
    private var isSwipeDown = false
    /**
     * True once the player reaches STATE_READY, false in IDLE and BUFFERING, and unchanged at
     * STATE_ENDED. The picture-in-picture button and lockPlayer check it before showing playback
     * controls.
     */
    var isPlaybackReady = false
    /**
     * Set when fetching the event info fails; onPlayPause does nothing while it is set. The next
     * successful fetch clears it and restores the main layout.
     */
    var isUnauthorized = false
    /**
     * Blocks autoplay at STATE_ENDED until the player has reached STATE_READY once.
     */
    private var isTransitioning = true
    private var cardUpcoming: MaterialCardView? = null
    private var statusBarBg: View? = null
    var lockAnimation: AnimationDrawable? = null
    lateinit var mainMotionLayout: MotionLayout
    private var errorIcon: ImageView? = null
    var upTime: TextView? = null
    private var upDateTime: TextView? = null
    /**
     * Start of an upcoming event in epoch milliseconds, parsed in showUpcoming and read by
     * upcomingRunnable.
     */
    private var startTime: Long? = null
    var errorRetry: ImageButton? = null
    /**
     * Counts automatic retries in recheckError and is reset when they run out.
     */
    private var retryCount = 0
    private var exoImage: ImageView? = null
    private var shutterImage: ImageView? = null
    private var notifyButton: MaterialButton? = null
    var sId: Int = 0
    var eId: Int = 0

    /**
     * All posted runnables run on the UI thread. onDestroy removes every callback and message from
     * this handler at once.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Registered before the fragment is started; [NotificationPermissionRequest] launches it.
     */
    val requestPermission: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionCallback(this))

    /**
     * Added to the view model's player in onViewCreated and removed in onDestroy. The player
     * outlives the view, so every view access here goes through _binding.
     */
    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            // onEvents batches changes, so the mini-player icon is refreshed once for any mix of
            // state, is-playing or play-when-ready changes.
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
            // Rebuilt so the picture-in-picture window offers play or pause to match the new
            // state.
            PictureInPictureCompat.setPictureInPictureParams(requireActivity(), pipParams)
            _binding?.apply {
                // Scrubbing is off in the mini player and while locked; every type except
                // "ondemand" gets DVR mode.
                youtubeTimeBar.disableScrubbing(
                    isMiniPlayer,
                    isPlayerLocked,
                    enableDvrMode = eventType != "ondemand"
                )
                // In dark theme the played segment is highlighted only when the controller is
                // hidden and the player is not minimized; light theme never highlights it.
                if (isDarkTheme) {
                    youtubeTimeBar.setPlayedColor(false, !player.isControllerFullyVisible && !isMiniPlayer)
                } else {
                    youtubeTimeBar.setPlayedColor(false, false)
                }
            }
            isInPause = !isPlaying
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // On end, a replay with repeat on starts again, the next related event plays when
            // autoplay is on; otherwise the controller is pinned.
            if (playbackState == Player.STATE_ENDED) {
                // Seeking back to 0 leaves play-when-ready as it was, so a repeated on-demand
                // replay starts over without a separate play call.
                if (EventQueue.repeatReplay == 1 && eventType == "ondemand") {
                    viewModel.player.seekTo(0)
                } else if (!isTransitioning && EventQueue.hasNext() &&
                    PreferenceHelper.getBoolean("autoplay", true)
                ) {
                    isTransitioning = true
                    playNextEvent()
                } else {
                    // With no repeat and no autoplay, the controller is pinned so the user can
                    // choose what to do next.
                    _binding?.player?.showControllerPermanently()
                }
            }
            // Center controls and skip buttons follow the lock state when ready or ended, and are
            // hidden in every other state.
            when (playbackState) {
                Player.STATE_READY, Player.STATE_ENDED -> {
                    // This return leaves the whole callback, so once the view is gone the
                    // picture-in-picture and buffering-timeout steps below are skipped too.
                    if (_binding == null) return
                    playerBinding.apply {
                        exoCenterControls.isInvisible = isPlayerLocked
                        skipPrev.isInvisible = isPlayerLocked
                        skipNext.isInvisible = isPlayerLocked
                        playPauseBTN.isInvisible = isPlayerLocked
                    }
                    if (playbackState == Player.STATE_READY) {
                        // Both flags are set only here. Reaching READY arms autoplay again for the
                        // next STATE_ENDED.
                        isPlaybackReady = true
                        isTransitioning = false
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
            // STATE_IDLE while in picture-in-picture finishes the activity, which closes the
            // floating window; the mode flag only exists from API 24, hence the version check.
            if (playbackState == Player.STATE_IDLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (activity?.isInPictureInPictureMode == true) activity?.finish()
            }
            // Leaving BUFFERING cancels the pending timeout. Only "ondemand" arms one, and
            // removing it first restarts the 60 s count on every new buffering spell instead of
            // stacking tasks. Live events never time out.
            if (playbackState != Player.STATE_BUFFERING) {
                handler.removeCallbacks(bufferingTimeoutTask)
            } else if (eventType == "ondemand") {
                // A minute of buffering pauses an on-demand event and offers a retry.
                handler.removeCallbacks(bufferingTimeoutTask)
                handler.postDelayed(bufferingTimeoutTask, 60_000)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Audio becoming noisy (for example headphones unplugged) pauses playback and stops
            // the ambient colour sampling.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) {
                viewModel.player.pause()
                resetAmbient(false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.tag(TAG()).e("E: ${error.errorCode}: \n ${error.cause}")
            // An event the profile may no longer watch opens the removal sheet; anything else is
            // retried.
            val exoError = error as? ExoPlaybackException
            // Errors that are not an ExoPlaybackException skip the retry path and go straight to
            // the snackbar.
            if (exoError == null) {
                showErrorSnack()
                return
            }
            // Runs in a coroutine so the error handler can suspend; it is given the typed
            // exception.
            lifecycleScope.launch {
                NewPlayerFragmentPlayerErrorAction(this@NewPlayerFragment, exoError)()
            }
        }
    }

    /**
     * Initialized after playerListener, which reads it only inside callbacks that run after
     * construction. It is posted only for on-demand buffering and cancelled when buffering ends.
     */
    private val bufferingTimeoutTask =
        BufferingTimeoutTask(this)

    /**
     * Three automatic retries, then the error snackbar. An event that fell behind the live window
     * jumps to the live edge.
     */
    fun recheckError(error: ExoPlaybackException) {
        // Example: errors one, two and three raise retryCount to 1, 2 and 3 and each re-prepares
        // the player; the fourth sees 3 > 2, resets the count to 0, stops ambient sampling and
        // shows the snackbar.
        if (retryCount > 2) {
            retryCount = 0
            resetAmbient(false)
            // Giving up on a live event also stops its 60 s status and watch-count polling.
            if (eventType == "live") handler.removeCallbacks(watchingRunnable)
            showErrorSnack()
        } else {
            retryCount += 1
            viewModel.player.apply {
                // Re-preparing by itself would resume at the stale position; seekToDefaultPosition
                // moves to the live edge first.
                if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) seekToDefaultPosition()
                prepare()
                play()
            }
        }
    }

    /**
     * The arguments give the first event. eventId becomes "" only when a bundle exists without
     * that key, and stays null when there are no arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            eventId = it.getString("eventId") ?: ""
            eventType = it.getString("event_type")
            eventTitle = it.getString("event_title")
            theThumbnail = it.getString("the_thumbnail")
        }
        // Receives play/pause and seek actions sent under PlayerHelper's action name; not
        // exported, so only this app's broadcasts arrive. onDestroy unregisters it.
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
        // Inflated without a parent; the fragment manager attaches the returned root.
        _binding = FragmentPlayerNewBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hides any keyboard left open by the previous screen.
        SoftwareKeyboardControllerCompat(view).hide()
        // The event queue is reset each time a view is created.
        EventQueue.eventQueue.clear()
        EventQueue.relEvents.clear()
        EventQueue.queueRelatedNext = null

        // With auto fullscreen the sensor is free to rotate, and onConfigurationChanged turns
        // landscape into fullscreen. Otherwise the activity's saved orientation preference is
        // restored.
        if (PlayerHelper.autoFullscreenEnabled) {
            mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            mainActivity.requestedOrientation = mainActivity.screenOrientationPref
        }
        // Read from the configuration so a system-wide night mode counts as dark too.
        isDarkTheme =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        // These views are looked up by id rather than through the binding, so each is nullable and
        // every use goes through ?.
        errorIcon = view.findViewById(R.id.exo_error_icon)
        errorRetry = view.findViewById(R.id.exo_retry)
        exoImage = view.findViewById(R.id.exo_thumbnail)
        cardUpcoming = view.findViewById(R.id.card_upcoming)
        notifyButton = view.findViewById(R.id.notify_button)
        upTime = view.findViewById(R.id.up_time)
        upDateTime = view.findViewById(R.id.up_date_time)
        shutterImage = view.findViewById(R.id.exo_shutter)
        // Without a layout transition, showing or hiding info views changes the layout at once,
        // with no animation.
        binding.infoMainLayout.layoutTransition = null

        viewModel.player.apply {
            // Keeps the CPU and Wi-Fi awake while the player streams.
            setWakeMode(C.WAKE_MODE_NETWORK)
            addListener(playerListener)
        }

        mainActivity.binding.container.isVisible = true
        mainMotionLayout = mainActivity.binding.mainMotionLayout
        statusBarBg = mainActivity.binding.statusBarBg
        // Progress 0 followed by transitionToStart shows the player fully expanded when the
        // fragment opens.
        mainMotionLayout.progress = 0F
        playerViewModel.isPlayerVisible.value = true

        binding.newPlayerMotionLayout.addTransitionListener(TransitionListener(this))
        binding.newPlayerMotionLayout.swipeUpListener.add(AutoFullscreenSwipe(this))
        // A swipe down on the player sends the activity's main motion layout back to its start
        // state.
        binding.newPlayerMotionLayout.swipeDownListener.add { mainMotionLayout.transitionToStart() }
        mainMotionLayout.transitionToStart()

        val miniPlayerState = PlayerStateListener(this)
        // The transition's target constraint set follows the shared flag: R.id.end for the mini
        // player, R.id.end_fullscreen otherwise. PlayerStateListener then receives the same value.
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isMiniPlayerVisible ->
            binding.newPlayerMotionLayout.setTransition(
                R.id.start,
                if (isMiniPlayerVisible) R.id.end else R.id.end_fullscreen
            )
            miniPlayerState(isMiniPlayerVisible)
        }

        binding.closeImageView.setOnClickListener(MiniPlayerCloseListener(this))
        playerBinding.minimizeButton.setOnClickListener(DownloadsClickListener(this, 4))
        binding.minimizeInError.setOnClickListener { mainMotionLayout.transitionToEnd() }
        binding.playImageView.setOnClickListener(NewPlayerClick(this, 0))
        // Manual retry: shows the thumbnail, drops the error message provider, hides the button
        // and reloads the event from scratch.
        errorRetry?.setOnClickListener {
            exoImage?.isVisible = true
            binding.player.setErrorMessageProvider(null)
            errorRetry?.isVisible = false
            playEvent(null)
        }
        binding.playerTitleLayout.setOnClickListener(DescriptionClick(this))
        // Toggles on the shared isFullscreen value, so the activity and this fragment agree on the
        // state.
        playerBinding.fullscreen.setOnClickListener {
            if (playerViewModel.isFullscreen.value == true) unsetFullscreen()
            else setFullscreen()
        }
        playerBinding.pipMode.setOnClickListener {
            // Picture-in-picture needs a stream URL and a ready player; otherwise the click does
            // nothing.
            if (eventInfo.hls.isNullOrBlank() || !isPlaybackReady) return@setOnClickListener
            resetAmbient(false)
            _binding?.player?.hideController()
            // Any exception from entering picture-in-picture is logged instead of crashing the
            // fragment.
            try {
                val activity = requireActivity()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                ) activity.enterPictureInPictureMode(pipParams.toPictureInPictureParams())
            } catch (e: Exception) {
                Timber.tag(TAG()).e(e.toString())
            }
        }
        playerBinding.tapToLock.setOnClickListener(TapToLockClick(this))
        playerBinding.skipNext.setOnClickListener(PlayNextClick(this))
        playerBinding.fullscreenShare.setOnClickListener(ShareClickListener(this))
        // Seeking to the duration jumps to the end of the current window, which is the live edge
        // of a live stream.
        playerBinding.liveIcon.setOnClickListener {
            viewModel.player.seekTo(viewModel.player.duration)
        }
        playerBinding.relatedLayout.setOnClickListener {
            playerBinding.fullscreenRelated.isVisible = !playerBinding.fullscreenRelated.isVisible
        }
        // The grid's span count comes from Utils.getGridScale for the current context.
        binding.relatedRecView.layoutManager = GridLayoutManager(
            requireContext(),
            Utils.getGridScale(requireContext())
        )

        // Link requests come through the activity's fragment manager; the removal and registration
        // sheets answer through the child manager. All three are bound to viewLifecycleOwner, so
        // they are removed with the view.
        activity?.supportFragmentManager?.setFragmentResultListener(
            "handle_link_request_key",
            viewLifecycleOwner,
            FragmentUrlResultListener(this)
        )
        childFragmentManager.setFragmentResultListener(
            "remove_sheet_request_key",
            viewLifecycleOwner,
            KillPlayerResultListener(this)
        )
        childFragmentManager.setFragmentResultListener(
            "register_sheet_request_key",
            viewLifecycleOwner,
            PlayEventResultListener(this)
        )
        // The insets listener is installed only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            ViewCompat.setOnApplyWindowInsetsListener(binding.root, WindowInsetsListener(this))
        }

        // watchingRunnable and upcomingRunnable only trigger view-model requests; the results
        // arrive through these two observers.
        viewModel.eventStatus.observe(viewLifecycleOwner, PlaybackOrPaddingCallback(this, 0)::invoke)
        viewModel.watchingCount.observe(viewLifecycleOwner, ViewsCountUpdate(this)::invoke)

        // null lets playEvent take the type passed in the arguments for this first load.
        playEvent(null)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The finished card has portrait and landscape layouts, and the one matching the new
        // orientation is shown. Each orientation also clears the opposite swipe flag.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                if (eventType == "finished") {
                    _binding?.finishedUiLand?.root?.isVisible = false
                    _binding?.finishedUi?.root?.isVisible = true
                }
                isSwipeDown = false
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                if (eventType == "finished") {
                    _binding?.finishedUi?.root?.isVisible = false
                    _binding?.finishedUiLand?.root?.isVisible = true
                }
                isSwipeUp = false
            }
        }
        // The steps above touch only flags and nullable bindings; everything below needs the view.
        val currentBinding = _binding ?: return
        currentBinding.youtubeTimeBar.setFullscreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // Resizing the picture-in-picture window changes the configuration, so fullscreen is left
        // alone while in that mode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().isInPictureInPictureMode) return
        // With auto fullscreen, landscape enters fullscreen and any other orientation leaves it.
        if (PlayerHelper.autoFullscreenEnabled) {
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) setFullscreen()
            else unsetFullscreen()
        }
    }

    /**
     * While an event is live, polls its status (a "finished" status ends it) and its watch count
     * every 60 s.
     */
    val watchingRunnable: Runnable = object : Runnable {
        override fun run() {
            // The status request receives eventId as it is, possibly null, while the watch-count
            // request gets "" instead of null.
            viewModel.getEventInfo(eventId)
            viewModel.getEventWatchCount(eventId ?: "")
            // Re-posts itself every minute until playStream restarts it or playNextEvent,
            // showUpcoming, showFinished, recheckError or onDestroy removes it.
            handler.postDelayed(this, 60_000)
        }
    }

    /**
     * Polls an upcoming event. One minute before its start it asks for the live status, which
     * [PlayerStatusListener] acts on; until then it refreshes the start label every 30 s.
     */
    val upcomingRunnable: Runnable = object : Runnable {
        override fun run() {
            // Example: a start of 18:00:00 gives a trigger at 17:59:00, so a tick at 17:59:10 asks
            // for the status and does not re-post; polling stops there and the liveStatus observer
            // takes over.
            val triggerStart = startTime?.minus(60_000)
            if (triggerStart != null && LocalDateTime() > LocalDateTime(triggerStart)) {
                viewModel.getEventWatchCount(eventId ?: "")
            } else {
                // Before the trigger, refreshes the relative start label and polls again in 30 s.
                upTime?.text = getString(
                    R.string.premiere_time,
                    Localization.formatRelativeDate(
                        requireContext(),
                        Localization.dateStringToLong(eventInfo.startTime)
                    ).lowercase()
                )
                handler.postDelayed(this, 30_000)
            }
        }
    }

    /**
     * Loads the event and shows it by its status: live and on-demand events play, upcoming ones
     * count down with a notify button, finished ones show their end card.
     */
    fun playEvent(eventStatus: String?) {
        // Resets the description sheet and stops ambient sampling so nothing from the previous
        // event shows while the new one loads.
        descViewModel.setDescSheetExpand(null, true)
        resetAmbient(false)
        // Shows the title and blurred thumbnail known before fetching as placeholders;
        // theThumbnail is null after a playNextEvent that had an explicit id.
        binding.playerTitle.text = eventTitle ?: ""
        theThumbnail?.let { ImageHelper.loadImagine(it, shutterImage, listOf(BlurTransformation(20, 1F))) }
        // Runs on Main because it writes views after the suspend call; the binding check after it
        // covers a view destroyed while the fetch was in flight.
        lifecycleScope.launch(Dispatchers.Main) {
            val (info, error, _) = viewModel.fetchEventInfo(requireContext(), eventId)
            if (_binding == null) return@launch
            // An error switches to the restricted UI and stops the player. A null info with no
            // error leaves the placeholders as they are.
            if (error != null) {
                isUnauthorized = true
                setFetchError(false, error)
                return@launch
            } else if (info == null) {
                return@launch
            }
            eventInfo = info
            // A failure on an earlier load left the restricted UI up; a successful load brings the
            // main layout back.
            if (isUnauthorized) setFetchError(true, null)
            isUnauthorized = false
            // The type that the navigation passed holds for the event's first load, later loads take its status.
            eventType = eventStatus ?: arguments?.getString("event_type")?.also { arguments?.remove("event_type") } ?: info.status
            // Marks the fetched event as current in the queue, then routes taps on queued and on
            // related events to the same listener.
            EventQueue.updateCurrent(info.toEvent())
            EventQueue.onRelEventTapListener =
                RelatedEventTapListener(this@NewPlayerFragment, this)
            EventQueue.onEventTapListener = EventQueue.onRelEventTapListener

            // Re-run on every load. The double-tap fast-seek overlay is handed over only for
            // "ondemand", so live streams get none.
            binding.player.initialize(
                requireActivity(), this@NewPlayerFragment,
                binding.playerGestureControlsView.binding,
                viewModel.trackSelector, playerViewModel,
                if (eventType == "ondemand") binding.fastSeekOverlay else null
            )
            binding.player.eventType = eventType
            bindEventInfo()

            // "canceled" shares the upcoming card, but without the notify button and without
            // polling, since both are limited to "upcoming". Any other status leaves the screen in
            // its loading state.
            when (eventType) {
                "live", "ondemand" -> playStream()
                "upcoming", "canceled" -> showUpcoming()
                "finished" -> showFinished()
            }
            // The related events are fetched on IO in lifecycleScope, in parallel with the setup
            // below.
            lifecycleScope.launch(Dispatchers.IO) { fetchRelatedEventsBody(this) }

            // Only dark theme with a thumbnail starts the ambient effect, and only playable types
            // schedule frame sampling 10 s later.
            if (isDarkTheme) info.thumbnail?.let {
                viewLifecycleOwner.lifecycleScope.launch {
                    NewPlayerThumbnailAmbient(this@NewPlayerFragment, it)()
                }
                if (eventType == "live" || eventType == "ondemand") resetAmbient(true)
            }
            // The controller is enabled for every type but "finished", except while the mini
            // player is fully collapsed (progress 1) or in picture-in-picture.
            if (_binding?.newPlayerMotionLayout?.progress != 1.00F &&
                !(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().isInPictureInPictureMode)
            ) _binding?.player?.useController = eventType != "finished"
        }
    }

    private fun bindEventInfo() {
        val info = eventInfo
        binding.playerTitle.text = info.title
        binding.titleText.text = info.title
        binding.channelText.text = info.tournamentTitle
        binding.playerChannelName.text = info.tournamentTitle
        binding.playerViewsMore.text = getString(R.string.info_more)
        ImageHelper.loadImage(info.tournamentThumbnail, binding.playerChannelImage)
        var subscriberCount = info.tournamentSubscribersCount
        // Example: subscribed with a count of 0 shows 1, so the user's own subscription is always
        // counted on screen.
        if (info.isTournamentSubscribed == true && subscriberCount == 0L) subscriberCount = 1L
        binding.playerChannelSubCount.text = formatShort(requireContext(), subscriberCount)
        binding.playerChannel.setOnClickListener {
            NavigationHelper.navigateTournament(requireContext(), info.tournamentId)
        }
        // The button is given the count view and the adjusted count so it can update the label
        // when the user subscribes or unsubscribes.
        binding.playerSubscribe.setSportSubscription(
            requireActivity(),
            info.tournamentId,
            binding.playerChannelSubCount,
            subscriberCount,
            info.isTournamentSubscribed,
            isInPlayer = true,
            onResult = TournamentSubscribedChange(this)
        )
        playerBinding.fullscreenRelated.setOnClickListener(SubscribeOrSearchClick(0, this, subscriberCount))
        playerBinding.exoTitle.text = info.title
        playerBinding.exoChannel.text = info.tournamentTitle
        _binding?.shimmerInfo?.stopShimmer()
        _binding?.shimmerInfo?.visibility = View.GONE
        // The error message provider set here is the one that the retry button and a failed load
        // later clear.
        binding.player.setErrorMessageProvider(zzbw(requireContext()))
        // The picture-in-picture button appears only from API 26, on devices with the feature, and
        // only for playable types.
        playerBinding.pipMode.isVisible =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE) &&
                    (eventType == "live" || eventType == "ondemand")
    }

    private fun playStream() {
        // The event is no longer upcoming, so the start-time observer and poller stop.
        viewModel.liveStatus.removeObservers(viewLifecycleOwner)
        handler.removeCallbacks(upcomingRunnable)
        exoImage?.isVisible = false
        cardUpcoming?.isVisible = false
        binding.finishedUi.root.isVisible = false
        binding.finishedUiLand?.root?.isVisible = false
        // Attaching the view model's player to the view here lets showUpcoming and showFinished
        // detach it again.
        binding.player.player = viewModel.player
        binding.playerViewsInfo.text = Localization.localizeWatchCount(requireContext(), eventInfo.views)
        // Only live events poll, with the first tick after 60 s; removing the runnable first keeps
        // a reload from running two chains.
        if (eventType == "live") {
            handler.removeCallbacks(watchingRunnable)
            handler.postDelayed(watchingRunnable, 60_000)
        }
        initYTimeBar()

        with(viewModel.trackSelector) {
            setParameters(
                buildUponParameters().setPreferredAudioLanguage(Localization.getPreferredLanguage())
            )
            // Example: "480p" becomes 480, and the max and min height of 480 pin video to that
            // height with width unbounded. A value that is not a number after removing "p" gives
            // null and sets no height limit.
            PreferenceHelper.getString("default_quality", "480p")
                .replace("p", "").toIntOrNull()?.let { height ->
                    setParameters(
                        buildUponParameters()
                            .setMaxVideoSize(Int.MAX_VALUE, height)
                            .setMinVideoSize(Int.MIN_VALUE, height)
                    )
                }
        }
        viewModel.player.apply {
            // The MIME type tells the player the URI is an HLS playlist whatever its extension;
            // the media id falls back to "".
            setMediaItem(
                MediaItem.Builder()
                    .setMediaId(eventId ?: "")
                    .setUri(eventInfo.hls)
                    .setMimeType(MimeTypes.APPLICATION_M3U8)
                    .build()
            )
            prepare()
        }
        // When the mode-change flag is set, this one load starts paused and the flag is cleared,
        // so later loads play at once.
        if (PreferenceHelper.getModeChange()) {
            viewModel.player.pause()
            PreferenceHelper.putBoolean("mode_change", false)
        } else {
            viewModel.player.play()
        }
        // One notification per view model; later events only update its content.
        if (!hasNotification) {
            viewModel.nowPlayingNotification = NowPlayingNotification(requireContext(), viewModel.player)
            hasNotification = true
        }
        // The notification shows title, tournament and thumbnail; live events are marked "stream"
        // and on-demand ones "video".
        viewModel.nowPlayingNotification?.updatePlayerNotification(
            PlayerNotification(
                eventInfo.title,
                eventInfo.tournamentTitle,
                eventInfo.thumbnail,
                streamType = if (eventType == "live") "stream" else "video"
            )
        )
    }

    /**
     * Set once playStream has created the notification; every cancel, update and destroy call
     * checks it first.
     */
    private var hasNotification = false

    private fun showUpcoming() {
        // No playback in this state: live polling stops, and the player is stopped and detached so
        // the thumbnail shows instead of the surface.
        handler.removeCallbacks(watchingRunnable)
        binding.player.player?.stop()
        binding.player.player = null
        ImageHelper.loadImage(eventInfo.thumbnail, exoImage)
        exoImage?.isVisible = true
        cardUpcoming?.isVisible = true
        // Parsed once here, so upcomingRunnable compares against the same start time on every
        // tick.
        startTime = Localization.dateStringToLong(eventInfo.startTime)
        upTime?.text = getString(
            R.string.premiere_time,
            Localization.formatRelativeDate(requireContext(), startTime ?: 0L).lowercase()
        )
        // The month pattern is lowercased and then only its first letter is uppercased; HH:mm
        // gives a 24-hour time.
        upDateTime?.text = getString(
            R.string.premiere_date,
            Localization.getDateWithPattern(eventInfo.startTime, "MMMM d")
                .lowercase().replaceFirstChar { it.uppercase() },
            Localization.getDateWithPattern(eventInfo.startTime, "HH:mm")
        )
        // The description takes the slot that the watch count uses during playback.
        binding.playerViewsInfo.text = eventInfo.description ?: ""
        // Only "upcoming" shows the notify button; "canceled" hides it.
        notifyButton?.isVisible = eventType == "upcoming"
        notifyButton?.setupEventNotification(
            requireActivity(),
            eventInfo.toEvent(),
            eventInfo.isNotificationEnabled,
            isInPlayer = true,
            onResult = NotificationToggle(this),
            onPermission = NotificationPermissionRequest(this)
        )
        // Nothing plays any more, so the playback notification is cancelled if one exists.
        if (hasNotification) viewModel.nowPlayingNotification?.cancelNotification()
        if (eventType == "upcoming") {
            // Observes the live status and starts polling, with the first tick after 30 s.
            viewModel.liveStatus.observe(viewLifecycleOwner, PlayerStatusListener(this)::invoke)
            handler.removeCallbacks(upcomingRunnable)
            handler.postDelayed(upcomingRunnable, 30_000)
        }
    }

    private fun showFinished() {
        // A finished event needs no polling, no status observer and no player, so all of them stop
        // before the end card is built.
        handler.removeCallbacks(watchingRunnable)
        handler.removeCallbacks(upcomingRunnable)
        viewModel.liveStatus.removeObservers(viewLifecycleOwner)
        binding.player.player?.stop()
        binding.player.player = null
        ImageHelper.loadImage(eventInfo.thumbnail, exoImage, listOf(BlurTransformation(0)))
        exoImage?.isVisible = true
        cardUpcoming?.isVisible = false
        // Built once and written into both the portrait and the landscape end cards.
        val endDate = getString(
            R.string.ended_at,
            Localization.reFormatRelativeDate(requireContext(), eventInfo.endTime),
            Localization.getDateWithPattern(eventInfo.endTime, "HH:mm")
        )
        binding.finishedUi.apply {
            ImageHelper.loadImage(eventInfo.thumbnail, eventImage)
            eventEndDate.text = endDate
            exploreEvents.setOnClickListener {
                NavigationHelper.navigateTournament(requireContext(), eventInfo.tournamentId)
            }
            minimizeInFin.setOnClickListener { mainMotionLayout.transitionToEnd() }
        }
        binding.finishedUiLand?.apply {
            ImageHelper.loadImage(eventInfo.thumbnail, eventImage)
            ImageHelper.loadImage(eventInfo.tournamentThumbnail, tournamentImage)
            eventTitle.text = eventInfo.title
            tournamentName.text = eventInfo.tournamentTitle
            eventEndDate.text = endDate
            exploreEvents.setOnClickListener {
                NavigationHelper.navigateTournament(requireContext(), eventInfo.tournamentId)
            }
            minimizeInFin.setOnClickListener { mainMotionLayout.transitionToEnd() }
        }
        // Landscape shows the landscape card; portrait shows the portrait card unless the player
        // is minimized.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            binding.finishedUiLand?.root?.isVisible = true
        else binding.finishedUi.root.isVisible = !isMiniPlayer
        binding.playerViewsInfo.text = getString(R.string.video_description)
        if (hasNotification) viewModel.nowPlayingNotification?.cancelNotification()
    }

    /**
     * Each argument left null is filled from the next event of [EventQueue].
     */
    fun playNextEvent(nextId: String? = null, title: String? = null, fromUser: Boolean = false) {
        // The queue is advanced only when no explicit id is given; an explicit id leaves it
        // untouched.
        val next = if (nextId == null) EventQueue.getNext() else null
        // With no explicit id and nothing queued, it returns before any state changes.
        val id = nextId ?: next?.eventId ?: return
        // Clears the fullscreen flag and status-bar icons while keeping the controller enabled.
        closeFullscreen(true)
        shutterImage?.setImageDrawable(null)
        _binding?.player?.hideController()
        // Autoplay sets isTransitioning before calling; a user skip sets it here, so the next
        // STATE_ENDED waits for the new event to reach READY.
        if (fromUser) isTransitioning = true
        // Resets the status bar and player background to their neutral colours before the next
        // event's ambient colour arrives.
        resetStatusBar(null)
        setPlayerBackground(null)
        handler.removeCallbacks(watchingRunnable)
        handler.removeCallbacks(upcomingRunnable)
        eventId = id
        eventTitle = title ?: next?.title
        // The thumbnail comes only from the queue entry, so an explicit id loads without a blurred
        // placeholder.
        theThumbnail = next?.thumbnail
        // Stopping before playEvent ends the old stream while the new info is being fetched.
        viewModel.player.stop()
        playEvent(null)
    }

    fun initializeRelatedThumbs() {
        // Posted to the main thread because fetchRelatedEventsBody calls it from an IO coroutine.
        // toList copies the list so reads do not race later changes.
        handler.post {
            val playerBinding = _binding?.player?.binding ?: return@post
            val related = EventQueue.relEvents.toList()
            // Up to three thumbnails; getOrNull gives null for missing slots, and the row shows
            // only when there is at least one related event.
            ImageHelper.loadImage(related.getOrNull(0)?.thumbnail, playerBinding.relatedVideo)
            ImageHelper.loadImage(related.getOrNull(1)?.thumbnail, playerBinding.relatedVideoOne)
            ImageHelper.loadImage(related.getOrNull(2)?.thumbnail, playerBinding.relatedVideoTwo)
            playerBinding.relatedLayout.isVisible = related.isNotEmpty()
        }
    }

    fun updateRelatedEvents(events: List<Event>) {
        if (_binding == null) return
        // Copies the list so later changes to the caller's list do not reach the update, and runs
        // it in lifecycleScope.
        FetchRelatedEventsLambda(ArrayList(events), this)(lifecycleScope)
    }

    fun relatedShimmer(show: Boolean) {
        _binding?.shimmerRelated?.apply {
            if (show) startShimmer() else stopShimmer()
            isVisible = show
        }
    }

    /**
     * Before API 24, and in light theme, it does nothing. Otherwise it always cancels any pending
     * sample and, when asked, schedules the first new one in 10 s.
     */
    fun resetAmbient(withDelay: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if (isDarkTheme) {
            handler.removeCallbacks(ambientRunnable)
            if (withDelay) handler.postDelayed(ambientRunnable, 10_000)
        }
    }

    private val ambientRunnable: Runnable = object : Runnable {
        override fun run() {
            // Samples a colour from the video surface; pure black is passed on as null.
            ImageHelper.generateSwatch(_binding?.player?.videoSurfaceView as? SurfaceView) { color ->
                AmbianceColorListener(this@NewPlayerFragment)(color.takeIf { c -> c != Color.BLACK })
            }
            // Repeats every 50 s until resetAmbient(false) or onDestroy removes it.
            handler.postDelayed(this, 50_000)
        }
    }

    fun resetStatusBar(integer: Int?) {
        if (isDarkTheme) {
            val color = if (integer != null) {
                // In dark theme only. A given colour gets alpha 100 of 255 when Utils.isVanilla()
                // is true and is used as is otherwise; null falls back to the theme's
                // colorBackground, or 0 if it is not found.
                if (Utils.isVanilla()) ColorUtils.setAlphaComponent(integer, 100) else integer
            } else {
                MimeTypeResolver.getColor(requireContext(), android.R.attr.colorBackground, 0)
            }
            statusBarBg?.setBackgroundColor(color)
        }
    }

    fun setPlayerBackground(integer: Int?) {
        integer?.run {
            // A given colour is applied at alpha 75 of 255; null restores plain black.
            _binding?.player?.setBackgroundColor(ColorUtils.setAlphaComponent(this, 75))
        } ?: run { _binding?.player?.setBackgroundColor(Color.BLACK) }
    }

    override fun onResume() {
        super.onResume()
        // Brings back the notification cancelled when picture-in-picture was closed, clearing the
        // flag so this happens once.
        if (closedVideo) {
            closedVideo = false
            if (hasNotification) viewModel.nowPlayingNotification?.createOrUpdateNotification()
        }
        // The initialization check keeps this from running before the first event info arrives.
        if (::eventInfo.isInitialized) resetAmbient(true)
    }

    override fun onPause() {
        // Pauses only when the screen is off and the preference allows it; a pause with the screen
        // still on leaves playback running.
        val pm = ContextCompat.getSystemService(requireContext(), PowerManager::class.java)
        resetAmbient(false)
        if (pm?.isInteractive != true) {
            if (PreferenceHelper.getBoolean("pause_screen_off", true)) viewModel.player.pause()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Restores the status bar colour; the binding itself is cleared later, in onDestroy.
        resetStatusBar(null)
    }

    override fun onDestroy() {
        super.onDestroy()
        // EventQueue is global, so it is emptied here to keep this player's events from leaking
        // into the next one.
        EventQueue.apply {
            eventQueue.clear()
            relEvents.clear()
            currentEvent = null
        }
        // The player belongs to the view model, so it is detached and paused rather than released
        // here.
        viewModel.player.removeListener(playerListener)
        viewModel.player.pause()
        // Cancels every runnable at once: polling, ambient, progress, timeout and the delayed lock
        // steps.
        handler.removeCallbacksAndMessages(null)
        // runCatching keeps a failed dismiss or an already unregistered receiver from stopping the
        // rest of the cleanup.
        runCatching { if (fullscreenDialog.isShowing) fullscreenDialog.dismiss() }
        runCatching { context?.unregisterReceiver(playerActionReceiver) }
        // The cast to MainActivity and the notification teardown are wrapped, so a failure is only
        // printed.
        try {
            playerViewModel.isMiniPlayerVisible.value = false
            if (hasNotification) viewModel.nowPlayingNotification?.destroySelf()
            (activity as MainActivity).requestOrientationChange()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        _binding = null
    }

    fun newPlayerStop(): Boolean = OutlierDeviceCheck().invoke(this) as Boolean

    fun newPlayerPause(): Boolean = newPlayerPauseInvalidAction().invoke(this) as Boolean

    override fun exitFullscreen() {
        // Runs once until isSwipeDown is cleared again; the 100 ms delay lets the swipe finish
        // before the layout changes.
        if (!isSwipeDown) {
            handler.postDelayed({ unsetFullscreen() }, 100)
            isSwipeDown = true
        }
    }

    fun closeMiniPlayer() {
        // Animates the player down and then removes the fragment.
        _binding?.newPlayerMotionLayout?.animateDown(::killPlayerFragment)
    }

    fun disableController() {
        _binding?.player?.hideController()
        _binding?.player?.useController = false
    }

    fun showErrorSnack() {
        // The snackbar's retry reloads the event and then caps video at SD and clears track
        // overrides, which lowers the quality for the retried stream.
        _binding?.player?.let {
            Snackbar.make(it.rootView, R.string.error_buffering, Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.retry)) {
                    playEvent(null)
                    viewModel.trackSelector.setParameters(
                        viewModel.trackSelector.buildUponParameters()
                            .setMaxVideoSizeSd()
                            .clearOverrides()
                    )
                }.show()
        }
        // A retry button also stays on the player after the snackbar is gone.
        errorRetry?.isVisible = true
        errorRetry?.setOnClickListener(TogglePlayRetryClick(this))
    }

    fun setFullscreen() {
        // Does nothing else while detached from an activity. The status-bar icons turn light to
        // suit the dark fullscreen.
        _binding?.player?.hideController()
        if (activity == null) return
        windowInsetsControllerCompat.isAppearanceLightStatusBars = false
        playerViewModel.isFullscreen.value = true
        // Without auto fullscreen the orientation is forced to landscape; with it the sensor has
        // already rotated, and the minimize button is only dimmed.
        if (!PlayerHelper.autoFullscreenEnabled) {
            mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            playerBinding.minimizeButton.imageAlpha = 150
        }
        descViewModel.setDescSheetExpand(null, false)
        playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_exit_grad)
        playerBinding.exoTitleLinear.isVisible = true
        playerBinding.progressBar.isVisible = true
        // The related overlay appears in fullscreen only when more than two related events exist.
        playerBinding.fullscreenRelated.isVisible = EventQueue.relEvents.size > 2
        // The player view moves into the dialog before its margins are recomputed for the new
        // mode.
        openOrCloseFullscreenDialog(true)
        binding.player.updateMarginsByFullscreenMode()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun unsetFullscreen() {
        _binding?.player?.hideController()
        if (activity == null) return
        // Dark status-bar icons come back only in light mode.
        windowInsetsControllerCompat.isAppearanceLightStatusBars =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        playerViewModel.isFullscreen.value = false
        playerViewModel.setFullSheetExpand(null)
        // isSwipeDown is cleared only in portrait, so a swipe-down in landscape cannot fire
        // exitFullscreen twice.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) isSwipeDown = false
        // Without auto fullscreen the saved orientation preference is restored; with it the
        // minimize button regains full opacity.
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

    /**
     * internalCall keeps the controller enabled and the icons untouched.
     */
    fun closeFullscreen(internalCall: Boolean) {
        // Unlike unsetFullscreen, it leaves the dialog, orientation and layout untouched and only
        // clears the flag and restores the status-bar icons.
        windowInsetsControllerCompat.isAppearanceLightStatusBars =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        playerViewModel.isFullscreen.value = false
        // An external call also hides and disables the controller and resets the fullscreen icon
        // and title.
        if (!internalCall) {
            disableController()
            playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_grad)
            playerBinding.exoTitleLinear.isInvisible = true
        }
    }

    /**
     * A new controller wraps the activity window on every read.
     */
    val windowInsetsControllerCompat: WindowInsetsControllerCompat
        get() = WindowInsetsControllerCompat(mainActivity.window, mainActivity.window.decorView)

    /**
     * The controller layout's binding, reached through the player view, so it needs the view to
     * exist.
     */
    val playerBinding: ExoNewPlayerControlViewBinding get() = binding.player.binding

    val mainActivity get() = activity as MainActivity

    /**
     * Created on first use, which is the first fullscreen or picture-in-picture entry.
     */
    private val fullscreenDialog: Dialog by lazy { NewPlayerFragmentDialogProvider(0, this).invoke() as Dialog }

    private fun openOrCloseFullscreenDialog(open: Boolean) {
        // A view can have only one parent, so the player is detached from wherever it is now
        // before being re-added.
        val parentViewGroup = binding.player.parent as ViewGroup
        parentViewGroup.removeView(binding.player)
        val timeBar = binding.youtubeTimeBar
        val preview = binding.previewFrame
        // The time bar and its preview are detached while opening and re-added to the motion
        // layout when closing; they are appended as its last children.
        if (timeBar.isAttachedToWindow) {
            (timeBar.parent as ViewGroup).removeView(timeBar)
            (preview.parent as ViewGroup).removeView(preview)
        }
        if (open) {
            // Opening fills the dialog with the player, shows it and hands the dialog's window to
            // the player view.
            fullscreenDialog.addContentView(
                binding.player,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            fullscreenDialog.show()
            binding.player.setCurrentWindow(fullscreenDialog.window)
        } else {
            // Closing puts the player back into the motion layout, clears the player's window and
            // then dismisses the dialog.
            binding.newPlayerMotionLayout.addView(binding.player)
            if (!timeBar.isAttachedToWindow) {
                binding.newPlayerMotionLayout.addView(timeBar)
                binding.newPlayerMotionLayout.addView(preview)
            }
            binding.player.setCurrentWindow(null)
            fullscreenDialog.dismiss()
        }
        // The window settings below are applied for both directions, after the view has moved.
        val window = fullscreenDialog.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // From API 28, fullscreen draws into the display cutout on the short edges, and
            // closing restores the default.
            window.attributes.layoutInDisplayCutoutMode =
                if (open) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        // FLAG_LAYOUT_NO_LIMITS lets the fullscreen window extend past the screen insets, and the
        // system bars are hidden while open and shown again when closed.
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

    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Entering picture-in-picture disables the controller, stops ambient sampling and shows
        // the player alone in the dialog.
        if (isInPictureInPictureMode) {
            disableController()
            resetAmbient(false)
            openOrCloseFullscreenDialog(true)
        } else {
            binding.player.useController = true
            resetAmbient(true)
            // Here CREATED means the activity has been stopped, as happens when the window is
            // closed rather than expanded; playback pauses, the notification is cancelled and
            // onResume restores it later.
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                viewModel.player.pause()
                resetAmbient(false)
                if (hasNotification) viewModel.nowPlayingNotification?.cancelNotification()
                closedVideo = true
            }
            // The view goes back into the layout unless the user was in fullscreen before.
            if (playerViewModel.isFullscreen.value != true) openOrCloseFullscreenDialog(false)
        }
    }

    @Suppress("DEPRECATION")
    private val playerActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without a PlayerEvent extra are ignored. Seeking works only for "ondemand",
            // in steps of PlayerHelper.seekIncrement.
            val event = intent.extras?.getSerializable(PlayerEvent.ACTION_KEY) as? PlayerEvent ?: return
            when (event) {
                PlayerEvent.Fast_Rewind -> if (eventType == "ondemand") viewModel.player.seekBy(-PlayerHelper.seekIncrement)
                PlayerEvent.Fast_Forward -> if (eventType == "ondemand") viewModel.player.seekBy(PlayerHelper.seekIncrement)
                PlayerEvent.Play_Pause -> viewModel.player.togglePlayPauseState()
            }
        }
    }

    fun killPlayerFragment() {
        // Clears the shared flags first, then jumps the motion layout to its end state and removes
        // this fragment in a transaction.
        playerViewModel.isFullscreen.value = false
        playerViewModel.isPlayerVisible.value = false
        _binding?.newPlayerMotionLayout?.run {
            transitionToEnd()
            progress = 1F
        }
        activity?.run {
            supportFragmentManager.commit { remove(this@NewPlayerFragment) }
        }
    }

    /**
     * Built on every read. The actions depend on whether the player is playing and whether the
     * event is seekable; the aspect ratio is set only while playing.
     */
    val pipParams: PictureInPictureParamsCompat
        get() = PictureInPictureParamsCompat.Builder().apply {
            setActions(
                PlayerHelper.getPiPModeActions(requireActivity(), viewModel.player.isPlaying, eventType != "ondemand")
            )
            if (viewModel.player.isPlaying) setAspectRatio(viewModel.player.videoSize)
        }.build()

    /**
     * One instance, so initYTimeBar can remove it before adding and never registers it twice.
     */
    private val scrubListener = YTimeBarScrubListener(this)

    /**
     * Runs for each played event: sets the preview and the view modes, re-registers the scrub
     * listener and restarts progress updates.
     */
    private fun initYTimeBar() {
        _binding?.youtubeTimeBar?.run {
            timeBarPreview = binding.youtubeTimeBarPreview
            setMinimalView(isDarkTheme)
            setDefaultView(isDarkTheme, eventType == "live")
        }
        _binding?.youtubeTimeBar?.removeListener(scrubListener)
        _binding?.youtubeTimeBar?.addListener(scrubListener)
        _binding?.youtubeTimeBarPreview?.positionListener = InitTimePreviewListener(this)
        _binding?.youtubeTimeBarPreview?.listener = object : TimeBarPreview.OnPreviewListener {
            override val player get() = viewModel.player
            override val previewLoader: PreviewLoader? get() = null
            override val isBuffering get() = viewModel.player.playbackState == Player.STATE_BUFFERING
            // Positions are in milliseconds from 0 to the current duration.
            override val seekRange get() = IntRange(0, viewModel.player.duration.toInt())
            // Events have no preview images, so only the time is shown.
            override fun getPreviewUrl(timestamp: Long): String? = null
        }
        binding.player.setControllerVisibilityListener(PlayerVisibilityAndReportCallback(this))
        handler.removeCallbacks(progressRunnable)
        // Only "ondemand" drives the time bar from the player each second.
        if (eventType == "ondemand") handler.post(progressRunnable)
    }

    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // Stops for good once the view is gone, because it returns before re-posting itself.
            val binding = _binding ?: return
            val player = viewModel.player
            // The duration is negative until known, so the bar is updated only for a positive
            // duration, while the loop keeps running.
            if (player.duration > 0) {
                binding.youtubeTimeBar.setDuration(player.duration)
                binding.youtubeTimeBar.setBufferedPosition(player.bufferedPosition)
                binding.youtubeTimeBar.setPosition(player.currentPosition)
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Success shows the main layout. Failure shows the restricted UI with the message, disables
     * the controller and stops the player.
     */
    private fun setFetchError(success: Boolean, message: String?) {
        // Failure hides the main layout, shows the message, disables the controller and stops the
        // player; success only swaps the two layouts back.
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
        // The message is hidden when restricted or once retryCount is above 2.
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
        // Shows the closing-lock animation, hides the controller after 500 ms and switches to the
        // closed icon and tap label after 800 ms.
        playerBinding.tapToLock.apply {
            text = getString(R.string.locked_screen)
            setIconResource(R.drawable.ic_lock_closing)
            lockAnimation = icon as? AnimationDrawable
            isVisible = true
        }
        lockAnimation?.start()
        handler.postDelayed({ _binding?.player?.hideController() }, 500)
        handler.postDelayed({
            _binding?.player?.binding?.tapToLock?.apply {
                text = getString(R.string.lock_tap)
                setIconResource(R.drawable.ic_lock_closed)
            }
        }, 800)
        // lockPlayer receives the old flag: unlocked (false) hides the controls and then the flag
        // becomes true, and vice versa.
        lockPlayer(isPlayerLocked)
        isPlayerLocked = !isPlayerLocked
    }

    /**
     * isEnabled true shows the controls. The 60% black overlay, gestures and scrubber follow it.
     */
    fun lockPlayer(isEnabled: Boolean) {
        // The center controls need a ready player as well, and the title needs fullscreen as well.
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
        playerBinding.exoControlsBackground.setBackgroundColor(
            if (isEnabled) ContextCompat.getColor(requireContext(), R.color.yt_black_pure_opacity60)
            else Color.TRANSPARENT
        )
        // Gestures and scrubbing are switched off while locked, and the time bar is redrawn to
        // match.
        _binding?.player?.playerGestureController?.isEnabled = isEnabled
        binding.youtubeTimeBar.apply {
            disableScrubber = !isEnabled
            showScrubber = isEnabled
            invalidate()
        }
    }

    /**
     * The heights of the current video tracks, highest first, with "auto" first of all.
     */
    override fun onQualityClicked() {
        // Example: video heights 720, 480 and 720 pass the support filter, toSet gives {720, 480},
        // and these become "720p" and "480p", sorted descending.
        val supports = Utils.supportsHighResolutionVideo(requireContext())
        val resolutions = viewModel.player.currentTracks.groups.asSequence()
            .filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap { TrackHeightsMapper()(it) }
            .filter(
                QualityFilter(
                    supports["4K"] ?: false,
                    supports["2K"] ?: false,
                    supports["1080p"] ?: false
                )
            )
            .toSet()
            .map { VideoResolution("${it}p", it) }
            .sortedWith(DescendingResolutionComparator())
            .toMutableList()
        // "auto" uses Int.MAX_VALUE, which is also the track selector's default when no height
        // limit is set.
        resolutions.add(0, VideoResolution(getString(R.string.auto_quality), Int.MAX_VALUE))
        // The current maximum height is compared with each entry so the sheet can mark the active
        // one.
        val current = viewModel.trackSelector.parameters.maxVideoHeight
        val items = resolutions.map {
            BottomSheetItem(it.name, value = ResolutionMatch(current, it))
        }
        BaseBottomSheet().apply {
            setItems(items) { index -> NewPlayerQualitySelection(resolutions, this@NewPlayerFragment)(index) }
        }.show(childFragmentManager)
    }

    override fun onAudioTrackClicked() {
        val context = requireContext()
        val audioTracks = PlayerHelper.getAudioLanguagesAndRoleFlagsFromTrackGroups(
            viewModel.player.currentTracks.groups,
            false
        )
        val sheet = BaseBottomSheet()
        // No tracks, or a single track with no language and no role flags, gives one informational
        // row with nothing to select.
        if (audioTracks.isEmpty() || (audioTracks.size == 1 && audioTracks[0].first == null &&
                    !PlayerHelper.haveAudioTrackRoleFlagSet(audioTracks[0].second))
        ) {
            sheet.setSimpleItems(
                listOf(
                    getString(
                        if (audioTracks.isEmpty()) R.string.unknown_or_no_audio
                        else R.string.default_or_unknown_audio_track
                    )
                )
            )
        } else {
            val items = audioTracks.map {
                val name = PlayerHelper.getAudioTrackNameFromFormat(context, it)
                BottomSheetItem(name, value = AudioTrackTitleCheck(context, this, name))
            }
            // A null language becomes "" before being passed to selectAudioTrack.
            sheet.setItems(items) { index ->
                selectAudioTrack(index, audioTracks.map { (it.first ?: "") to it.second })
            }
        }
        sheet.show(childFragmentManager)
    }

    override fun onCaptionsClicked() {

    }

    override fun onPlayPause() {
        // Ignored while the event info failed to load. The icon is set before the toggle, and the
        // indicator animates only when the controller is not fully shown.
        if (!isUnauthorized) {
            _binding?.apply {
                playPauseIcon.setImageResource(PlayerHelper.getPlayPauseAdIcon(viewModel.player))
                viewModel.player.togglePlayPauseState()
                if (!player.isControllerFullyVisible) animateIndicator(adPlayPause)
            }
        }
    }

    private suspend fun fetchRelatedEventsBody(scope: CoroutineScope) {
        try {
            // Runs on IO. The related events are added to EventQueue's related list before any are
            // queued.
            var relEvents = RetrofitInstance.beletService.getRelatedEvents(eventId ?: "", 1, 15)
            val eventsToAdd = relEvents.content?.toMutableList() ?: arrayListOf()
            EventQueue.addRelEvents(eventsToAdd.toTypedArray(), true)
            if (eventsToAdd.isNotEmpty()) {
                // Locks the queue list while its index is read and an event is inserted.
                synchronized(EventQueue.eventQueue) {
                    for (event in eventsToAdd) {

                        // Only the first event that is neither queued nor current is considered;
                        // it is inserted right after the current one, and the loop stops even when
                        // there is no current index.
                        if (!EventQueue.containsEvent(event) && EventQueue.currentEvent?.eventId != event.eventId) {
                            // Queue the first new related event right after the current one
                            if (EventQueue.currentIndie() >= 0)
                                EventQueue.eventQueue.add(EventQueue.currentIndie() + 1, event)
                            break
                        }
                    }
                }
            }
            // initializeRelatedThumbs posts itself to the main thread; the list update switches to
            // Main explicitly.
            initializeRelatedThumbs()
            withContext(Dispatchers.Main) {
                updateRelatedEvents(eventsToAdd)
            }
        } catch (e: Exception) {
            // Any failure removes the related-events shimmer and logs the message under the
            // scope's class name.
            withContext(Dispatchers.Main) {
                _binding?.shimmerRelated?.stopShimmer()
                _binding?.shimmerRelated?.visibility = View.GONE
            }
            Timber.tag(scope.javaClass.simpleName).e("From: ${e.message}")
        }
    }

    private fun selectAudioTrack(which: Int, audioLanguagesAndRoleFlags: List<Pair<String, Int>>) {
        // which is the index of the tapped row, so the list must be in the same order as the sheet
        // items.
        val (language, roleFlags) = audioLanguagesAndRoleFlags[which]
        viewModel.trackSelector.setParameters(
            viewModel.trackSelector.parameters
                .buildUpon()
                .setPreferredAudioLanguage(language)
                .setPreferredAudioRoleFlags(roleFlags)
        )
    }

    class InitTimePreviewListener(private val owner: NewPlayerFragment) : YouTubeTimeBarPreview.Listener {
        /**
         * Each control is hidden while the preview bubble overlaps its bounding box and shown
         * again as soon as it does not.
         */
        override fun onPreviewPositionUpdate(previewRect: Rect) {
            val controlsBb = owner._binding?.player?.binding?.exoBasicControls?.getBoundingBox()

            controlsBb?.let { rect ->
                owner._binding?.player?.binding?.exoBasicControls?.let {
                    it.isInvisible = Rect.intersects(previewRect, rect)
                }
            }

            val progressBb = owner._binding?.player?.binding?.exoTime?.getBoundingBox()

            progressBb?.let { rect ->
                owner._binding?.player?.binding?.exoTime?.let {
                    it.isInvisible = Rect.intersects(previewRect, rect)
                }
            }
        }
    }

    class YTimeBarScrubListener(private val owner: NewPlayerFragment) : TimeBar.OnScrubListener {
        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            // All three scrub callbacks do nothing in the mini player.
            if (owner.isMiniPlayer) return
            owner._binding!!.player.showController()
        }

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            if (owner.isMiniPlayer) return
            // A new formatter on each move turns the position in milliseconds into the time label,
            // and the controller is kept from hiding while the user drags.
            val myFormatBuilder = StringBuilder()
            val myFormatter = Formatter(myFormatBuilder, Locale.getDefault())
            owner.playerBinding.exoPosition.text =
                Util.getStringForTime(myFormatBuilder, myFormatter, position)
            owner._binding!!.player.cancelHideControllerTask()

        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            if (owner.isMiniPlayer) return
            // Seeks to the drop position and moves the bar there at once, then lets the controller
            // hide again after its usual delay.
            owner.viewModel.player.seekTo(position)
            timeBar.setPosition(position)
            owner._binding!!.player.enqueueHideControllerTask()
        }

    }

    class HideTapToLockRunnable(private val owner: NewPlayerFragment) : Runnable {
        /**
         * Hides the lock label, applies the current lock flag to the controls and then flips the
         * flag; xor true is the same as negation.
         */
        override fun run() {
            owner.playerBinding.tapToLock.visibility = View.GONE
            owner.lockPlayer(owner.isPlayerLocked)
            owner.isPlayerLocked = owner.isPlayerLocked xor true
        }
    }

}
