/*
 * Plays one item at a time through an ExoPlayer built in onViewCreated, once the item's info or
 * its download record has loaded, and keeps the shared PlayingQueue singleton, the related list
 * and the activity-scoped view models in step with it. onCreate reads the arguments and registers
 * the action receiver. onViewCreated resets the queue, builds the player, wires listeners and
 * observers, then calls playVideo or playOfflineVideo, and both end in playMediaItem. Watch
 * segments go to the server, and resume positions go to Room at pause, skip and teardown. One
 * main-thread handler runs the repeating loops and timeouts, and onDestroy clears it before
 * releasing the player.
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
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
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
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.net.toUri
import androidx.core.os.BundleCompat
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.commit
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.AdOverlayInfo
import androidx.media3.common.AdViewProvider
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.okhttp.OkHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsManifest
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import com.google.android.material.color.MaterialColors as MimeTypeResolver
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.media3.ui.TimeBar
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import com.google.android.gms.internal.pal.zzbw
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.api.model.Season
import tm.jan.beletvideo.api.model.TrendingItem
import tm.jan.beletvideo.api.model.Video
import tm.jan.beletvideo.compat.PictureInPictureCompat
import tm.jan.beletvideo.compat.PictureInPictureParamsCompat
import tm.jan.beletvideo.databinding.ExoPlayerControlViewBinding
import tm.jan.beletvideo.databinding.FragmentPlayerBinding
import tm.jan.beletvideo.db.DatabaseHolder
import tm.jan.beletvideo.db.item.DownloadItem
import tm.jan.beletvideo.db.item.WatchPosition
import tm.jan.beletvideo.enums.PlayerEvent
import tm.jan.beletvideo.extensions.FullscreenRunnable
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.animateDown
import tm.jan.beletvideo.extensions.animateIndicator
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.formatShort
import tm.jan.beletvideo.extensions.getSerializable
import tm.jan.beletvideo.extensions.navigationInset
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.extensions.seekBy
import tm.jan.beletvideo.extensions.setupSubscription
import tm.jan.beletvideo.extensions.togglePlayPauseState
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.PlayerHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.helpers.saveDownloadItem
import tm.jan.beletvideo.services.DownloadTracker
import tm.jan.beletvideo.services.DownloadUtil
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.StopPlayerFragmentAction
import tm.jan.beletvideo.ui.adapters.DevicesClickListener
import tm.jan.beletvideo.ui.adapters.EndorseClickListener
import tm.jan.beletvideo.ui.interfaces.OnlinePlayerOptions
import tm.jan.beletvideo.ui.sheets.BaseBottomSheet
import tm.jan.beletvideo.ui.sheets.DescriptionSheet
import tm.jan.beletvideo.ui.stateModel.BottomSheetItem
import tm.jan.beletvideo.ui.stateModel.PlayerNotification
import tm.jan.beletvideo.ui.stateModel.VideoResolution
import tm.jan.beletvideo.ui.viewModel.DescriptionViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.QueueViewModel
import tm.jan.beletvideo.ui.views.ExpandableTextClickListener
import tm.jan.beletvideo.ui.views.PreviewLoader
import tm.jan.beletvideo.ui.views.TimeBarPreview
import tm.jan.beletvideo.util.NowPlayingNotification
import tm.jan.beletvideo.util.PlayingQueue
import tm.jan.beletvideo.util.PlayingQueuePlayerLambda
import tm.jan.beletvideo.util.Utils
import java.util.Formatter
import java.util.Locale

/**
 * The on-demand player of videos, films and episodes, with its related list, queue, mini player
 * and fullscreen mode. Streams play in [LivePlayerFragment] and sports events in
 * [NewPlayerFragment].
 */
@AndroidEntryPoint
class PlayerFragment : Hilt_PlayerFragment(), OnlinePlayerOptions, AdViewProvider {
    /**
     * Set in onCreateView and cleared only at the end of onDestroy, not in onDestroyView.
     * Coroutines and handler callbacks read this nullable form and return early when it is null,
     * while binding below throws instead.
     */
    var _binding: FragmentPlayerBinding? = null
    val binding: FragmentPlayerBinding get() = _binding!!
    /**
     * The activityViewModels delegate scopes these view models to the activity, so their state
     * outlives this fragment's view, and any other fragment of the same activity asking for the
     * same class gets the same instance.
     */
    val viewModel: PlayerViewModel by activityViewModels()
    val descViewModel: DescriptionViewModel by activityViewModels()
    val queueViewModel: QueueViewModel by activityViewModels()

    /**
     * Set once the video (or film or episode) info has loaded.
     */
    lateinit var video: Video
    /**
     * Assigned in initializePlayer, which onViewCreated calls before any playback starts.
     * sendWatchInfo, saveWatchPosition and onDestroy check isInitialized because they can run
     * before or without a view.
     */
    lateinit var exoPlayer: ExoPlayer
    lateinit var trackSelector: DefaultTrackSelector
    /**
     * Keys both the Room watch position and the server watch report. playNextVideo and
     * playNextOffline replace it only after the outgoing video's position has been saved under the
     * old id.
     */
    var videoId: String? = null
    var contentType: String? = null
    /**
     * Sent unchanged with every watch report; an absent argument or queue source leaves it empty.
     */
    var sourceList: String = ""
    /**
     * The stream being played: the loaded video's HLS address online, the download URI offline, or
     * the argument as given for a test HLS. startDownloadListener observes downloads for this
     * address.
     */
    var requestUri: String? = null
    private var playlistId: String? = null
    private var channelId: String? = null
    private var videoTitle: String? = null
    private var viewCount: Long? = null
    private var theThumbnail: String? = null
    private var fromLiked = false
    private var shuffleQueue = false
    /**
     * When set, playVideo plays requestUri directly and loads no info, so video stays
     * uninitialized; playNextVideo clears it so the next item loads normally.
     */
    private var fromTestHls = false
    private var playlistName: String? = null
    private var listTitle: String? = null
    /**
     * Items appended to the queue right after the current one when no playlist, channel or liked
     * source applies.
     */
    private var videoList: ArrayList<Content>? = null
    /**
     * Seeded into viewModel._seasons before the observer is attached, so the first emission
     * already carries these seasons.
     */
    private var seasons: ArrayList<Season>? = null

    /**
     * Read from the "fromDownloads" argument. It switches the data source to the download cache
     * and also selects the queue tap listener, the skip buttons, the retry path and the
     * buffering-timeout runnable.
     */
    var isOfflinePlayer = false
    /**
     * True when no playlist, channel, liked list or given list feeds the queue, so related
     * videos are queued automatically.
     */
    var isAutoQueue = true
    var downloadedItem: DownloadItem? = null
    /**
     * Read once in onCreate. An empty value picks the guest listeners in setupClickListeners and
     * makes sendWatchInfo return without reporting.
     */
    var token: String = ""
    /**
     * While true, the scrub listener ignores touches, ambient sampling leaves the status bar
     * alone, and an ended video plays the next one without showing the countdown.
     */
    var isMiniPlayer = false
    /**
     * Flipped only by onScreenLocked. While it is true, the READY and ENDED branches keep the
     * centre controls and skip buttons invisible.
     */
    var isPlayerLocked = false
    /**
     * Set when info loading fails or the loaded video has no stream, and cleared at the start of
     * each load; onPlayPause does nothing while it is set.
     */
    var isRestricted = false
    var isInPause = false
    /**
     * This first value comes from the default night mode; onViewCreated replaces it with the night
     * flag of the current configuration. Ambient sampling, status bar tinting and time bar styling
     * all depend on it.
     */
    var isDarkTheme = AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES
    /**
     * The latest non-black colour from ambient sampling or the thumbnail. resetTitleBackground
     * reuses it to rebuild the title gradient after the description sheet closes.
     */
    var ambianceColor: Int? = null
    /**
     * Set when the picture-in-picture window closes while the fragment is only CREATED and the
     * notification was cancelled; onResume uses it once to recreate the notification.
     */
    var closedVideo = false
    /**
     * Set by the swipe-up handler so that one swipe triggers fullscreen only once; only a change
     * to landscape in onConfigurationChanged clears it.
     */
    var isSwipeUp = false
    /**
     * Set by exitFullscreen so that repeated calls post only one unsetFullscreen; a change to
     * portrait clears it.
     */
    private var isSwipeDown = false
    /**
     * True only between STATE_READY and the next other state. The picture-in-picture button and
     * the centre controls in lockPlayer depend on it.
     */
    private var isPlaybackReady = false
    /**
     * Blocks a second autoplay until the next video has reached STATE_READY.
     */
    private var isTransitioning = true
    var eId = 0
    var sId = 0
    /**
     * Assigned from the activity's binding in onViewCreated; there progress 0 is its expanded
     * state.
     */
    lateinit var mainMotionLayout: MotionLayout
    /**
     * The activity's status bar background view, which resetStatusBar tints in dark theme.
     */
    private var statusBarBg: View? = null
    var errorRetry: ImageButton? = null
    private var errorIcon: ImageView? = null
    private var exoImage: ImageView? = null
    /**
     * Holds whichever lock or unlock animation icon is current, so that the delayed steps can
     * start the right one.
     */
    private var lockAnimation: AnimationDrawable? = null
    var pieProgressDrawable: Drawable? = null
    var nowPlayingNotification: NowPlayingNotification? = null
    /**
     * Counts automatic retries after playback errors. Errors one to three retry with the count at
     * 1, 2 and 3; the fourth sees 3, resets it to 0 and shows the snackbar. STATE_READY also
     * resets it.
     */
    private var retryCount = 0
    /**
     * Start of the watched segment in seconds, sent as st with the next watch report.
     */
    private var watchStartTime = 0f
    /**
     * Only the first fetchEpisodes call after this fragment is created passes true on.
     */
    private var isFirstEpisodeFetch = true

    var onScrollEnd: () -> Unit = {}

    /**
     * Every delayed task in this fragment runs on this main-thread handler, including the
     * repeating queue, progress and ambient loops. onDestroy clears all of them with one
     * removeCallbacksAndMessages call.
     */
    val handler = Handler(Looper.getMainLooper())

    /** This video's download, queued from the download button, is kept for the Downloads list. */
    private val downloadListener = object : DownloadTracker.Listener {
        override fun onDownloadsChanged(download: Download) {
            // Only the STATE_QUEUED transition saves, so one queued download is recorded once and
            // not on each progress update. The isInitialized check keeps the listener from reading
            // video before any info has loaded.
            if (download.state == Download.STATE_QUEUED && ::video.isInitialized) saveDownloadItem(download, video.toContent())
        }
    }

    /**
     * Added to the player in initializePlayer and removed in onDestroy before the player is
     * released.
     */
    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            if (events.containsAny(
                    Player.EVENT_PLAYBACK_STATE_CHANGED,
                    Player.EVENT_IS_PLAYING_CHANGED,
                    Player.EVENT_PLAY_WHEN_READY_CHANGED
                )
            ) {
                // Any one of the three state events refreshes the mini player's play or pause icon
                // from the player's current state.
                _binding?.playImageView?.setImageResource(PlayerHelper.getMiniPlayPauseIcon(player))
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            // The picture-in-picture actions depend on isPlaying, so the params are rebuilt on
            // every change.
            PictureInPictureCompat.setPictureInPictureParams(requireActivity(), pipParams)
            _binding?.apply {
                // Scrubbing is off in the mini player, while locked and during ads; this is
                // re-evaluated on each change in isPlaying.
                youtubeTimeBar.disableScrubbing(isMiniPlayer, isPlayerLocked, exoPlayer.isPlayingAd)
                if (isDarkTheme) youtubeTimeBar.setPlayedColor(
                    exoPlayer.isPlayingAd,
                    !player.isControllerFullyVisible && !isMiniPlayer
                )
            }
            isInPause = !isPlaying
            // A watched segment ends at every pause and a new one, reported as playing, starts at every resume.
            if (isPlaying) {
                // Resuming at 42.5 s sets the start to 42.5 and reports "play" from 42.5 to 42.5.
                // A pause at 60 s then reports "pause" from 42.5 to 60, and sendWatchInfo moves
                // the start to 60.
                watchStartTime = exoPlayer.currentPosition / 1000f
                sendWatchInfo(true)
            } else {
                sendWatchInfo(false)
                // The resume position is stored at every pause, so a crash or a kill afterwards
                // still resumes from here.
                saveWatchPosition()
            }
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // This return leaves onPlaybackStateChanged entirely, so the
                    // picture-in-picture and buffering-timeout steps below are also skipped once
                    // the view is gone.
                    if (_binding == null) return
                    playerBinding.apply {
                        exoCenterControls.isInvisible = isPlayerLocked
                        skipPrev.isInvisible = isPlayerLocked
                        skipNext.isInvisible = isPlayerLocked
                        playPauseBTN.isInvisible = isPlayerLocked
                    }
                    isPlaybackReady = true
                    // Clearing the flag here arms autoplay for the next STATE_ENDED. Its initial
                    // true value means an end reached before any READY does not autoplay.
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
                    // Autoplay needs the "autoplay" preference (default true) and a next item;
                    // otherwise the controller stays shown.
                    if (!isTransitioning && PlayingQueue.hasNext() &&
                        PreferenceHelper.getBoolean("autoplay", true)
                    ) {
                        // Set before either path runs, so a repeated STATE_ENDED cannot start a
                        // second autoplay before the next video is ready.
                        isTransitioning = true
                        // The mini player skips straight to the next video, while the full player
                        // shows the five-second countdown first.
                        if (isMiniPlayer) playNextVideo(isNextAutoplay = true)
                        else showAutoplayCountdown()
                    } else {
                        // With no autoplay, the controller stays on screen so the user can replay
                        // or pick another item.
                        _binding?.player?.showControllerPermanently()
                    }
                }

                else -> {
                    if (_binding == null) return
                    playerBinding.apply {
                        // IDLE and BUFFERING hide the centre controls whether or not the player is
                        // locked.
                        exoCenterControls.isInvisible = true
                        skipPrev.isInvisible = true
                        skipNext.isInvisible = true
                        playPauseBTN.isInvisible = true
                    }
                    isPlaybackReady = false
                }
            }
            // An idle player while in picture-in-picture finishes the activity.
            if (playbackState == Player.STATE_IDLE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (activity?.isInPictureInPictureMode == true) activity?.finish()
            }
            if (playbackState != Player.STATE_BUFFERING) {
                handler.removeCallbacks(bufferingTimeoutTask)
            } else {
                // Buffering a full minute pauses playback and offers a retry.
                handler.removeCallbacks(bufferingTimeoutTask)
                // Removing first keeps one pending timeout at most, so the minute always counts
                // from the latest entry into buffering.
                handler.postDelayed(bufferingTimeoutTask, 60_000)
            }
        }

        override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
            // Output becoming noisy pauses playback and stops ambient sampling.
            if (reason == Player.PLAY_WHEN_READY_CHANGE_REASON_AUDIO_BECOMING_NOISY) {
                exoPlayer.pause()
                resetAmbient(false)
            }
        }

        override fun onPlayerError(error: PlaybackException) {
            Timber.tag(TAG()).e("E: ${error.errorCode}: \n ${error.cause}")
            // Three automatic retries, then the error snackbar.
            if (retryCount > 2) {
                retryCount = 0
                resetAmbient(false)
                showErrorSnack()
            } else {
                retryCount += 1
                // prepare() on the failed player reloads its current media item, and play()
                // resumes it; each retry goes through this listener again if it fails.
                exoPlayer.apply {
                    prepare()
                    play()
                }
            }
        }
    }

    private val bufferingTimeoutTask: Runnable by lazy {
        // Because the delegate is lazy, isOfflinePlayer is read on first use, after onCreate has
        // set it from the arguments, and the choice then holds for the fragment's life.
        if (isOfflinePlayer) OfflinePlaybackErrorRunnable(this) else PlaybackErrorRunnable(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            videoId = it.getString("videoId")
            // A missing type counts as "video", which selects the plain video info load, the
            // related chips and no season list.
            contentType = it.getString("content_type") ?: "video"
            playlistId = it.getString("playlistId")
            channelId = it.getString("channelId")
            sourceList = it.getString("sourceList") ?: ""
            videoTitle = it.getString("videoTitle")
            // getLong returns 0 for a missing key, so the containsKey check keeps an absent count
            // null instead of zero.
            viewCount = it.getLong("viewCount").takeIf { _ -> it.containsKey("viewCount") }
            theThumbnail = it.getString("the_thumbnail")
            shuffleQueue = it.getBoolean("shuffleQueue", false)
            requestUri = it.getString("requestUri")
            isOfflinePlayer = it.getBoolean("fromDownloads", false)
            fromLiked = it.getBoolean("fromLiked", false)
            playlistName = it.getString("playlistName")
            listTitle = it.getString("ListTitle")
            fromTestHls = it.getBoolean("fromTestHls", false)
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            videoList = it.getSerializable("videoList") as? ArrayList<Content>
            @Suppress("UNCHECKED_CAST", "DEPRECATION")
            seasons = it.getSerializable("seasons") as? ArrayList<Season>
        }
        // For example, opening from a playlist or from downloads makes this false and shows the
        // queue button, while a plain video with no list makes it true.
        isAutoQueue = playlistId == null && channelId == null && !fromLiked &&
                videoList.isNullOrEmpty() && !isOfflinePlayer
        token = PreferenceHelper.getToken()
        // Registered in onCreate and unregistered in onDestroy. As not exported, it receives only
        // broadcasts sent from this app with the action PlayerHelper.getIntentAction returns.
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
        _binding = FragmentPlayerBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SoftwareKeyboardControllerCompat(view).hide()
        // The shared queue is reset each time a player view is created.
        PlayingQueue.resetToDefaults()
        PlayingQueue.queue.clear()
        PlayingQueue.relQueue.clear()
        PlayingQueue.isOfflinePlayer = isOfflinePlayer

        // With auto fullscreen, the sensor orientation lets a rotation reach
        // onConfigurationChanged, which enters or leaves fullscreen.
        if (PlayerHelper.autoFullscreenEnabled) {
            mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        } else {
            mainActivity.requestedOrientation = mainActivity.screenOrientationPref
        }

        // Recomputed from the live configuration, which can differ from the default night mode
        // read when the field was created.
        isDarkTheme =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES

        errorIcon = view.findViewById(R.id.exo_error_icon)
        errorRetry = view.findViewById(R.id.exo_retry)
        exoImage = view.findViewById(R.id.exo_thumbnail)
        pieProgressDrawable = binding.progressDrawable.drawable
        binding.infoMainLayout.layoutTransition = null
        // The bottom padding equals the navigation bar inset, so the last related items can scroll
        // clear of it.
        binding.relatedRecView.setPadding(
            binding.relatedRecView.paddingLeft,
            binding.relatedRecView.paddingTop,
            binding.relatedRecView.paddingRight,
            view.navigationInset()
        )

        // Must run before playVideo or playOfflineVideo, since playMediaItem and setFetchError use
        // exoPlayer and the view's player.
        initializePlayer()

        mainActivity.binding.container.isVisible = true
        mainMotionLayout = mainActivity.binding.mainMotionLayout
        statusBarBg = mainActivity.binding.statusBarBg
        // Progress 0 is the expanded state of the main layout.
        mainMotionLayout.progress = 0F
        // Progress 0 together with this flag tells the rest of the activity that the expanded
        // player is showing.
        viewModel.isPlayerVisible.value = true

        binding.playerMotionLayout.addTransitionListener(PlayerTransitionListener(this))
        binding.playerMotionLayout.swipeUpListener.add {
            // A swipe up goes fullscreen once the video is loaded, unless the controller is
            // shown, auto fullscreen drives rotation, or the player is locked.
            if (::video.isInitialized && _binding?.player?.isControllerFullyVisible != true &&
                !PlayerHelper.autoFullscreenEnabled && !isSwipeUp && !isPlayerLocked
            ) {
                _binding?.player?.playerGestureController?.apply {
                    wasClick = false
                    isSwiping = true
                }
                // Fullscreen starts 200 ms after the swipe, and isSwipeUp blocks further swipes
                // until a landscape configuration clears it.
                handler.postDelayed(FullscreenRunnable(this), 200)
                isSwipeUp = true
            }
        }
        binding.playerMotionLayout.swipeDownListener.add {
            // A swipe down collapses the activity's motion layout; it does not leave fullscreen.
            mainMotionLayout.transitionToStart()
        }
        mainMotionLayout.transitionToStart()

        // The swipe target is the mini-player end state when the mini player is visible,
        // otherwise the fullscreen end state.
        val miniPlayerState = FragmentStateCallback(0, this)
        viewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isMiniPlayerVisible ->
            binding.playerMotionLayout.setTransition(
                R.id.start,
                if (isMiniPlayerVisible) R.id.end else R.id.end_fullscreen
            )
            miniPlayerState(isMiniPlayerVisible)
        }

        binding.playerScrollView.setOnScrollChangeListener(PlayerScrollListener(this))
        // The span count comes from Utils.getGridScale, and the extra margins apply only when it
        // is above one column.
        binding.relatedRecView.layoutManager = GridLayoutManager(
            requireContext(),
            Utils.getGridScale(requireContext())
        )
        if (Utils.getGridScale(requireContext()) > 1) {
            binding.relatedRecView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 10f.dpToPx()
                marginEnd = 10f.dpToPx()
                topMargin = 4f.dpToPx()
            }
        }

        setupClickListeners()
        setupObservers()

        // The desc sheet is shown through childFragmentManager, so its result arrives there, while
        // link results arrive on the activity's manager. Both listeners are bound to the view
        // lifecycle and go away with the view.
        childFragmentManager.setFragmentResultListener(
            "desc_sheet_request_key",
            viewLifecycleOwner,
            TitleBackgroundResultListener(this)
        )
        activity?.supportFragmentManager?.setFragmentResultListener(
            "handle_link_request_key",
            viewLifecycleOwner,
            PlayerUrlResultListener(this)
        )

        // PlayingQueue is shared, so each new player view installs its own tap listeners and
        // replaces those of any earlier view.
        PlayingQueue.onQueueTapListener =
            if (isOfflinePlayer) PlayOfflineVideoLambda(this, lifecycleScope)
            else QueueItemTapListener(this, lifecycleScope)
        PlayingQueue.onRelatedTapListener = RelatedItemTapListener(this, lifecycleScope)

        if (isOfflinePlayer) playOfflineVideo() else playVideo()
    }

    /**
     * Builds the player with the data source the device offers: Cronet when its engine exists,
     * OkHttp otherwise. The offline player reads from the download cache.
     */
    @androidx.annotation.OptIn(UnstableApi::class)
    private fun initializePlayer() {
        val context = requireContext()
        trackSelector = DefaultTrackSelector(context)
        // The text track type stays disabled unless captions are enabled; toggleCaptions and
        // disableCaptionTrack change the same parameter later.
        trackSelector.setParameters(
            trackSelector.buildUponParameters()
                .setPreferredAudioLanguage(Localization.getPreferredLanguage())
                .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, !PlayerHelper.captionEnabled)
        )
        // "720p" gives 720, while "Auto" or an empty value leaves the height free.
        PreferenceHelper.getString("default_quality", "")
            .replace("p", "").toIntOrNull()?.let { height ->
                trackSelector.setParameters(
                    trackSelector.buildUponParameters()
                        .setMaxVideoSize(Int.MAX_VALUE, height)
                        .setMinVideoSize(Int.MIN_VALUE, height)
                )
            }

        val httpDataSourceFactory: DataSource.Factory =
            CronetFactoryProvider().invoke() ?: OkHttpDataSource.Factory(RetrofitInstance.client)
        // DefaultDataSource also serves file, asset and content URIs, and hands http and https
        // reads to the factory above.
        val upstreamFactory = DefaultDataSource.Factory(context, httpDataSourceFactory)
        val dataSourceFactory: DataSource.Factory = if (isOfflinePlayer) {
            // Downloads are kept in the download cache, which is only read here.
            CacheDataSource.Factory()
                .setCache(DownloadUtil.getDownloadCache(context))
                .setUpstreamDataSourceFactory(upstreamFactory)
                .setCacheWriteDataSinkFactory(null)
        } else upstreamFactory

        exoPlayer = ExoPlayer.Builder(context)
            .setTrackSelector(trackSelector)
            .setMediaSourceFactory(
                DefaultMediaSourceFactory(dataSourceFactory).setAdViewProvider(this)
            )
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setUsage(C.USAGE_MEDIA)
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .build()
        // Network wake mode holds the CPU and Wi-Fi locks while playing, so streaming continues
        // with the screen off.
        exoPlayer.setWakeMode(C.WAKE_MODE_NETWORK)
        exoPlayer.addListener(playerListener)
        binding.player.player = exoPlayer
    }

    private fun setupClickListeners() {
        // The like, dislike, report and fullscreen save buttons get different listeners for guests
        // and for signed-in users.
        val isGuest = token == ""
        binding.closeImageView.setOnClickListener { closeMiniPlayer() }
        binding.playImageView.setOnClickListener(PlayerFragmentClickListener(this, 2))
        binding.minimizeInError.setOnClickListener(BackButtonListener(this))
        playerBinding.minimizeButton.setOnClickListener(FullscreenOrBrowseClickListener(0, this))
        binding.adController.adMinimizeButton.setOnClickListener(AutoFullscreenOrRefreshClickListener(0, this))
        binding.customAdUi.setOnClickListener(AdCustomClickListener(this))
        errorRetry?.setOnClickListener(RetryClickListener(binding.player, this))

        if (isGuest) {
            binding.relPlayerLikeButton.setOnClickListener(DownloadsClickListener(this, 1))
            binding.relPlayerDislikeButton.setOnClickListener(DownloadsOrGuestDislikeClickListener(this, 2))
            playerBinding.fullscreenLike.setOnClickListener(TransactionsOrGuestLikeClickListener(this, 2))
            playerBinding.fullscreenDislike.setOnClickListener(ExpandableTextClickListener(this, 3))
            binding.relPlayerReport.setOnClickListener(DevicesClickListener(this, 1))
            playerBinding.fullscreenSave.setOnClickListener(RegisterClickListener(this, 1))
        } else {
            binding.relPlayerLikeButton.setOnClickListener(LikeClickListener(this, 1))
            binding.relPlayerDislikeButton.setOnClickListener(PlayerActionClickListener(0, this))
            playerBinding.fullscreenLike.setOnClickListener(LikeClickListener(this, 0))
            playerBinding.fullscreenDislike.setOnClickListener(DislikeClickListener(this, 0))
            binding.relPlayerReport.setOnClickListener(EndorseClickListener(this, 2))
            playerBinding.fullscreenSave.setOnClickListener(PlayerSaveClickListener(this, 0))
        }
        // The related-row save and share buttons get the same listener for guests and signed-in
        // users.
        binding.relPlayerSave.setOnClickListener(PlayerSaveClickListener(this, 0))
        binding.relPlayerShare.setOnClickListener(PlayerFragmentClickListener(this, 0))
        playerBinding.fullscreenShare.setOnClickListener(ShareClickListener(this))
        binding.fabQueue.root.setOnClickListener(QueueSheetClickListener(this))
        playerBinding.captionToggle.setOnClickListener(PlayerCaptionsClickListener(this))
        playerBinding.tapToLock.setOnClickListener {
            playerBinding.tapToLock.apply {
                text = getString(R.string.unlocked)
                setIconResource(R.drawable.ic_lock_opening)
                lockAnimation = icon as? AnimationDrawable
                lockAnimation?.start()
            }
            // The unlock animation starts at once; TapToLockRunnable runs 500 ms later.
            handler.postDelayed(TapToLockRunnable(this), 500)
        }
        playerBinding.fullscreen.setOnClickListener {
            // Which action runs depends only on viewModel.isFullscreen, which setFullscreen and
            // unsetFullscreen keep current.
            if (viewModel.isFullscreen.value == true) unsetFullscreen()
            else setFullscreen()
        }
        playerBinding.pipMode.setOnClickListener {
            // Picture-in-picture is offered only while the player is in STATE_READY.
            if (!isPlaybackReady) return@setOnClickListener
            resetAmbient(false)
            _binding?.player?.hideController()
            // Any exception from entering picture-in-picture is logged and the player stays in
            // place.
            try {
                val activity = requireActivity()
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                    activity.packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                ) {
                    activity.enterPictureInPictureMode(pipParams.toPictureInPictureParams())
                }
            } catch (e: Exception) {
                Timber.tag(TAG()).e(e.toString())
            }
        }
        playerBinding.relatedLayout.setOnClickListener {
            playerBinding.fullscreenRelated.isVisible = !playerBinding.fullscreenRelated.isVisible
        }
        binding.playerTitleLayout.setOnClickListener { showDescription() }
        binding.autoplayCountdown.binding.playNext.setOnClickListener(SignOutOrPlayNextClickListener(this, 1))
        binding.autoplayCountdown.binding.cancel.setOnClickListener { hideAutoplayCountdown() }

        // Online, the download button gets its listener only after the info has loaded, inside
        // playVideo; offline it is set here.
        if (isOfflinePlayer) {
            playerBinding.skipNext.setOnClickListener(PlayerFragmentActionClickListener(this, 0))
            playerBinding.skipPrev.setOnClickListener(PlayerFragmentPrevClickListener(this))
            binding.relPlayerDownload.setOnClickListener(PlayerFragmentControlsClickListener(this, 0))
        } else {
            playerBinding.skipNext.setOnClickListener { playNextVideo() }
            playerBinding.skipPrev.setOnClickListener(PrevVideoClickListener(this))
        }

        binding.filterRelated.filterChipGroupRel.setOnCheckedStateChangeListener { group, checkedIds ->
            val checkedId = checkedIds.firstOrNull() ?: return@setOnCheckedStateChangeListener
            // Season chips are handled by FragmentCallback.
            if (contentType != "video") return@setOnCheckedStateChangeListener
            handler.post(PlayerFragmentRunnable(0, this, group))
            relatedShimmer(true)
            // The related list reloads on the IO dispatcher under the lifecycle scope, so it is
            // cancelled with the fragment.
            lifecycleScope.launch(Dispatchers.IO) {
                fetchRelatedVideos(relatedTypeOf(checkedId), false)
            }
        }
    }

    private fun setupObservers() {
        // Each listener is created once and attached through its invoke method, so the view model
        // drives the like, dislike, rating and count views.
        viewModel.isLiked.observe(viewLifecycleOwner, LikeStateListener(this, 0)::invoke)
        viewModel.isDisliked.observe(viewLifecycleOwner, DislikeStateListener(this)::invoke)
        viewModel.rateStatus.observe(viewLifecycleOwner, PlayerStatusCallback(0, this)::invoke)
        viewModel.fakeLikeCount.observe(viewLifecycleOwner, LikeCountUpdater(this)::invoke)
        // Seasons only concern episodes; their chips replace the related filter.
        if (contentType == "episode" || contentType == "series") {
            if (!seasons.isNullOrEmpty()) viewModel._seasons.value = seasons
            viewModel._seasons.observe(viewLifecycleOwner, FragmentCallback(this, 0)::invoke)
        }
        // One callback instance serves every download progress update, so any state it keeps
        // carries across emissions.
        val progressCallback = PlayerProgressCallback(0, this)
        viewModel._downloadPercent.observe(viewLifecycleOwner) { percent: Float? ->
            // A running download shows the pie, and a finished or removed one the indicator.
            if (percent != null) ProgressVisibilityAction(this, 0).invoke()
            else {
                _binding?.progressDrawable?.visibility = View.GONE
                _binding?.downloadIndicator?.visibility = View.VISIBLE
            }
            progressCallback(percent)
        }
    }

    /**
     * An id matching neither chip, such as the View.NO_ID a chip group reports with nothing
     * checked, gives "all".
     */
    private fun relatedTypeOf(chipId: Int): String = when (chipId) {
        R.id.chip_related_videos -> "related"
        R.id.chip_channel_videos -> "channel"
        else -> "all"
    }

    /**
     * Loads the video, film or episode info, then plays it.
     */
    fun playVideo() {
        descViewModel.setDescSheetExpand(null, true)
        resetAmbient(false)
        isRestricted = false
        setFetchError(true, null)
        errorRetry?.isVisible = false
        // The title and thumbnail from the arguments show as placeholders until the info arrives.
        binding.playerTitle.text = videoTitle ?: ""
        theThumbnail?.let { ImageHelper.loadImage(it, exoImage) }
        binding.shimmerInfo.isVisible = true
        binding.shimmerInfo.startShimmer()
        relatedShimmer(true)

        if (fromTestHls) {
            playMediaItem(requestUri, null)
            return
        }

        lifecycleScope.launch(Dispatchers.Main) {
            // Films and episodes load through their own requests and are converted to Video, so
            // the rest of the method handles all three alike as loaded, error and code.
            val (loaded, error, code) = when (contentType) {
                "film" -> loadContentInfo().let { (content, message, code) ->
                    Triple(content?.toVideo(), message, code)
                }

                "episode", "series" -> loadEpisodeInfo().let { (content, message, code) ->
                    Triple(content?.toVideo(), message, code)
                }

                else -> loadVideoInfo()
            }
            // The view may have been destroyed while the request ran, so no UI is touched after
            // that.
            if (_binding == null) return@launch
            if (error != null || loaded == null) {
                Timber.tag(TAG()).e("Video info: $code $error")
                isRestricted = true
                setFetchError(false, error)
                return@launch
            }
            // video is set before bindVideoInfo and setupQueue, both of which read it.
            video = loaded
            bindVideoInfo()
            setupQueue(video.toContent())

            // Content the profile may not watch comes without a stream.
            if (video.hls.isNullOrBlank()) {
                isRestricted = true
                setFetchError(false, null)
            } else {
                requestUri = video.hls
                playMediaItem(video.hls, video.duration)
                DownloadUtil.getDownloadTracker(requireContext()).listeners.add(downloadListener)
                // The media item is wrapped in lazy, so it is read when the button is used and not
                // now.
                binding.relPlayerDownload.setOnClickListener(DownloadButtonClickListener(
                    this@PlayerFragment, requireContext(), video.duration, binding.relPlayerDownload, lazy { exoPlayer.currentMediaItem!! }))
            }

            when (contentType) {
                "film" -> lifecycleScope.launch(Dispatchers.IO) {
                    // Film related content loads on the IO dispatcher and is cancelled with the
                    // fragment's lifecycle.
                    fetchRelatedContent(this@PlayerFragment)
                }

                // The episodes of the season chips are the related list (FragmentCallback).
                "episode", "series" -> Unit

                else -> {
                    // The chip checked now decides the first related request, and later chip
                    // changes go through the chip group listener.
                    val type = relatedTypeOf(binding.filterRelated.filterChipGroupRel.checkedChipId)
                    lifecycleScope.launch(Dispatchers.IO) { fetchRelatedVideos(type, true) }
                }
            }
            applyAmbient(video.thumbnail ?: "")
            // Ambient sampling of the video surface is scheduled to start 10 s after playback
            // begins.
            resetAmbient(true)
        }
    }

    /**
     * Plays the downloaded copy of the video from the download cache.
     */
    fun playOfflineVideo() {
        resetAmbient(false)
        isRestricted = false
        setFetchError(true, null)
        errorRetry?.isVisible = false
        // Offline playback loads no related list, so the shimmer is stopped at once.
        relatedShimmer(false)
        lifecycleScope.launch(Dispatchers.Main) {
            val (item, error) = viewModel.getDownloadedVideo(requireContext(), videoId)
            // As in playVideo, nothing is touched if the view went away during the lookup.
            if (_binding == null) return@launch
            if (item == null) {
                isRestricted = true
                setFetchError(false, error)
                return@launch
            }
            downloadedItem = item
            // The Video is built only from the fields the download record keeps; all other fields
            // take their defaults.
            video = Video(
                id = item.youtubeId,
                title = item.title,
                description = item.description,
                thumbnail = item.thumbnailUri,
                duration = item.duration,
                hls = item.downloadUri,
                likes = item.likes,
                uploadedDate = item.uploadedDate,
                channelName = item.channelName,
                channelAvatarUrl = item.channelAvatarUrl,
                channelYoutubeId = item.channelYoutubeId,
                channelSubscribersCount = item.channelSubscribersCount,
                viewsCount = item.viewsCount,
            )
            bindVideoInfo()
            // This replaces the channel listener bindVideoInfo set just before, so the two calls
            // must keep this order.
            binding.playerChannel.setOnClickListener(PlayerFragmentChannelClickListener(this@PlayerFragment, item))
            setupQueue(item.fromDownloadItem())
            // A record without a download URI falls back to the address already held.
            requestUri = item.downloadUri ?: requestUri
            playMediaItem(requestUri, item.duration)
            handler.post(OfflinePlaylistThumbsRunnable(this@PlayerFragment))
        }
    }

    @androidx.annotation.OptIn(UnstableApi::class)
    private fun playMediaItem(url: String?, durationSeconds: Long?) {
        val mediaItem = PlayerFragmentMediaItemFactory(url, durationSeconds, this).invoke() as MediaItem
        // Set and prepared at once; the seek and play wait for the Room lookup in the coroutine
        // below.
        exoPlayer.setMediaItem(mediaItem)
        exoPlayer.prepare()
        lifecycleScope.launch {
            // The position kept in Room wins over the watched time the server reports.
            val position = withContext(Dispatchers.IO) {
                runCatching {
                    DatabaseHolder.database.watchPositionDao().findById(videoId)?.position
                }.getOrNull()
            } ?: if (::video.isInitialized) video.watchedTime?.times(1000) else null
            // For a 600 s video, a stored position of 0 or 600 000 ms or more is ignored and
            // playback starts at the beginning; 125 000 ms seeks to 2:05.
            if (position != null && position > 0 &&
                (durationSeconds == null || position < durationSeconds * 1000)
            ) exoPlayer.seekTo(position)
            // Read after the seek, so the first reported segment starts at the resume point.
            watchStartTime = exoPlayer.currentPosition / 1000f
            // "mode_change" is one-shot: when set, the video prepares paused and the flag is
            // cleared.
            if (PreferenceHelper.getModeChange()) {
                exoPlayer.pause()
                PreferenceHelper.putBoolean("mode_change", false)
            } else exoPlayer.play()
        }

        // Runs on every playMediaItem call, binding the view again to the same track selector,
        // view model and overlays.
        binding.player.initialize(
            requireActivity(), this,
            binding.playerGestureControlsView.binding,
            trackSelector, viewModel, binding.fastSeekOverlay
        )
        binding.player.setControllerVisibilityListener(PlayerVisibilityListener(this))
        initYTimeBar()
        binding.youtubeTimeBarPreview.listener = object : TimeBarPreview.OnPreviewListener {
            override val player get() = exoPlayer
            override val previewLoader: PreviewLoader? get() = null
            override val isBuffering get() = exoPlayer.playbackState == Player.STATE_BUFFERING
            // Duration is in milliseconds and converted to Int for the range.
            override val seekRange get() = IntRange(0, exoPlayer.duration.toInt())
            // Videos have no preview images, so only the time is shown.
            override fun getPreviewUrl(timestamp: Long): String? = null
        }

        // One notification is created per fragment and only its content changes for later videos.
        if (nowPlayingNotification == null) {
            nowPlayingNotification = NowPlayingNotification(requireContext(), exoPlayer)
        }
        if (::video.isInitialized) {
            nowPlayingNotification?.updatePlayerNotification(
                PlayerNotification(
                    video.title,
                    video.channelName,
                    video.thumbnail,
                    streamType = "video"
                )
            )
        }
        // Hidden below API 26 and on devices without the picture-in-picture feature, matching the
        // checks in the button's listener.
        playerBinding.pipMode.isVisible =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().packageManager
                .hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
        // Reads requestUri, which the callers set before calling playMediaItem.
        startDownloadListener()
        // Progress 1 is the collapsed end state killPlayerFragment jumps to; at any other progress
        // the controller is enabled.
        if (_binding?.playerMotionLayout?.progress != 1.00F) _binding?.player?.useController = true
    }

    private fun bindVideoInfo() {
        val subscribed = video.isSubscribed == true
        var subscriberCount = video.channelSubscribersCount
        // A subscribed user with a reported count of 0 is shown as 1, counting the user's own
        // subscription.
        if (subscribed && subscriberCount == 0L) subscriberCount = 1L

        binding.playerTitle.text = video.title
        binding.titleText.text = video.title
        binding.channelText.text = video.channelName
        // Joins the short view count and the upload age into one line.
        binding.playerViewsInfo.text = Localization.concatenateInfos(
            Localization.shortViewCount(requireContext(), video.viewsCount),
            Localization.getAgeDateFromString(video.uploadedDate)
        )
        binding.playerViewsMore.text = getString(R.string.info_more)
        binding.playerChannelName.text = video.channelName
        binding.playerChannelSubCount.text = formatShort(requireContext(), subscriberCount)
        ImageHelper.loadImage(video.channelAvatarUrl, binding.playerChannelImage)
        // Without a channel id the channel row is hidden, though its listener is still set.
        binding.playerChannel.isVisible = video.channelYoutubeId != null
        binding.playerChannel.setOnClickListener(PlayerClickListener(this, 0))
        playerBinding.exoTitle.text = video.title
        playerBinding.exoChannel.text = video.channelName
        binding.shimmerInfo.stopShimmer()
        binding.shimmerInfo.visibility = View.GONE

        // The server's reaction and like count seed the view model, and the observers from
        // setupObservers redraw the buttons from there.
        viewModel.isLiked.value = video.videoReaction == "like"
        viewModel.isDisliked.value = video.videoReaction == "dislike"
        // A missing like count shows as 0.
        viewModel.fakeLikeCount.value = video.likes ?: 0L

        binding.playerSubscribe.setupSubscription(
            requireActivity(),
            video.channelYoutubeId,
            binding.playerChannelSubCount,
            subscriberCount,
            video.isSubscribed,
            isInPlayer = true,
            onResult = LastTransactionOrSubscribedResult(this, 1)
        )
        playerBinding.fullscreenRelated.setOnClickListener(FullscreenQueueClickListener(this, subscriberCount))
        // The queue button shows only when a list feeds the queue or the player is offline, the
        // same test the snackbars pass to resetMargin.
        binding.fabQueue.root.isVisible = !isAutoQueue || isOfflinePlayer
        binding.player.setErrorMessageProvider(zzbw(requireContext()))
    }

    /**
     * Fills the play queue from the source the player was opened with. The current item goes
     * first; the sources page in more items as the queue nears its end.
     */
    private fun setupQueue(current: Content) {
        // onViewCreated empties the queue, so only the first video of this view inserts from its
        // source. Later videos, such as the ones from playNextVideo, only replace the current
        // entry.
        val firstLoad = PlayingQueue.queue.isEmpty()
        when {
            !firstLoad -> PlayingQueue.updateCurrent(current)
            isOfflinePlayer -> PlayingQueue.insertDownloads(current)
            playlistId != null -> PlayingQueue.insertPlaylist(playlistId!!, current, shuffleQueue)
            channelId != null -> PlayingQueue.insertChannel(channelId!!, current)
            fromLiked -> PlayingQueue.insertLikedVideos(current, shuffleQueue)
            !videoList.isNullOrEmpty() -> {
                PlayingQueue.updateCurrent(current)
                PlayingQueue.add(*videoList!!.toTypedArray())
            }

            else -> PlayingQueue.updateCurrent(current)
        }
        // Playlist thumbnails are filled a second after the queue is built.
        if (!isAutoQueue) handler.postDelayed(PlayerPlaylistThumbsRunnable(this), 1000)
        // Starts the repeating skip-button refresh; since it removes its own pending run first,
        // calling it again never makes two loops.
        syncQueueButtons()
    }

    /**
     * Each argument left null is filled from PlayingQueue.getNext().
     */
    fun playNextVideo(
        nextId: String? = null,
        source: String? = null,
        title: String? = null,
        viewsCount: Long? = null,
        thumbnail: String? = null,
        isNextAutoplay: Boolean = false
    ) {
        // Offline, the next downloaded item always plays, and every argument here is ignored.
        if (isOfflinePlayer) {
            playNextOffline(isNext = true)
            return
        }
        // When nextId is given, the queue is not consulted, so the other arguments left null stay
        // null and sourceList becomes empty.
        val next = if (nextId == null) PlayingQueue.getNext() else null
        // With neither a given id nor a next item, nothing changes and the current video keeps
        // playing.
        val id = nextId ?: next?.youtubeId ?: return
        hideAutoplayCountdown()
        // A manual skip sets the flag here, while autoplay has already set it in the ENDED branch.
        if (!isNextAutoplay) isTransitioning = true
        sendWatchInfo(false)
        // The report and the save must run before videoId is replaced, since both are keyed by the
        // outgoing video.
        saveWatchPosition()
        _binding?.player?.hideController()
        resetStatusBar(null)
        setPlayerBackground(null)
        exoPlayer.stop()
        videoId = id
        sourceList = source ?: next?.source ?: ""
        videoTitle = title ?: next?.title
        viewCount = viewsCount ?: next?.viewsCount
        theThumbnail = thumbnail ?: next?.thumbnail
        fromTestHls = false
        playVideo()
    }

    /**
     * Plays the next (isNext) or the given downloaded video.
     */
    fun playNextOffline(
        videoId: String? = null,
        url: String? = null,
        title: String? = null,
        views: Long? = null,
        thumbnail: String? = null,
        isNext: Boolean = false
    ) {
        // getNextVideo yields a Video whose hls is the download URI used as the next requestUri.
        val next = if (isNext) PlayingQueue.getNextVideo() else null
        val id = videoId ?: next?.id ?: return
        // Only the position is saved here; offline skips send no watch report.
        saveWatchPosition()
        this.videoId = id
        requestUri = url ?: next?.hls
        videoTitle = title ?: next?.title
        viewCount = views ?: next?.viewsCount
        theThumbnail = thumbnail ?: next?.thumbnail
        exoPlayer.stop()
        playOfflineVideo()
    }

    private fun showAutoplayCountdown() {
        // Without a next video to preview, the next item plays at once with no countdown.
        val next = PlayingQueue.getNextVideo() ?: run {
            playNextVideo(isNextAutoplay = true)
            return
        }
        binding.autoplayCountdown.binding.apply {
            videoTitle.text = next.title
            channelName.text = next.channelName
            // A missing duration shows as zero length.
            thumbnailDuration.text = Localization.getDurationString(next.duration ?: 0L)
            ImageHelper.loadImage(next.thumbnail, thumbnail)
        }
        binding.autoplayCountdown.isVisible = true
        handler.removeCallbacks(autoplayRunnable)
        // The countdown lasts five seconds; hideAutoplayCountdown cancels it through the same
        // runnable.
        handler.postDelayed(autoplayRunnable, 5_000)
    }

    private fun hideAutoplayCountdown() {
        handler.removeCallbacks(autoplayRunnable)
        _binding?.autoplayCountdown?.isVisible = false
    }

    private val autoplayRunnable = Runnable { PlayNextVideo(this).invoke() }

    /**
     * Refreshes the skip buttons and reposts itself every 200 ms until onDestroy clears the
     * handler.
     */
    private fun syncQueueButtons() {
        handler.removeCallbacks(syncQueueRunnable)
        // Once the view is gone the method returns before reposting, which ends the loop.
        val playerBinding = _binding?.player?.binding ?: return
        val hasNext = PlayingQueue.hasNext()
        playerBinding.skipNext.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (hasNext) R.color.yt_white1 else R.color.yt_white1_opacity30
            )
        )
        playerBinding.skipNext.isClickable = hasNext
        // The first item, index 0, has no previous one; skipPrev is then dimmed to the 30% colour
        // and not clickable.
        val hasPrev = PlayingQueue.currentIndex() > 0
        playerBinding.skipPrev.imageTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                requireContext(),
                if (hasPrev) R.color.yt_white1 else R.color.yt_white1_opacity30
            )
        )
        playerBinding.skipPrev.isClickable = hasPrev
        handler.postDelayed(syncQueueRunnable, 200)
    }

    private val syncQueueRunnable = Runnable { syncQueueButtons() }

    fun relatedShimmer(show: Boolean) {
        // The shimmer and the related list are never shown together.
        _binding?.shimmerRelated?.apply {
            if (show) startShimmer() else stopShimmer()
            isVisible = show
        }
        _binding?.relatedRecView?.isVisible = !show
    }

    fun relatedError() {
        relatedShimmer(false)
        // Both the shimmer and the list end up hidden, leaving the related area empty.
        _binding?.relatedRecView?.isVisible = false
    }

    fun fetchRelatedFallback() = relatedError()

    fun updateRelatedVideos(videos: List<TrendingItem>, type: String) {
        if (_binding == null) return
        // The items are copied into a new ArrayList before the list overload of fetchRelatedVideos
        // runs.
        fetchRelatedVideos(lifecycleScope, ArrayList(videos), type)
    }

    fun fetchEpisodes(seasonId: Int) {
        // True only on the first call for this fragment; later season changes pass false.
        val isFirstFetch = isFirstEpisodeFetch
        isFirstEpisodeFetch = false
        relatedShimmer(true)
        lifecycleScope.launch(Dispatchers.IO) {
            // This two-argument call resolves to another fetchEpisodes overload, not to this
            // method.
            fetchEpisodes(seasonId, isFirstFetch)
        }
    }

    /**
     * The thumbnails of the first related items, shown in the fullscreen related strip. Runs on
     * any thread.
     */
    fun initializeRelatedThumbs() {
        // Posting to the main handler lets IO coroutines call this safely, and the binding is
        // checked when the post runs.
        handler.post {
            val playerBinding = _binding?.player?.binding ?: return@post
            // A snapshot is taken, so later changes to the shared related queue do not affect the
            // three slots being filled.
            val related = PlayingQueue.relQueue.toList()
            ImageHelper.loadImage(related.getOrNull(0)?.thumbnail, playerBinding.relatedVideo)
            ImageHelper.loadImage(related.getOrNull(1)?.thumbnail, playerBinding.relatedVideoOne)
            ImageHelper.loadImage(related.getOrNull(2)?.thumbnail, playerBinding.relatedVideoTwo)
            // The strip is hidden when the related queue is empty.
            playerBinding.relatedLayout.isVisible = related.isNotEmpty()
        }
    }

    /**
     * The next item of the queue on the queue button.
     */
    fun initializePlaylistThumbs() {
        val binding = _binding ?: return
        val next = PlayingQueue.getNextVideo()
        ImageHelper.loadImage(next?.thumbnail, binding.nextThumb)
        // The label prefers the playlist name, then the list title, then the generic queue text.
        binding.fabQueue.queuePlaylist.text = playlistName ?: listTitle ?: getString(R.string.queue)
        if (isOfflinePlayer) handler.post(PlayOfflineQueueNextRunnable(binding.fabQueue, this))
        else handler.post(PlayVideoQueueNextRunnable(binding.fabQueue, this))
    }

    private fun showDescription() {
        if (!::video.isInitialized) return
        // The tag lookup prevents a second sheet while one is showing.
        if (childFragmentManager.findFragmentByTag(DescriptionSheet::class.java.name) == null) {
            descViewModel.videoDescription.postValue(video.toDescription())
            // The sheet may use the space below the player: a 2000 px root with a 600 px player
            // gives 1400 px.
            descViewModel.maxHeight = binding.root.height - binding.player.height
            DescriptionSheet().show(childFragmentManager, DescriptionSheet::class.java.name)
        }
    }

    /**
     * An expanded description sheet hides the title gradient; on dismiss the ambiance returns.
     */
    fun resetTitleBackground(isExpanded: Boolean) {
        val binding = _binding ?: return
        if (isExpanded) {
            binding.playerTitleLayout.background = null
        } else {
            ambianceColor?.let {
                binding.playerTitleLayout.background = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(it, Color.TRANSPARENT)
                )
            }
        }
    }

    /**
     * Success shows the main layout. Failure shows the restricted UI with the message, disables
     * the controller and stops the player.
     */
    private fun setFetchError(success: Boolean, message: String?) {
        _binding?.linLayout?.isVisible = success
        if (!success && message != null) _binding?.restrictedMessage?.text = message
        _binding?.restrictedUi?.isVisible = !success
        if (!success) {
            _binding?.shimmerInfo?.stopShimmer()
            _binding?.shimmerInfo?.visibility = View.GONE
            disableController()
            // Stopping ensures no audio plays behind the restricted UI.
            exoPlayer.stop()
        }
    }

    fun setRestriction(isRestricted: Boolean) {
        // The error icon and the restricted message are shown alternately.
        errorIcon?.isInvisible = !isRestricted
        _binding?.restrictedMessage?.isInvisible = isRestricted
        _binding?.minimizeInError?.isInvisible = isRestricted
    }

    /**
     * Retry reloads the video, caps it at SD and clears track overrides.
     */
    fun showErrorSnack() {
        _binding?.player?.let {
            Snackbar.make(it.rootView, R.string.error_buffering, Snackbar.LENGTH_LONG)
                .setAction(getString(R.string.retry)) {
                    trackSelector.setParameters(
                        trackSelector.buildUponParameters()
                            .setMaxVideoSizeSd()
                            .clearOverrides()
                    )
                    if (isOfflinePlayer) playOfflineVideo() else playVideo()
                }.apply { resetMargin(!isAutoQueue || isOfflinePlayer) }
                .show()
        }
        // The player's own retry button also becomes visible next to the snackbar.
        errorRetry?.isVisible = true
    }

    fun showDislikeSnack(message: String) {
        _binding?.let {
            Snackbar.make(it.player.rootView, message, Snackbar.LENGTH_SHORT)
                .apply { resetMargin(!isAutoQueue || isOfflinePlayer) }
                .show()
        }
    }

    /**
     * Observes the download of the current stream: the pie shows its progress.
     */
    fun startDownloadListener() {
        val uri = requestUri?.toUri() ?: return
        viewModel.startFlow(requireContext(), uri)
    }

    fun resetAdController() {
        val binding = _binding ?: return
        binding.adController.root.visibility = View.GONE
        binding.customAdUi.setBackgroundColor(Color.TRANSPARENT)
        binding.learnMoreButton.visibility = View.VISIBLE
    }

    /**
     * The ad overlay follows the mini player: hidden when minimized, shown otherwise.
     */
    fun setAdUI(isMiniPlayer: Boolean) {
        val binding = _binding ?: return
        binding.customAdUi.isVisible = !isMiniPlayer
        binding.adCounter.isVisible = !isMiniPlayer
        binding.adTimeBar.isVisible = !isMiniPlayer
        binding.timeContainer.isVisible = !isMiniPlayer
        if (isMiniPlayer) binding.player.hideController()
    }

    override fun getAdViewGroup(): ViewGroup = binding.player.adViewGroup

    override fun getAdOverlayInfos(): List<AdOverlayInfo> = binding.player.adOverlayInfos

    /**
     * Sends the watched segment to the server and starts the next one at the current position.
     * Guests have no watch history.
     */
    fun sendWatchInfo(isPlaying: Boolean) {
        if (token == "" || !::video.isInitialized || !::exoPlayer.isInitialized) return
        val position = exoPlayer.currentPosition / 1000f
        viewModel.sendWatchInfo(
            video.sessionId ?: "",
            sourceList,
            videoId ?: return,
            if (isPlaying) "play" else "pause",
            watchStartTime,
            position
        )
        // The next segment begins where this one ended: a report from 10 to 30 s leaves the start
        // at 30.
        watchStartTime = position
    }

    /**
     * Keeps the resume position in Room. An ended video resumes from the start.
     */
    private fun saveWatchPosition() {
        if (!::exoPlayer.isInitialized) return
        val id = videoId ?: return
        // Before the duration is known there is nothing worth saving, and a stored position is not
        // overwritten with zero.
        if (exoPlayer.duration == C.TIME_UNSET) return
        val position = if (exoPlayer.playbackState == Player.STATE_ENDED) 0L else exoPlayer.currentPosition
        // The scope is not tied to the fragment, so a save started from onPause or onDestroy can
        // finish after teardown; database errors are discarded by runCatching.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                DatabaseHolder.database.watchPositionDao().insert(WatchPosition(position, id))
            }
        }
    }

    fun playingQueueStop(): Boolean = StopPlayerFragmentAction().invoke(this)

    fun playingQueueLeave(): Boolean = PlayingQueuePlayerLambda(1).invoke(this) as Boolean

    fun closeMiniPlayer() {
        // The mini player animates downward and CloseMiniPlayer runs as the animation's callback.
        _binding?.playerMotionLayout?.animateDown(CloseMiniPlayer(this))
    }

    fun disableController() {
        _binding?.player?.hideController()
        // With the controller unusable, taps no longer bring it back until useController is set
        // again.
        _binding?.player?.useController = false
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                _binding?.player?.binding?.exoTitleLinear?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 20f.dpToPx()
                }
                // Returning to portrait re-arms exitFullscreen; going to landscape re-arms the
                // swipe-up gesture.
                isSwipeDown = false
            }

            Configuration.ORIENTATION_LANDSCAPE -> {
                _binding?.player?.binding?.exoTitleLinear?.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginEnd = 100f.dpToPx()
                }
                isSwipeUp = false
            }
        }
        val currentBinding = _binding ?: return
        currentBinding.youtubeTimeBar.setFullscreenMode(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE)
        // Auto-fullscreen is skipped while in picture-in-picture.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requireActivity().isInPictureInPictureMode) {
            return
        }
        if (PlayerHelper.autoFullscreenEnabled) {
            // With auto fullscreen, the rotation alone enters or leaves fullscreen.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) setFullscreen()
            else unsetFullscreen()
        }
    }

    /**
     * Always cancels pending ambient sampling. withDelay schedules the first sample in 10 s. It
     * does nothing below API 24 or outside dark theme.
     */
    fun resetAmbient(withDelay: Boolean) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) return
        if (isDarkTheme) {
            // The pending sample is removed before any repost, so at most one sampling loop is
            // scheduled.
            handler.removeCallbacks(ambientRunnable)
            if (withDelay) handler.postDelayed(ambientRunnable, 10_000)
        }
    }

    /**
     * Samples the video surface colour and reposts every 50 s. Pure black is ignored, so the
     * previous tint stays.
     */
    private val ambientRunnable: Runnable = object : Runnable {
        override fun run() {
            ImageHelper.generateSwatch(_binding?.player?.videoSurfaceView as? SurfaceView) { color ->
                ambianceColor = color.takeIf { c -> c != Color.BLACK } ?: ambianceColor
                ambianceColor?.let {
                    if (!isMiniPlayer) resetStatusBar(it)
                    setPlayerBackground(it)
                    // The title is tinted at alpha 125 of 255 and the scroll view at 75, so the
                    // scroll view shows the lighter tint.
                    _binding?.playerTitleLayout?.setBackgroundColor(ColorUtils.setAlphaComponent(it, 125))
                    _binding?.playerScrollView?.setBackgroundColor(ColorUtils.setAlphaComponent(it, 75))
                }
            }
            // The loop ends only through resetAmbient(false) or onDestroy clearing the handler.
            handler.postDelayed(this, 50_000)
        }
    }

    /**
     * Null restores the theme's background colour. Light theme leaves the status bar untouched.
     */
    fun resetStatusBar(integer: Int?) {
        if (isDarkTheme) {
            val color = if (integer != null) {
                // When Utils.isVanilla is true the colour is applied at alpha 100, otherwise fully
                // opaque.
                if (Utils.isVanilla()) ColorUtils.setAlphaComponent(integer, 100) else integer
            } else {
                // 0 is the fallback if the theme has no colorBackground attribute.
                MimeTypeResolver.getColor(requireContext(), android.R.attr.colorBackground, 0)
            }
            statusBarBg?.setBackgroundColor(color)
        }
    }

    /**
     * Null restores solid black; a colour is applied at alpha 75.
     */
    fun setPlayerBackground(integer: Int?) {
        integer?.run {
            _binding?.player?.setBackgroundColor(ColorUtils.setAlphaComponent(this, 75))
        } ?: run { _binding?.player?.setBackgroundColor(Color.BLACK) }
    }

    override fun onResume() {
        super.onResume()
        // Recreates the notification cancelled when the picture-in-picture window was closed.
        if (closedVideo) {
            closedVideo = false
            nowPlayingNotification?.createOrUpdateNotification()
        }
        // Sampling restarts only once a video has loaded; onPause always stops it.
        if (::video.isInitialized) resetAmbient(true)
    }

    override fun onPause() {
        val pm = ContextCompat.getSystemService(requireContext(), PowerManager::class.java)
        resetAmbient(false)
        // The position is saved on every pause of the fragment, before the player may be paused
        // below.
        saveWatchPosition()
        // A null isInteractive is treated as screen off. "pause_screen_off" defaults to true.
        if (pm?.isInteractive != true) {
            if (PreferenceHelper.getBoolean("pause_screen_off", true)) exoPlayer.pause()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        resetStatusBar(null)
        // The binding itself survives until onDestroy; only the status bar tint and the download
        // listener are undone here.
        DownloadUtil.getDownloadTracker(requireContext()).listeners.remove(downloadListener)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared queue so no later screen sees this player's items or current stream.
        PlayingQueue.apply {
            queue.clear()
            relQueue.clear()
            currentStream = null
        }
        // Ends the progress, queue, ambient, autoplay and timeout tasks at once.
        handler.removeCallbacksAndMessages(null)
        if (::exoPlayer.isInitialized) {
            // Position and report are sent while the player still holds a valid position, before
            // it is released.
            saveWatchPosition()
            sendWatchInfo(false)
            exoPlayer.removeListener(playerListener)
            exoPlayer.release()
        }
        // Reading the lazy dialog builds it if it was never used; any exception from that or from
        // dismiss is discarded.
        runCatching { if (fullscreenDialog.isShowing) fullscreenDialog.dismiss() }
        // Unregistering a receiver that is not registered throws, which runCatching absorbs.
        runCatching { context?.unregisterReceiver(playerActionReceiver) }
        try {
            viewModel.isMiniPlayerVisible.value = false
            nowPlayingNotification?.destroySelf()
            (activity as MainActivity).requestOrientationChange()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        _binding = null
    }

    override fun exitFullscreen() {
        if (!isSwipeDown) {
            // The exit runs 100 ms later, and isSwipeDown blocks further calls until portrait
            // clears it.
            handler.postDelayed({ unsetFullscreen() }, 100)
            isSwipeDown = true
        }
    }

    /**
     * Without auto-fullscreen, landscape is forced. With it, the sensor already drives orientation
     * and only the minimize button is dimmed.
     */
    fun setFullscreen() {
        _binding?.player?.hideController()
        // mainActivity casts activity without a null check, so a detached fragment returns here
        // first.
        if (activity == null) return
        // False gives light status bar icons over the dark fullscreen video.
        windowInsetsControllerCompat.isAppearanceLightStatusBars = false
        viewModel.isFullscreen.value = true
        if (!PlayerHelper.autoFullscreenEnabled) {
            // Without auto fullscreen, landscape is forced but either landscape side may be used.
            mainActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        } else {
            playerBinding.minimizeButton.imageAlpha = 150
        }
        // The description sheet is collapsed so it cannot cover the fullscreen player.
        descViewModel.setDescSheetExpand(null, false)
        playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_exit_grad)
        playerBinding.exoTitleLinear.isVisible = true
        playerBinding.progressBar.isVisible = true
        // Related items in fullscreen show only when there are more than two.
        playerBinding.fullscreenRelated.isVisible = PlayingQueue.relQueue.size > 2
        openOrCloseFullscreenDialog(true)
        binding.player.updateMarginsByFullscreenMode()
    }

    @SuppressLint("SourceLockedOrientationActivity")
    fun unsetFullscreen() {
        _binding?.player?.hideController()
        if (activity == null) return
        // Dark icons are restored only in a light theme; in dark theme the icons stay light.
        windowInsetsControllerCompat.isAppearanceLightStatusBars =
            (requireContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
        viewModel.isFullscreen.value = false
        viewModel.setFullSheetExpand(null)
        // The swipe-down guard is re-armed only if the device is already in portrait.
        if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) isSwipeDown = false
        if (!PlayerHelper.autoFullscreenEnabled) {
            // Without auto fullscreen, the user's saved orientation preference is restored.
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
     * A new controller is created on each access, bound to the activity window.
     */
    val windowInsetsControllerCompat: WindowInsetsControllerCompat
        get() = WindowInsetsControllerCompat(mainActivity.window, mainActivity.window.decorView)

    /**
     * Throws if called after the view is destroyed.
     */
    val playerBinding: ExoPlayerControlViewBinding get() = binding.player.binding

    /**
     * The cast throws if the fragment is detached or the host is not MainActivity.
     */
    val mainActivity get() = activity as MainActivity

    /**
     * Built on first use through FullscreenDialogProvider and reused for every later fullscreen
     * and picture-in-picture entry.
     */
    private val fullscreenDialog: Dialog by lazy(FullscreenDialogProvider(this)::invoke)

    /**
     * A view can have only one parent, so the player and, if attached, the time bar and preview
     * are detached before being re-added.
     */
    private fun openOrCloseFullscreenDialog(open: Boolean) {
        val parentViewGroup = binding.player.parent as ViewGroup
        parentViewGroup.removeView(binding.player)
        val timeBar = binding.youtubeTimeBar
        val preview = binding.previewFrame
        // On opening, the time bar and preview leave the motion layout and stay detached; closing
        // puts them back only if they are still detached.
        if (timeBar.isAttachedToWindow) {
            (timeBar.parent as ViewGroup).removeView(timeBar)
            (preview.parent as ViewGroup).removeView(preview)
        }
        if (open) {
            fullscreenDialog.addContentView(
                binding.player,
                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            )
            fullscreenDialog.show()
            // The player is told to use the dialog's window while shown and null after returning
            // to the layout.
            binding.player.setCurrentWindow(fullscreenDialog.window)
        } else {
            binding.playerMotionLayout.addView(binding.player)
            if (!timeBar.isAttachedToWindow) {
                binding.playerMotionLayout.addView(timeBar)
                binding.playerMotionLayout.addView(preview)
            }
            binding.player.setCurrentWindow(null)
            fullscreenDialog.dismiss()
        }
        val window = fullscreenDialog.window ?: return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Fullscreen draws into the short-edge cutout area; closing returns to the default
            // cutout mode.
            window.attributes.layoutInDisplayCutoutMode =
                if (open) WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                else WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
        }
        WindowCompat.setDecorFitsSystemWindows(window, false)
        if (open) {
            // FLAG_LAYOUT_NO_LIMITS lets the dialog's content extend under the system bars while
            // open.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        // System bars are hidden when opening and shown when closing.
        window.toggleSystemBars(WindowInsetsCompat.Type.systemBars(), !open)
    }

    /**
     * Entering picture-in-picture moves the player into the fullscreen dialog with controls and
     * ambient sampling off. On leaving, a lifecycle still at CREATED means the activity is not
     * visible, so playback pauses and the notification is cancelled.
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        if (isInPictureInPictureMode) {
            disableController()
            resetAmbient(false)
            openOrCloseFullscreenDialog(true)
        } else {
            binding.player.useController = true
            resetAmbient(true)
            if (lifecycle.currentState == Lifecycle.State.CREATED) {
                exoPlayer.pause()
                resetAmbient(false)
                nowPlayingNotification?.cancelNotification()
                closedVideo = true
            }
            // After picture-in-picture the player returns to the layout unless fullscreen mode is
            // on, where it stays in the dialog.
            if (viewModel.isFullscreen.value != true) openOrCloseFullscreenDialog(false)
        }
    }

    @Suppress("DEPRECATION")
    private val playerActionReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Intents without extras or without a PlayerEvent under ACTION_KEY are ignored.
            val event = intent.extras?.getSerializable(PlayerEvent.ACTION_KEY) as? PlayerEvent ?: return
            when (event) {
                // Seeks move by PlayerHelper.seekIncrement in either direction; play/pause toggles
                // the current state.
                PlayerEvent.Fast_Rewind -> exoPlayer.seekBy(-PlayerHelper.seekIncrement)
                PlayerEvent.Fast_Forward -> exoPlayer.seekBy(PlayerHelper.seekIncrement)
                PlayerEvent.Play_Pause -> exoPlayer.togglePlayPauseState()
            }
        }
    }

    /**
     * The aspect ratio is set only while playing.
     */
    private val pipParams: PictureInPictureParamsCompat
        get() = PictureInPictureParamsCompat.Builder().apply {
            // The actions are built from isPlaying each time the property is read, which
            // onIsPlayingChanged does on every change.
            setActions(PlayerHelper.getPiPModeActions(requireActivity(), exoPlayer.isPlaying, false))
            if (exoPlayer.isPlaying) setAspectRatio(exoPlayer.videoSize)
        }.build()

    private fun initYTimeBar() {
        _binding?.youtubeTimeBar?.run {
            timeBarPreview = binding.youtubeTimeBarPreview
            // The dark theme flag picks the styling of both the minimal and the default time bar
            // views.
            setMinimalView(isDarkTheme)
            setDefaultView(isDarkTheme, false)
        }
        _binding?.youtubeTimeBar?.addListener(object : TimeBar.OnScrubListener {
            override fun onScrubStart(timeBar: TimeBar, position: Long) {
                if (isMiniPlayer) return
                // Starting a scrub brings the controller up; in the mini player all scrub events
                // are ignored.
                binding.player.showController()
            }

            override fun onScrubMove(timeBar: TimeBar, position: Long) {
                if (isMiniPlayer) return
                val totalBuilder = StringBuilder()
                val totalFormatter = Formatter(totalBuilder, Locale.getDefault())
                // The position text follows the finger while the hide timer is held off.
                playerBinding.exoPosition.text = Util.getStringForTime(totalBuilder, totalFormatter, position)
                binding.player.cancelHideControllerTask()
            }

            override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                if (isMiniPlayer) return
                // Releasing seeks to the touched position and restarts the controller's hide
                // timer.
                exoPlayer.seekTo(position)
                timeBar.setPosition(position)
                binding.player.enqueueHideControllerTask()
            }
        })
        // Removing first keeps a single progress loop even though playMediaItem calls this method
        // for every video.
        handler.removeCallbacks(progressRunnable)
        handler.post(progressRunnable)
    }

    /**
     * Pushes position, buffered position and duration to the time bar every second.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            // Returns without reposting once the view is gone, which ends the loop.
            val binding = _binding ?: return
            // An unknown duration, C.TIME_UNSET, is negative, so the time bar is left unchanged
            // until a real duration arrives.
            if (exoPlayer.duration > 0) {
                binding.youtubeTimeBar.setDuration(exoPlayer.duration)
                binding.youtubeTimeBar.setBufferedPosition(exoPlayer.bufferedPosition)
                binding.youtubeTimeBar.setPosition(exoPlayer.currentPosition)
            }
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * The closing animation starts now. The controller hides at 500 ms and the icon switches to
     * its closed form at 800 ms.
     */
    override fun onScreenLocked() {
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
        // lockPlayer gets the value from before the flip: an unlocked player passes false, which
        // hides the controls, and only then does the flag become true.
        lockPlayer(isPlayerLocked)
        isPlayerLocked = !isPlayerLocked
    }

    /**
     * isEnabled true shows the controls. The 60% black overlay, gestures and scrubber follow it.
     */
    fun lockPlayer(isEnabled: Boolean) {
        // The centre controls need both shown controls and a ready player; the title needs shown
        // controls and fullscreen.
        val isPlaybackActive = isEnabled && isPlaybackReady
        val isFullScreenActive = isEnabled && viewModel.isFullscreen.value == true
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
        // Gestures and the scrubber follow the same flag, so a hidden controller also ignores
        // swipes and seeks.
        _binding?.player?.playerGestureController?.isEnabled = isEnabled
        binding.youtubeTimeBar.apply {
            disableScrubber = !isEnabled
            showScrubber = isEnabled
            invalidate()
        }
    }

    /**
     * The qualities of the current video tracks, highest first, with "auto" last.
     */
    fun getAvailableResolutions(player: Player): List<VideoResolution> {
        val supports = Utils.supportsHighResolutionVideo(requireContext())
        val hlsManifest = player.currentManifest as? HlsManifest
        // Maps each HLS variant's URL to its format; a non-HLS stream gives an empty map.
        val formatsByName = hlsManifest?.multivariantPlaylist?.variants?.associate {
            it.url.toString() to it.format
        } ?: emptyMap()
        val resolutions = player.currentTracks.groups.asSequence()
            .filter { it.type == C.TRACK_TYPE_VIDEO }
            .flatMap(TrackFormatMapper())
            .filter(
                HeightFilter(
                    allow2160 = supports["4K"] ?: false,
                    allow1440 = supports["2K"] ?: false,
                    allow1080 = supports["1080p"] ?: false,
                )
            )
            .map(ResolutionMapper(formatsByName, this, setOf("4K", "2K", "1080p", "720p", "480p")))
            .toSet()
            .sortedWith(ResolutionDescendingComparator())
            .toMutableList()
        resolutions.add(
            VideoResolution(
                name = getString(R.string.auto_quality),
                resolution = Int.MAX_VALUE,
                width = Int.MAX_VALUE,
                height = Int.MAX_VALUE,
            )
        )
        return resolutions
    }

    /**
     * Names a quality from its pixel count, e.g. 1280 × 720 = 921 600 gives "720p".
     */
    fun getQualityByPixels(pixels: Int): String = when {
        pixels >= 3840 * 2160 -> "4K"
        pixels >= 2560 * 1440 -> "2K"
        // Non-standard frames are graded by area: 1920 × 800 = 1 536 000 is below 2 073 600, so it
        // is named "720p".
        pixels >= 1920 * 1080 -> "1080p"
        pixels >= 1280 * 720 -> "720p"
        pixels >= 854 * 480 -> "480p"
        pixels >= 640 * 360 -> "360p"
        pixels >= 426 * 240 -> "240p"
        else -> "144p"
    }

    /**
     * "Auto" (Int.MAX_VALUE) frees the video size; any other quality pins the height.
     */
    @androidx.annotation.OptIn(UnstableApi::class)
    fun onVideoResolutionSelected(
        trackSelector: DefaultTrackSelector,
        player: Player,
        resolution: VideoResolution
    ) {
        trackSelector.setParameters(
            if (resolution.resolution == Int.MAX_VALUE) {
                // Auto removes both limits: no maximum and a minimum of zero.
                trackSelector.buildUponParameters()
                    .setMaxVideoSize(Int.MAX_VALUE, Int.MAX_VALUE)
                    .setMinVideoSize(0, 0)
            } else {
                trackSelector.buildUponParameters()
                    .setMaxVideoSize(Int.MAX_VALUE, resolution.height)
                    .setMinVideoSize(Int.MIN_VALUE, resolution.height)
            }
        )
        // Shows the buffering state at once for the new quality.
        if (player.playbackState == Player.STATE_ENDED) player.seekTo(0)
    }

    override fun onQualityClicked() {
        val resolutions = getAvailableResolutions(exoPlayer)
        val items = resolutions.map {
            BottomSheetItem(it.name, value = QualityMatchProvider(this, it))
        }
        BaseBottomSheet().apply {
            // The chosen index refers to the same resolutions list the items were built from.
            setItems(items) { index -> selectQuality(index, resolutions) }
        }.show(childFragmentManager)
    }

    override fun onAudioTrackClicked() {
        val context = requireContext()
        val audioTracks = PlayerHelper.getAudioLanguagesAndRoleFlagsFromTrackGroups(
            exoPlayer.currentTracks.groups,
            false
        )
        val sheet = BaseBottomSheet()
        // A single track with no language and no role flags offers nothing to choose.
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
            sheet.setItems(items) { index ->
                selectAudioTrack(audioTracks.map { (it.first ?: "") to it.second }, index)
            }
        }
        sheet.show(childFragmentManager)
    }

    override fun onCaptionsClicked() {
        if (!PlayerHelper.hasCaptions(exoPlayer)) {
            Snackbar.make(binding.player.rootView, R.string.captions_none, Snackbar.LENGTH_SHORT)
                .apply { resetMargin(!isAutoQueue || isOfflinePlayer) }
                .show()
            return
        }
        val captionLanguages = ArrayList<String>()
        // Index 0 is always "off", so each caption name sits one place after its language in
        // captionLanguages.
        val names = mutableListOf(getString(R.string.captions_off))
        exoPlayer.currentTracks.groups.filter { it.type == C.TRACK_TYPE_TEXT }.forEach { group ->
            (0 until group.length).map { group.getTrackFormat(it) }.forEach { format ->
                val language = format.language ?: return@forEach
                // Only the first track of each language is listed: two English tracks give one
                // entry.
                if (language !in captionLanguages) {
                    captionLanguages.add(language)
                    // Without a label, the language's display name in the device's default locale
                    // is shown.
                    names.add(format.label ?: Locale.forLanguageTag(language).displayName)
                }
            }
        }
        val context = requireContext()
        val items = names.mapIndexed { index, name ->
            BottomSheetItem(
                name,
                value = if (index == 0) {
                    { if (PlayerHelper.captionEnabled) null else "" }
                } else {
                    { CaptionTitleMatcher(context, this, name).invoke() as String? }
                }
            )
        }
        BaseBottomSheet().apply {
            setItems(items) { index -> selectCaption(index, captionLanguages) }
        }.show(childFragmentManager)
    }

    /**
     * Switches captions on or off and remembers the choice.
     */
    fun toggleCaptions(enable: Boolean) {
        PlayerHelper.captionEnabled = enable
        disableCaptionTrack(!enable)
        playerBinding.captionToggle.setImageResource(
            if (enable) R.drawable.ic_caption_on else R.drawable.ic_caption_off
        )
        // Enabling shows its confirmation after 500 ms through CaptionSnackRunnable; disabling
        // shows the off snackbar at once.
        if (enable) handler.postDelayed(CaptionSnackRunnable(this), 500)
        else Snackbar.make(binding.player.rootView, R.string.captions_off, Snackbar.LENGTH_SHORT)
            .apply { resetMargin(!isAutoQueue || isOfflinePlayer) }
            .show()
    }

    /**
     * Turns the text track off (the mini player) or on, leaving the saved choice alone.
     */
    fun disableCaptionTrack(disable: Boolean) {
        trackSelector.setParameters(
            trackSelector.buildUponParameters().setTrackTypeDisabled(C.TRACK_TYPE_TEXT, disable)
        )
    }

    /**
     * Ignored while restricted. The indicator animates only when the controller is not fully
     * visible.
     */
    override fun onPlayPause() {
        if (isRestricted) return
        _binding?.apply {
            playPauseIcon.setImageResource(PlayerHelper.getPlayPauseAdIcon(exoPlayer))
            exoPlayer.togglePlayPauseState()
            // The ad play or pause indicator animates only when the controller is not fully
            // visible.
            if (!player.isControllerFullyVisible) animateIndicator(adPlayPause)
        }
    }

    /**
     * Collapses the player to its end state before removing the fragment.
     */
    fun killPlayerFragment() {
        viewModel.isFullscreen.value = false
        viewModel.isPlayerVisible.value = false
        _binding?.playerMotionLayout?.run {
            transitionToEnd()
            // Setting progress after starting the transition jumps the layout straight to its end
            // state.
            progress = 1F
        }
        activity?.run {
            // The fragment removes itself through the activity's fragment manager, which leads to
            // onDestroy and its teardown.
            supportFragmentManager.commit { remove(this@PlayerFragment) }
        }
    }
}
