/*
 * Hosts the main screen: a toolbar with a search action, a bottom navigation bar wired to a
 * NavController, and a motion layout where player fragments sit and can be minimized. onCreate
 * sends users without a stored token to registration. Otherwise it sets up insets, the download
 * service, push-messaging topics, navigation, a one-time TV check and a VPN check, then hands the
 * launch intent to loadIntentData, which onNewIntent also calls. Options-menu visibility follows
 * the shared flags showPlaylistIc, hideAllIc and forceHideSearchIc, applied whenever
 * invalidateMenu rebuilds the menu. Lifecycle callbacks stop or pause whichever player fragment is
 * attached, unless the is_on_idle preference is set.
 */
package tm.jan.beletvideo.ui.activities

import android.Manifest
import android.annotation.SuppressLint
import android.app.SearchManager
import android.app.UiModeManager
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.BatteryManager
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.enableEdgeToEdge
import androidx.activity.viewModels
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.StringRes
import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.get
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.DownloadService
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import timber.log.Timber
import tm.jan.beletvideo.BVApp
import tm.jan.beletvideo.databinding.ActivityMainBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.resetTitle
import tm.jan.beletvideo.extensions.toggleSystemBars
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.helpers.SubscriptionHelper
import tm.jan.beletvideo.helpers.ThemeHelper
import tm.jan.beletvideo.services.AltDownloadService
import tm.jan.beletvideo.ui.dialogs.ConnectionDialog
import tm.jan.beletvideo.ui.dialogs.PromoteDialog
import tm.jan.beletvideo.ui.dialogs.UpdateDialog
import tm.jan.beletvideo.ui.fragments.LivePlayerFragment
import tm.jan.beletvideo.ui.fragments.NewPlayerFragment
import tm.jan.beletvideo.ui.fragments.PlayerFragment
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.QueryViewModel
import tm.jan.beletvideo.util.DeviceUtils
import tm.jan.beletvideo.util.JavaUtils

/**
 * Hilt injects through the generated Hilt_MainActivity base, so the viewModels() delegates below
 * use Hilt's factory and are scoped to this activity.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {
    /**
     * Set in onCreate from a RECORD_AUDIO check (true below API 23) and overwritten by the
     * launcher result; the voice button's touch listener reads it to decide whether to ask first.
     */
    internal var hasVoicePermission: Boolean = false
    /**
     * Its isPlayerVisible value is passed to the profile screen, and its isFullscreen value
     * decides whether the minimize methods first leave fullscreen.
     */
    internal val playerViewModel: PlayerViewModel by viewModels()
    /**
     * Its searchQuery receives every keystroke while the suggestions destination is showing,
     * instead of navigating there again.
     */
    internal val queryViewModel: QueryViewModel by viewModels()

    /**
     * Registered as a property initializer, so registration happens before the activity starts, as
     * the Activity Result API requires; launching it later would throw otherwise.
     */
    internal val requestVoicePermission: ActivityResultLauncher<String> =
            registerForActivityResult(
                    ActivityResultContracts.RequestPermission()
            ) { granted ->
                hasVoicePermission = granted
                // A grant shows nothing, and the voice search does not start by itself, because
                // the touch that asked for permission was consumed; the user taps again.
                if (!granted) {
                    Toast.makeText(this@MainActivity, getString(R.string.voice_search_info), Toast.LENGTH_LONG).show()
                }
            }

    /**
     * Assigned in onCreate after the token check, so it stays uninitialized in an instance that
     * finished early for registration.
     */
    lateinit var binding: ActivityMainBinding
    /**
     * searchView and searchItem exist only after onCreateOptionsMenu found the search action view;
     * callers check isSearchInitialized before touching them.
     */
    lateinit var searchView: SearchView
    private lateinit var searchItem: MenuItem
    /**
     * Assigned in onCreate after the token check; isSearchInProgress and tryScrollToTop check
     * isInitialized before reading it.
     */
    lateinit var navController: NavController

    /**
     * onCreate looks for this id among the bottom-bar items and unchecks every item when it is
     * absent.
     */
    internal val startFragmentId: Int = R.id.homeFragment

    /**
     * Last menu seen by onCreateOptionsMenu or onPrepareOptionsMenu; null until the menu is first
     * built.
     */
    internal var handleMenu: Menu? = null
    /**
     * Called by the add-playlist action; when null, the tap is still consumed but does nothing.
     */
    internal var addPlaylistListener: (() -> Unit)? = null
    /**
     * showPlaylistIc shows add-playlist and hides search and settings; hideAllIc hides all three;
     * forceHideSearchIc hides only search. The flags take effect on the next menu rebuild.
     */
    internal var showPlaylistIc: Boolean = false
    internal var hideAllIc: Boolean = false
    internal var forceHideSearchIc: Boolean = false

    /**
     * A query that arrived before the search view existed; onCreateOptionsMenu expands the search
     * item, applies it and sets it back to null.
     */
    private var savedSearchQuery: String? = null
    /**
     * Mirrors the search field's focus. While false, onQueryTextChange does nothing, so text set
     * in code after clearFocus opens no suggestions.
     */
    private var shouldOpenSuggestions = true

    /**
     * True while setToolbarTitle shows the logo (null title), false while it shows a text title
     * with a back arrow.
     */
    internal var isSubFeedView = true

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen library requires this call before super.onCreate.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        // Without a token the activity opens registration and finishes before any view or
        // navigation is set up, so nothing below runs in this instance.
        if (PreferenceHelper.getToken().isEmpty()) {
            startActivity(Intent(this, RegisterActivity::class.java).apply { putExtra("fromFragment", "home") })
            finish()
            return
        }

        // Runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        lifecycleScope.launch { checkVersion(activity = this@MainActivity) }

        enableEdgeToEdge()

        requestOrientationChange()
        // The flag is written before the prompt is launched, so the notification permission is
        // requested from here at most once per install, even if the user dismisses the dialog.
        val prefRequestPermission = PreferenceHelper.deviceSettings.getBoolean("request_permission", false)
        if (!prefRequestPermission && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Request POST_NOTIFICATIONS runtime permission (Android 13+/API 33+).
            PreferenceHelper.deviceSettings.edit { putBoolean("request_permission", true) }
            // Registering inside onCreate is allowed because the activity has not reached STARTED
            // yet; the result is only logged.
            val requestPermission =
                    registerForActivityResult<String, Boolean>(
                            ActivityResultContracts.RequestPermission()
                    ) { isGranted ->
                        Timber.tag(TAG()).i("Notification permission granted: $isGranted")
                    }
            if (
                    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) !=
                            PackageManager.PERMISSION_GRANTED
            ) {
                requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
        // Inflated with no parent, then bound; setContentView makes the binding root the content
        // view.
        binding = ActivityMainBinding.bind(layoutInflater.inflate(R.layout.activity_main, null, false))
        setContentView(binding.root)

        // Pads the root for the left, top and right system bars only; the bottom inset is not
        // applied here, and the insets are returned unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { view, windowInsets ->
            val systemBars = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.updatePadding(left = systemBars.left, top = systemBars.top, right = systemBars.right)
            windowInsets
        }
        // On API 26+ starting a service while the app is in the background throws
        // IllegalStateException; the catch then starts it as a foreground service, but only when
        // is_app_foreground (default true) allows.
        try {
            startService(
                    Intent(this, AltDownloadService::class.java).setAction(
                            DownloadService.ACTION_INIT
                    )
            )
        } catch (e: IllegalStateException) {
            if (PreferenceHelper.getBoolean("is_app_foreground", true)) {
                DownloadService.startForeground(this, AltDownloadService::class.java)
            }
        }

        // The toolbar exposes no getter for its logo view, so its children are scanned for the
        // ImageView whose drawable shares the logo's constantState; only the first match gets the
        // click handler. Nothing is scanned when there is no logo.
        binding.toolbar.run {
            this.logo?.let { logo ->
                for (index in 0 until childCount) {
                    val view = getChildAt(index)
                    if (view is ImageView) {
                        val currentDrawable: Drawable? = view.drawable
                        if (
                                currentDrawable != null &&
                                        currentDrawable.constantState != null &&
                                        currentDrawable.constantState == logo.constantState
                        ) {
                            view.setOnClickListener(ToolbarOrMatchesClick(0, this@MainActivity))
                            break
                        }
                    }
                }
            }
            // The title text view, when one is found, gets the same click handler as the logo.
            JavaUtils.getTitleTextView(this)?.setOnClickListener(ToolbarOrMatchesClick(0, this@MainActivity))
        }

        // A failure is logged; a new token is stored for the BV-Device-Token header.
        Firebase.messaging.token.addOnCompleteListener(FcmTokenHandler(this))

        // Topic subscription failures are only logged as warnings; nothing retries them.
        Firebase.messaging
                .subscribeToTopic("another")
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) Timber.tag(TAG()).w(task.exception)
                }

        // Same handling as the previous subscription: a failed task is logged and otherwise
        // ignored.
        Firebase.messaging
                .subscribeToTopic("production")
                .addOnCompleteListener { task ->
                    if (!task.isSuccessful) Timber.tag(TAG()).w(task.exception)
                }

        // The toolbar becomes the action bar, so the options-menu callbacks below fill it.
        setSupportActionBar(binding.toolbar)

        // R.id.fragment is the NavHostFragment container; setupWithNavController keeps the checked
        // bottom item in step with the current destination.
        navController = findNavController(R.id.fragment)
        binding.bottomNav.setupWithNavController(navController)

        // Colors are applied to the window after the content view exists.
        ThemeHelper.setSystemBarColors(this, window)
        // Removing the listener stops the bottom bar from adding its own system-bar padding.
        binding.bottomNav.setOnApplyWindowInsetsListener(null)
        // Tapping the already-selected tab scrolls the visible screen back to its top.
        binding.bottomNav.setOnItemReselectedListener { tryToolbarScroll() }
        // Replaces the selection listener that setupWithNavController installed, so tab taps go
        // through navigateToBottomSelectedItem; returning true keeps the item shown as selected.
        binding.bottomNav.setOnItemSelectedListener { item ->
            navigateToBottomSelectedItem(item)
            true
        }

        // Every destination change asks for a menu rebuild; invalidateMenu skips it while search
        // is in progress.
        navController.addOnDestinationChangedListener { _, _, _ -> invalidateMenu() }
        // Sets the toolbar and the menu icon flags for each destination.
        navController.addOnDestinationChangedListener(MainActivityDestinationListener(this))
        // Checks whether the start destination is one of the bottom items.
        var foundStartFragment = false
        for (i in 0 until binding.bottomNav.menu.size()) {
            val item: MenuItem = binding.bottomNav.menu.getItem(i)
            if (item.itemId == startFragmentId) {
                foundStartFragment = true
                break
            }
        }
        // An exclusive checkable group cannot have zero checked items, so exclusivity is switched
        // off while every item is unchecked and then restored.
        if (!foundStartFragment) {
            binding.bottomNav.menu.setGroupCheckable(0, true, false)
            for (i in 0 until binding.bottomNav.menu.size()) {
                binding.bottomNav.menu.getItem(i).isChecked = false
            }
            binding.bottomNav.menu.setGroupCheckable(0, true, true)
        }

        // Detection runs once per process, while DeviceUtils.isTV is still null; any exception
        // records false, so isTV is always set after this block.
        if (DeviceUtils.isTV == null) {
            try {

                val pm = BVApp.instance.packageManager
                // A device counts as a TV when the UI mode is television, the cached isFireTV
                // feature or leanback is present, or on API 24+ it looks like a box. When the UI
                // mode is already television, the || skips the feature lookups and isFireTV stays
                // unset.
                fun isTv(): Boolean {
                    // TVs are typically large and lack touch capabilities.
                    val isTvUiMode =
                            ContextCompat.getSystemService(this, UiModeManager::class.java)!!
                                    .currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
                    val isTvFeature = isTvUiMode || (DeviceUtils.isFireTV ?: run {
                        val has = BVApp.instance.packageManager.hasSystemFeature(
                            "amazon.hardware.fire_tv"
                        )
                        DeviceUtils.isFireTV = has
                        has
                    }) || pm.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
                    // A box without a battery, touchscreen but with USB host and ethernet
                    val isTvBox = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N &&
                            (getSystemService(BatteryManager::class.java)
                                    .getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) == 0
                                    ).let { lacksBattery ->
                                        lacksBattery && !pm.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) &&
                                                pm.hasSystemFeature(PackageManager.FEATURE_USB_HOST) &&
                                                pm.hasSystemFeature(PackageManager.FEATURE_ETHERNET)
                                    }
                    return isTvFeature || isTvBox
                }
                DeviceUtils.isTV = isTv()
            } catch (e: Exception) {
                Timber.tag("Device").e(e.toString())
                DeviceUtils.isTV = false
            }
        }

        // On a TV this dialog appears on every onCreate that gets this far, including after
        // recreation.
        if (DeviceUtils.isTV!!)PromoteDialog().show(
                supportFragmentManager,
                PromoteDialog::class.java.name
        )
        // Whether the active network goes through a VPN
        val isConnected =
                ContextCompat.getSystemService(this, ConnectivityManager::class.java)?.run {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        getNetworkCapabilities(activeNetwork)?.hasTransport(
                                NetworkCapabilities.TRANSPORT_VPN
                        )
                                ?: false
                    } else {
                        @Suppress("DEPRECATION") getNetworkInfo(ConnectivityManager.TYPE_VPN)?.isConnected
                                ?: false
                    }
                }
                        ?: false

        // Only a VPN connection triggers this dialog.
        if (isConnected) {
            ConnectionDialog().show(supportFragmentManager, ConnectionDialog::class.java.name)
        }
        // Back leaves fullscreen, minimizes an expanded player or pops the navigation stack; at the
        // start destination the task moves to the background.
        onBackPressedDispatcher.addCallback(this, onBackPressed = MainActivityBackCallback(this))
        binding.toolbar.setNavigationOnClickListener(MainActivityBackClickListener(this, 0))
        // Below API 23 permissions are granted at install time, so voice search is treated as
        // allowed.
        hasVoicePermission = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) true else
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) ==
                    PackageManager.PERMISSION_GRANTED

        // Handles the launch intent; later intents arrive through onNewIntent, which calls the
        // same method.
        loadIntentData()
    }

    /**
     * The when covers only portrait and landscape; any other orientation value leaves the window
     * unchanged.
     */
    @SuppressLint("SwitchIntDef")
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            // Portrait restores the default cutout mode, clears FLAG_LAYOUT_NO_LIMITS and passes
            // true to toggleSystemBars.
            Configuration.ORIENTATION_PORTRAIT -> {
                window.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        attributes.layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT
                    }
                    WindowCompat.setDecorFitsSystemWindows(this, false)
                    clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
                    toggleSystemBars(WindowInsetsCompat.Type.systemBars(), true)
                }
            }
            // Landscape lets content extend into short-edge cutouts and past the screen limits,
            // and passes false to toggleSystemBars, the opposite of portrait.
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.apply {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        attributes.layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    }
                    WindowCompat.setDecorFitsSystemWindows(this, false)
                    setFlags(
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    )
                    toggleSystemBars(WindowInsetsCompat.Type.systemBars(), false)
                }
            }
        }
    }

    /**
     * Touch handling on the voice button only intercepts ACTION_DOWN, which is why the
     * accessibility lint is suppressed.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.action_bar, menu)

        searchItem = menu.findItem(R.id.action_search)

        // Without an action view the method returns before searchView is set, so
        // isSearchInitialized stays false and the flag-based visibility below is not applied on
        // this pass.
        if (searchItem.actionView == null) {
            return true
        }
        searchView = searchItem.actionView as SearchView
        // Lets the expanded field take the whole toolbar width.
        searchView.maxWidth = Int.MAX_VALUE
        // The manifest's searchable info (voice search) shows the voice button.
        searchView.setSearchableInfo(getSystemService(SearchManager::class.java).getSearchableInfo(componentName))
        // Losing focus turns suggestion navigation off; gaining it turns it back on.
        searchView.setOnQueryTextFocusChangeListener { _, hasFocus -> shouldOpenSuggestions = hasFocus }
        // Returning true on ACTION_DOWN without permission consumes the touch, so voice search
        // does not start and the permission dialog opens instead; returning false leaves the tap
        // to SearchView's own click handling.
        searchView
                .findViewById<ImageView?>(R.id.search_voice_btn)
                ?.setOnTouchListener { _, event ->
                    // Asks for the microphone permission before voice search starts
                    if (event.action == MotionEvent.ACTION_DOWN && !hasVoicePermission) {
                        requestVoicePermission.launch(Manifest.permission.RECORD_AUDIO)
                        true
                    } else {
                        false
                    }
                }

        searchView.findViewById<TextView?>(R.id.search_src_text)?.privateImeOptions = ""
        searchView.setOnQueryTextListener(
                object : SearchView.OnQueryTextListener {
                    // Opens search results with the query, then only clears focus; unlike
                    // removeSearchFocus, the text stays and the field stays expanded.
                    override fun onQueryTextSubmit(query: String): Boolean {
                        navController.navigate(R.id.action_global_search_results, bundleOf("query" to query))
                        altRemoveSearchFocus()
                        return true
                    }

                    // Decides whether typing opens suggestions. Example: on the results screen,
                    // typing "cat" navigates to suggestionsFragment with query "cat"; the next
                    // keystroke, "cats", arrives on the suggestions screen and only updates
                    // queryViewModel.searchQuery.
                    override fun onQueryTextChange(newText: String?): Boolean {
                        if (!shouldOpenSuggestions) return true
                        val blackList =
                                mutableListOf(
                                        R.id.notificationsFragment,
                                        R.id.exploreFragment,
                                        R.id.watchHistoryFragment,
                                        R.id.likedVideosFragment,
                                        R.id.playlistsFragment,
                                        R.id.allSubsFragment,
                                        R.id.sportsFragment,
                                        R.id.upEventFragment,
                                        R.id.nixEventFragment,
                                        R.id.liveEventFragment,
                                        R.id.tournamentFragment,
                                        R.id.downloadsFragment,
                                        R.id.allTransactionsFragment
                                )

                        // Nothing happens while the field is collapsed.
                        if (!searchView.isIconified) {
                            // On any bottom-bar destination or any listed one, typing is ignored
                            // and no navigation happens.
                            for (i in 0 until binding.bottomNav.menu.size()) {
                                val item = binding.bottomNav.menu.getItem(i)
                                if (item.itemId == navController.currentDestination?.id) return true
                            }

                            if (blackList.isNotEmpty()) {
                                for (i in blackList) {
                                    if (i == navController.currentDestination?.id) return true
                                }
                            }

                            // Returning false hands the change back to SearchView's default
                            // handling instead of navigating.
                            if (
                                    (navController.currentDestination?.id in
                                            listOf(
                                                    R.id.searchResultFragment,
                                                    R.id.channelFragment,
                                                    R.id.playlistFragment
                                            )) &&
                                    newText == null
                            ) return false
                            // Example: clearing the field on a channel screen gives "" and stays
                            // there, while clearing it on the results screen falls through and
                            // opens suggestions with an empty query.
                            if (
                                    (navController.currentDestination?.id in
                                            listOf(R.id.channelFragment, R.id.playlistFragment)) &&
                                    newText == ""
                            ) return false
                            if (navController.currentDestination?.id == R.id.suggestionsFragment) {
                                queryViewModel.searchQuery.value = newText
                            } else {
                                navController.navigate(
                                        R.id.suggestionsFragment,
                                        bundleOf("query" to newText)
                                )
                            }
                        }
                        return true
                    }
                }
        )

        // Settings is hidden while search is expanded and restored from the flags on collapse.
        searchItem.setOnActionExpandListener(
                object : MenuItem.OnActionExpandListener {
                    override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                        menu.findItem(R.id.action_settings)?.isVisible = false
                        return true
                    }

                    override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                        menu.findItem(R.id.action_settings)?.isVisible = !showPlaylistIc && !hideAllIc
                        return true
                    }
                }
        )

        // A query saved before the menu existed is applied with submit set, so a non-empty query
        // goes through onQueryTextSubmit to the results screen.
        if (savedSearchQuery != null) {
            Timber.tag("Query").i("Q: $savedSearchQuery")
            searchItem.expandActionView()
            searchView.setQuery(savedSearchQuery, true)
            savedSearchQuery = null
        }

        this.handleMenu = menu

        // Search is hidden when any of the three flags is set, settings when showPlaylistIc or
        // hideAllIc is. Example: showPlaylistIc true and hideAllIc false leaves only add-playlist
        // visible.
        menu.findItem(R.id.action_search)?.isVisible =
                !forceHideSearchIc && !showPlaylistIc && !hideAllIc
        menu.findItem(R.id.action_settings)?.isVisible = !showPlaylistIc && !hideAllIc
        menu.findItem(R.id.action_add_playlist)?.isVisible = showPlaylistIc
        // hideAllIc wins over showPlaylistIc and hides add-playlist too.
        if (hideAllIc) {
            menu.findItem(R.id.action_search)?.isVisible = false
            menu.findItem(R.id.action_settings)?.isVisible = false
            menu.findItem(R.id.action_add_playlist)?.isVisible = false
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Runs before each display of the menu; notifications are always hidden, and add-playlist
     * follows the destination (playlistsFragment) and hideAllIc rather than showPlaylistIc.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        this.handleMenu = menu
        menu?.findItem(R.id.action_notifications)?.isVisible = false
        menu?.findItem(R.id.action_search)?.isVisible =
                !forceHideSearchIc && !showPlaylistIc && !hideAllIc
        menu?.findItem(R.id.action_settings)?.isVisible = !showPlaylistIc && !hideAllIc
        menu?.findItem(R.id.action_add_playlist)?.apply {
            isVisible = navController.currentDestination?.id == R.id.playlistsFragment && !hideAllIc
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // is_on_idle is set before leaving, so onStop does not stop the player while the
            // profile screen is open; onResume clears it again.
            R.id.action_settings -> {
                PreferenceHelper.putBoolean("is_on_idle", true)
                val intent =
                        Intent(this, ProfileActivity::class.java).apply {
                            // Only the library, subscriptions and sports destinations add a
                            // fromProfile extra; other destinations send none.
                            when (navController.currentDestination?.id) {
                                R.id.libraryFragment -> putExtra("fromProfile", "library")
                                R.id.subscriptionsFragment ->
                                        putExtra("fromProfile", "subscriptions")
                                R.id.allSportsFragment -> putExtra("fromProfile", "sports")
                            }
                            putExtra("modeChange", playerViewModel.isPlayerVisible.value!!)
                        }
                startActivity(intent)
                true
            }
            R.id.action_notifications -> {
                // The item is hidden after navigating; onPrepareOptionsMenu hides it anyway.
                navController.navigate(R.id.notificationsFragment)
                item.isVisible = false
                true
            }
            R.id.action_add_playlist -> {
                // Whatever screen set the listener handles the tap; the item is consumed either
                // way.
                addPlaylistListener?.invoke()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        Timber.tag("Bonfire").i("Main on start")

        // Runs on every start, not only on creation.
        SubscriptionHelper.checkVersion()
    }

    override fun onResume() {
        super.onResume()
        Timber.tag(TAG()).i("Main on resume")
        // Clearing the flag means the next onStop stops playback again.
        PreferenceHelper.putBoolean("is_on_idle", false)
    }

    override fun onStop() {
        super.onStop()
        Timber.tag(TAG()).i("Main on stop")
        // Unless the app is only moving to the profile screen, each attached player type is
        // stopped; their return values are ignored.
        if (!PreferenceHelper.getBoolean("is_on_idle", false)) {
            runOnPlayerFragment { it.playingQueueStop() }
            runOnNewPlayerFragment { it.newPlayerStop() }
            runOnLivePlayerFragment { it.playingQueueStop() }
        }
    }

    /**
     * Called when the user leaves on purpose, such as pressing Home, before onStop; it pauses
     * every attached player whatever is_on_idle says.
     */
    public override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Timber.tag(TAG()).i("Main on UserLeave")
        runOnPlayerFragment { it.playingQueueLeave() }
        runOnNewPlayerFragment { it.newPlayerPause() }
        runOnLivePlayerFragment { it.livePlayerPause() }
    }

    override fun onDestroy() {
        super.onDestroy()
        Timber.tag(TAG()).i("Main on destroy")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes loadIntentData read the new extras instead of the ones that started the
        // activity.
        setIntent(intent)
        loadIntentData()
    }

    /**
     * Each extra is removed once handled, so the same intent does not trigger the same navigation
     * twice. Several extras in one intent are all handled in this order, each navigation stacking
     * on the previous one.
     */
    fun loadIntentData() {
        this.intent?.getStringExtra("channelId")?.let {
            this.intent?.removeExtra("channelId")
            navController.navigate(R.id.openChannel, bundleOf("channelId" to it, "pageId" to 0))
        }
        this.intent?.getStringExtra("tournamentId")?.let {
            this.intent?.removeExtra("tournamentId")
            navController.navigate(R.id.openTournament, bundleOf("tournamentId" to it))
        }
        this.intent?.getStringExtra("playlistId")?.let {
            this.intent?.removeExtra("playlistId")

            navController.navigate(
                    R.id.openPlaylist,
                    bundleOf("playlistId" to it, "isPrivate" to false)
            )
        }
        // sourceList is read before both extras are removed.
        this.intent?.getStringExtra("videoId")?.let {
            val sourceList = this.intent?.getStringExtra("sourceList")
            this.intent?.removeExtra("videoId")
            this.intent?.removeExtra("sourceList")
            NavigationHelper.navigateVideo(this@MainActivity, it, sourceList = sourceList)
        }
        // An empty or missing episodeId opens the description screen; otherwise that episode plays
        // with the given content type.
        this.intent?.getStringExtra("contentId")?.let {
            val contentType = this.intent?.getStringExtra("content_type")
            val videoId = this.intent?.getStringExtra("episodeId")
            this.intent?.removeExtra("contentId")
            this.intent?.removeExtra("content_type")
            this.intent?.removeExtra("episodeId")
            if (videoId.isNullOrEmpty()) {
                NavigationHelper.navigateFilmDesc(this, it, contentType)
            } else {
                NavigationHelper.navigateVideo(this, videoId, contentType = contentType)
            }
        }
        this.intent?.getStringExtra("eventId")?.let {
            this.intent?.removeExtra("eventId")

            // Events need a token; without one the sports list opens instead.
            if (PreferenceHelper.getToken().isNotEmpty())
                    NavigationHelper.navigateEvent(this, it)
            else {
                navController.navigate(R.id.allSportsFragment)
            }
        }
        this.intent?.getStringExtra("streamId")?.let {
            this.intent?.removeExtra("streamId")
            NavigationHelper.navigateStream(this, it)
        }
        // getBooleanExtra never returns null, so this block always runs; the dialog appears only
        // when the extra is true.
        this.intent?.getBooleanExtra("updateAvailable", false)?.let {
            this.intent?.removeExtra("updateAvailable")
            if (it)
                    UpdateDialog()
                            .show(
                                    this.supportFragmentManager,
                                    UpdateDialog::class.java.name
                            )
        }
        // Signed-in users go to the scanner without the value; otherwise registration receives it
        // as qrCodeAdd.
        this.intent?.getStringExtra("qrCodeSignIn")?.let {
            this.intent?.removeExtra("qrCodeSignIn")
            startActivity(
                    if (PreferenceHelper.getToken().isNotEmpty())
                            Intent(this, ScannerActivity::class.java)
                    else
                            Intent(this, RegisterActivity::class.java).apply { putExtra("qrCodeAdd", it) }
            )
        }
        this.intent?.getStringExtra("qr_payment")?.let {
            this.intent?.removeExtra("qr_payment")
            NavigationHelper.routeToPayment(this, it)
        }
        this.intent?.getStringExtra("query")?.let {
            Timber.tag("Speech").i("Query: $it")
            this.intent?.removeExtra("query")

            // On a cold start the menu is built after onCreate, so the query is parked in
            // savedSearchQuery until onCreateOptionsMenu applies it.
            if (isSearchInitialized()) {
                searchView.setQuery(it, true)
                searchView.clearFocus()
            } else {
                savedSearchQuery = it
            }
        }
        this.intent?.getStringExtra("fragmentToOpen")?.let {
            this.intent?.removeExtra("fragmentToOpen")
            // Values not listed here are ignored; "search" opens an empty expanded field now or,
            // before the menu exists, later through savedSearchQuery.
            when (it) {
                "home" -> navController.navigate(R.id.homeFragment)
                "sports" -> navController.navigate(R.id.allSportsFragment)
                "navigator" -> navController.navigate(R.id.exploreFragment)
                "search" -> {
                    if (isSearchInitialized()) {
                        searchItem.expandActionView()
                        searchView.setQuery("", false)
                    } else {
                        savedSearchQuery = ""
                    }
                }
                "transaction" -> navController.navigate(R.id.allTransactionsFragment)
                "subscriptions" -> navController.navigate(R.id.subscriptionsFragment)
                "library" -> navController.navigate(R.id.libraryFragment)
                "downloads" -> navController.navigate(R.id.downloadsFragment)
                "tvChannels" -> navController.navigate(R.id.tvChannelsFragment)
            }
        }
    }

    /**
     * True only after onCreateOptionsMenu has found the search action view.
     */
    fun isSearchInitialized() = ::searchView.isInitialized

    /**
     * Shows the submitted query in the search field of the results screen. The field loses focus,
     * so the text set here opens no suggestions.
     */
    fun setupSearchViewInteractions(query: String?) {
        if (!isSearchInitialized()) return
        // Must come before setQuery, because setQuery fires onQueryTextChange at once and would
        // otherwise navigate to suggestions.
        shouldOpenSuggestions = false
        searchView.setQuery(query, false)
        searchView.clearFocus()
    }

    /**
     * If the tab's destination is already on the back stack, everything above it is popped and its
     * state kept; otherwise it is navigated to fresh. Search is then fully reset.
     */
    fun navigateToBottomSelectedItem(item: MenuItem) {
        if (!navController.popBackStack(item.itemId, false)) {
            navController.navigate(item.itemId)
        }
        removeSearchFocus()
    }

    /**
     * Full reset: clears the text, drops focus, iconifies the field and collapses the action item.
     */
    fun removeSearchFocus() {
        if (!isSearchInitialized()) return

        searchView.apply {
            setQuery("", false)
            clearFocus()
            isIconified = true
            searchItem.collapseActionView()
            onActionViewCollapsed()
        }
    }

    /**
     * Only drops focus; the text and the expanded state stay.
     */
    fun altRemoveSearchFocus() {
        if (!isSearchInitialized()) return
        searchView.clearFocus()
    }

    /**
     * A null title leaves an empty toolbar title, and the resetTitle extension runs only when a
     * resource id is given.
     */
    fun resetToolbar(@StringRes title: Int?) {
        binding.toolbar.run {
            this.title = title?.let { getString(it) } ?: ""
            titleMarginStart = 0f.dpToPx()
            setTitleTextAppearance(this@MainActivity, R.style.Default_TextAppearance)
            logo = null
            navigationIcon = getDrawable(R.drawable.ic_arrow_back)
        }
        title?.let { resetTitle() }
    }

    /**
     * Null switches to logo mode with a single-space title and no navigation icon; any other value
     * shows that text with a back arrow. Logo mode leaves titleMarginStart as it was.
     */
    fun setToolbarTitle(title: String?) {
        if (title == null) {
            binding.toolbar.run {
                this.title = " "
                setTitleTextAppearance(this@MainActivity, R.style.TextAppearance_Material3_ActionBar_Title)
                logo = getDrawable(R.drawable.bv_title_icon)
                navigationIcon = null
            }
            isSubFeedView = true
        } else {
            binding.toolbar.run {
                this.title = title
                titleMarginStart = 0f.dpToPx()
                setTitleTextAppearance(this@MainActivity, R.style.Default_TextAppearance)
                logo = null
                navigationIcon = getDrawable(R.drawable.ic_arrow_back)
            }
            isSubFeedView = false
        }
    }

    /**
     * False before navController is assigned; otherwise true only on the suggestions or results
     * destination.
     */
    fun isSearchInProgress() =
            if (!::navController.isInitialized) false
            else {
                navController.currentDestination?.id in
                        listOf(R.id.suggestionsFragment, R.id.searchResultFragment)
            }

    /**
     * A rebuild would run onCreateOptionsMenu again and replace searchItem and searchView in the
     * middle of a search, so it is skipped there.
     */
    override fun invalidateMenu() {
        if (isSearchInProgress()) return
        invalidateOptionsMenu()
    }

    /**
     * Takes the first child fragment of the NavHostFragment as the visible screen; requireView
     * expects that fragment to have a view.
     */
    fun tryToolbarScroll() {
        val view =
                (supportFragmentManager.findFragmentById(R.id.fragment) as NavHostFragment?)
                        ?.childFragmentManager
                        ?.fragments
                        ?.getOrNull(0)
                        ?.requireView()
        tryScrollToTop(view as? ViewGroup)
    }

    /**
     * Depth-first walk: scrolls a ScrollView root, expands AppBarLayouts, and stops at the first
     * ScrollView, NestedScrollView or RecyclerView child. The returns end only the current call,
     * so after a recursive call finds one, the parent keeps checking its later children.
     */
    fun tryScrollToTop(view: ViewGroup?) {
        (view as? ScrollView)?.scrollTo(0, 0)
        if (view == null || view.childCount == 0) return
        repeat(view.childCount) { index ->
            val child = view[index]
            (child as? AppBarLayout)?.apply { setExpanded(true) }
            (child as? ScrollView)?.apply {
                smoothScrollTo(0, 0)
                return
            }
            (child as? NestedScrollView)?.apply {
                // Scrolls by minus the current offsets to reach the origin; at scrollY 800 this
                // scrolls by -800.
                smoothScrollBy(0 - scrollX, 0 - scrollY)
                return
            }
            (child as? RecyclerView)?.apply {
                val navId =
                        if (this@MainActivity::navController.isInitialized) navController.currentDestination?.id
                        else null
                val blacklist =
                        listOf(
                                R.id.libraryFragment,
                                R.id.allSubsFragment,
                                R.id.sportsFragment,
                                R.id.channelFragment,
                                R.id.tournamentFragment
                        )
                // The listed destinations animate to the first item; every other destination jumps
                // there.
                val shouldSmoothScroll = navId != null && navId in blacklist
                if (shouldSmoothScroll) smoothScrollToPosition(0) else scrollToPosition(0)
                return
            }
            tryScrollToTop(child as? ViewGroup)
        }
    }

    /**
     * Uses the first PlayerFragment attached directly to the activity and returns the function's
     * result, or false when there is none.
     */
    fun runOnPlayerFragment(function: (PlayerFragment) -> Boolean): Boolean {
        val fragment =
                supportFragmentManager.fragments.filterIsInstance<PlayerFragment>().firstOrNull()
        return fragment?.let(function) ?: false
    }

    /**
     * Same lookup for LivePlayerFragment: the function's result, or false when none is attached.
     */
    fun runOnLivePlayerFragment(function: (LivePlayerFragment) -> Boolean): Boolean {
        val fragment =
                supportFragmentManager.fragments.filterIsInstance<LivePlayerFragment>().firstOrNull()
        return fragment?.let(function) ?: false
    }

    /**
     * Same lookup for NewPlayerFragment: the function's result, or false when none is attached.
     */
    fun runOnNewPlayerFragment(function: (NewPlayerFragment) -> Boolean): Boolean {
        val fragment =
                supportFragmentManager.fragments.filterIsInstance<NewPlayerFragment>().firstOrNull()
        return fragment?.let(function) ?: false
    }

    /**
     * Moves the main motion layout to its end state. If fullscreen, every PlayerFragment first
     * leaves fullscreen; then each one collapses its own motion layout over 250 ms and re-enables
     * the swipe transition.
     */
    fun minimizePlayer() {
        binding.mainMotionLayout.transitionToEnd()
        for (fragment in supportFragmentManager.fragments) {
            if (playerViewModel.isFullscreen.value == true) {
                (fragment as? PlayerFragment)?.apply {
                    // Status-bar icons become dark unless the night flag is set: in night mode the
                    // comparison gives false, so the icons stay light.
                    windowInsetsControllerCompat.isAppearanceLightStatusBars =
                            (requireContext().resources.configuration.uiMode and
                                    Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                    viewModel.isFullscreen.value = false
                    disableController()
                    playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_grad)
                    playerBinding.exoTitleLinear.visibility = View.INVISIBLE
                }
            }
            (fragment as? PlayerFragment)?.binding?.run {
                mainContainer.isClickable = false
                linLayout.isVisible = true
                playerMotionLayout.run {
                    setTransitionDuration(250)
                    transitionToEnd()
                    // Height 0 in the start constraint set means match-constraints sizing for the
                    // player view.
                    getConstraintSet(R.id.start).constrainHeight(R.id.player, 0)
                    enableTransition(R.id.yt_transition, true)
                }
            }
        }
        requestOrientationChange()
    }

    /**
     * Same sequence as minimizePlayer, but LivePlayerFragment leaves fullscreen itself through
     * closeFullscreen(false).
     */
    fun minimizeLivePlayer() {
        binding.mainMotionLayout.transitionToEnd()
        for (fragment in supportFragmentManager.fragments) {
            if (playerViewModel.isFullscreen.value == true) {
                (fragment as? LivePlayerFragment)?.closeFullscreen(false)
            }
            (fragment as? LivePlayerFragment)?.binding?.run {
                mainContainer.isClickable = false
                linLayout.isVisible = true
                livePlayerMotionLayout.run {
                    setTransitionDuration(250)
                    transitionToEnd()
                    getConstraintSet(R.id.start).constrainHeight(R.id.player, 0)
                    enableTransition(R.id.yt_transition, true)
                }
            }
        }
        requestOrientationChange()
    }

    /**
     * Same sequence as minimizePlayer for NewPlayerFragment; here the activity's playerViewModel
     * is marked as not fullscreen.
     */
    fun minimizeNewPlayer() {
        binding.mainMotionLayout.transitionToEnd()
        for (fragment in supportFragmentManager.fragments) {
            if (playerViewModel.isFullscreen.value == true) {
                (fragment as? NewPlayerFragment)?.apply {
                    windowInsetsControllerCompat.isAppearanceLightStatusBars =
                            (requireContext().resources.configuration.uiMode and
                                    Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES
                    playerViewModel.isFullscreen.value = false
                    disableController()
                    playerBinding.fullscreen.setImageResource(R.drawable.ic_fullscreen_grad)
                    playerBinding.exoTitleLinear.visibility = View.INVISIBLE
                }
            }
            (fragment as? NewPlayerFragment)?.binding?.run {
                mainContainer.isClickable = false
                linLayout.isVisible = true
                newPlayerMotionLayout.run {
                    setTransitionDuration(250)
                    transitionToEnd()
                    getConstraintSet(R.id.start).constrainHeight(R.id.player, 0)
                    enableTransition(R.id.yt_transition, true)
                }
            }
        }
        requestOrientationChange()
    }
}
