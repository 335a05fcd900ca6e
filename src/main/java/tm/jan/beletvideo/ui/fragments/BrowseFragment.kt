/*
 * Shows a paged grid of browse content for the selected genre chip, along with chip shimmers, a
 * trending shimmer, a retry control and a no-internet panel. onViewCreated wires the chips,
 * pull-to-refresh and retry buttons. A chip change builds a new paging flow in BrowseViewModel and
 * a new BrowseEpoxyController, and bindTabs then attaches both and collects their data and load
 * states. Each load-state emission decides which of the grid, panels, shimmer and error text are
 * visible, and whether the app bar scrolls. Helper classes in this package read _binding,
 * checkedChip, chipCount and needScroll directly, and Epoxy state is carried across view
 * recreation by SavedStateViewModel.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import tm.jan.beletvideo.extensions.dpToPx
import kotlinx.coroutines.launch
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.databinding.FragmentBrowseBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.extensions.scrollToCenter
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.epoxy.BrowseEpoxyController
import tm.jan.beletvideo.ui.viewModel.BrowseViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.SavedStateViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class BrowseFragment : Hilt_BrowseFragment() {
    /**
     * Public so FetchStatusHandler, NeedScrollCollector and BrowseHomeBarScroll can reach the
     * views; it is non-null only between onCreateView and onDestroyView, so those helpers
     * null-check it.
     */
    var _binding: FragmentBrowseBinding? = null
    /**
     * Throws when the view is gone, so it is used only in view callbacks and coroutines tied to
     * viewLifecycleOwner.
     */
    private val binding get() = _binding!!
    private val playerViewModel: PlayerViewModel by activityViewModels()
    val viewModel: BrowseViewModel by viewModels()
    private val savedStateViewModel: SavedStateViewModel by viewModels()
    /**
     * Id of the checked chip, passed to getBrowseContent as the content key; it stays 0 until a
     * chip is checked.
     */
    var checkedChip = 0
    /**
     * Size of the latest genre list; FetchStatusHandler reads it to decide whether chip shimmers
     * replace the chips.
     */
    var chipCount = 0
    /**
     * Set true on every chip change and false only in onDestroyView; while it is true,
     * NeedScrollCollector scrolls the grid to the top on each load-state emission.
     */
    var needScroll = true
    /**
     * Replaced by a new controller on each chip change; the old one keeps running only inside
     * collectors that captured it.
     */
    private lateinit var contentsAdapter: BrowseEpoxyController
    /**
     * Kept so that bindTabs can cancel the previous collectors before starting new ones; otherwise
     * two controllers would receive data at once.
     */
    private var dataJob: Job? = null
    private var loadStateJob: Job? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Uses _binding with a safe call because the delayed post may fire after the view is
     * destroyed.
     */
    private val shimmerRunnable = Runnable {
        _binding?.shimmerTrending?.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val view = inflater.inflate(R.layout.fragment_browse, container, false)
        _binding = FragmentBrowseBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        // Pending shimmer posts are dropped first, so none fire after the binding is cleared.
        handler.removeCallbacks(shimmerRunnable)
        needScroll = false
        val bundle = Bundle()
        if (this::contentsAdapter.isInitialized) {
            // The controller is saved before _binding is nulled, and the next onViewCreated
            // restores it into a fresh controller.
            contentsAdapter.onSaveInstanceState(bundle)
        }
        savedStateViewModel.state["epoxy_state"] = bundle
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // A pending subscription change refreshes the current controller once and clears the flag,
        // so the next resume does not refresh again.
        if (PreferenceHelper.newSubscription) {
            refreshData()
            PreferenceHelper.newSubscription = false
        } else if (PreferenceHelper.authSettings.getBoolean("new_alert_event", false)) {
            refreshData()
            PreferenceHelper.fetchSports = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            // The grid span count comes from the screen's grid scale, and a scale above 1 also
            // widens the margins below.
            val gridScale = Utils.getGridScale(requireContext())
            val layoutManager = GridLayoutManager(requireContext(), gridScale)
            epoxyRecView.layoutManager = layoutManager
            // Epoxy detaches the adapter when the list leaves the window, so a controller created
            // for an old view is not kept by the list.
            epoxyRecView.setRemoveAdapterWhenDetachedFromWindow(true)
            // Taps are handled by the controller's own models.
            contentsAdapter = BrowseEpoxyController(requireActivity())
            // Null on first creation, in which case the controller starts empty.
            val epoxyState = savedStateViewModel.state.get<Bundle>("epoxy_state")
            if (epoxyState != null) {
                contentsAdapter.onRestoreInstanceState(epoxyState)
            }
            if (Utils.getGridScale(requireContext()) > 1) {
                with(binding) {
                    val layoutParams =
                        homeRefresh.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.topMargin = 16F.dpToPx()
                    layoutParams.marginStart = 10F.dpToPx()
                    layoutParams.marginEnd = 10F.dpToPx()
                    homeRefresh.layoutParams = layoutParams
                    val collLayoutParams =
                        collapsingHome.layoutParams as ViewGroup.MarginLayoutParams
                    collLayoutParams.marginStart = 4F.dpToPx()
                    collLayoutParams.marginEnd = 4F.dpToPx()
                    collapsingHome.layoutParams = collLayoutParams
                }
            }
            // Bottom padding follows the mini player so the last row is not hidden under it.
            playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
                binding.epoxyRecView.setPlayingPadding(it)
            }
            // Chip fetch status goes to FetchStatusHandler in BrowseFragment mode, which toggles
            // chip shimmers and the explore button.
            viewModel.chipsStatus.observe(viewLifecycleOwner, FunctionObserver(FetchStatusHandler(this@BrowseFragment, 0)))
            // chipCount is updated before FetchStatusHandler next reads it, so a reload with
            // existing chips keeps them visible.
            viewModel.browseGenres.observe(viewLifecycleOwner) { chips ->
                val chipCount = chips.size
                this@BrowseFragment.chipCount = chipCount
            }
            // This collector is bound to the controller assigned here; controllers created later
            // by chip changes are not observed by it.
            viewLifecycleOwner.lifecycleScope.launch {
                contentsAdapter.loadStateFlow.collect(NeedScrollCollector(this@BrowseFragment))
            }
            homeChips.setOnCheckedStateChangeListener { group, _ ->
                Timber.tag("Chips").i("Ch id: ${group.checkedChipId}")
                // cachedIn keeps the paged data in viewModelScope, so it survives view recreation
                // until the chip changes.
                viewModel.browseDataFlow = viewModel.repository.getBrowseContent(group.checkedChipId)
                    .cachedIn(viewModel.viewModelScope)
                checkedChip = group.checkedChipId
                needScroll = true
                // The list is cleared and hidden so the previous genre's items do not show while
                // the new controller loads.
                _binding?.epoxyRecView?.clear()
                _binding?.epoxyRecView?.visibility = View.GONE
                contentsAdapter = BrowseEpoxyController(requireActivity())
                // Posted so that centering runs after the chip group has laid out its new checked
                // state.
                group.post {
                    _binding?.homeBar?.scrollToCenter(group.checkedChipId.toString())
                }
                // Must follow the controller and flow replacement, because bindTabs captures
                // whichever ones are current.
                bindTabs()
            }
            explorer.setOnClickListener(BrowseActionListener(this@BrowseFragment, 0))
        }

        // Without network the app bar and shimmer stay hidden and the no-internet panel shows the
        // no-wifi image.
        if (!NetworkHelper.isNetworkAvailable(requireContext())) {
            switchViews(false)
            val drawable = requireContext().getDrawable(R.drawable.ic_no_wifi)
            binding.noInternet.noInternetImageView.setImageDrawable(drawable)
        } else
            switchViews(true)


        binding.homeRefresh.setOnRefreshListener {
            val nonLive = !NetworkHelper.isNetworkAvailable(requireContext())
            // The spinner is stopped by hand because no refresh is started to end it.
            if (nonLive) {
                binding.homeRefresh.isRefreshing = false
                Snackbar.make(
                    requireContext(), view,
                    resources.getString(R.string.turnInternetOn), Snackbar.LENGTH_LONG
                ).apply {
                    // Anchored to the bottom navigation so the snackbar sits above it; it can be
                    // swiped away in any direction.
                    anchorView = activity?.findViewById(R.id.bottomNav)
                    behavior = BaseTransientBottomBar.Behavior().apply {
                        setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
                    }
                    resetMargin(false)
                }.show()
            } else
                refreshData()
        }

        binding.noInternet.retryButton.setOnClickListener {
            // After reconnecting, genres are fetched again and the controller is rebound before
            // the refresh, so the grid and chips reload together.
            if (NetworkHelper.isNetworkAvailable(requireContext())) {
                switchViews(true)
                viewModel.fetchTrendingGenres()
                bindTabs()
                refreshData()
            } else
                Snackbar.make(
                    binding.root, R.string.turnInternetOn, Snackbar.LENGTH_LONG
                ).apply {
                    anchorView = activity?.findViewById(R.id.bottomNav)
                    behavior = BaseTransientBottomBar.Behavior().apply {
                        setSwipeDirection(SwipeDismissBehavior.SWIPE_DIRECTION_ANY)
                    }
                    resetMargin(false)
                }.show()
        }

        binding.noInternet.downloadsButton.setOnClickListener(BrowseNavListener(this, 0))
        // After a language change, genres and the content flow for the current chip are rebuilt
        // once, and the flag is cleared.
        if (PreferenceHelper.getLangChange()) {
            viewModel.fetchTrendingGenres()
            viewModel.browseDataFlow = viewModel.repository.getBrowseContent(checkedChip)
                .cachedIn(viewModel.viewModelScope)
            PreferenceHelper.putLangChange(false)
        }
        // Initial binding; every later chip change calls it again.
        bindTabs()
    }

    fun refreshData() {
        // Guarded because the controller is created only in onViewCreated.
        if (this::contentsAdapter.isInitialized) {
            contentsAdapter.refresh()
        }
    }

    /**
     * Attaches the current controller and flow to the grid. Both are captured in locals. Each
     * call cancels the collectors of the previous call and starts two new ones on the view's
     * lifecycleScope.
     */
    fun bindTabs() {
        val adapter = contentsAdapter
        val dataFlow = viewModel.browseDataFlow
        with(binding) {
            epoxyRecView.setController(adapter)
            // Refreshes the controller captured by this call, not one installed later.
            retryTrendButton.setOnClickListener {
                viewModel.fetchTrendingGenres()
                adapter.refresh()
            }
            dataJob?.cancel()
            dataJob = viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels submitData for older PagingData as soon as newer data
                // arrives.
                dataFlow.collectLatest {
                    adapter.submitData(it)
                }
            }

            loadStateJob?.cancel()
            loadStateJob = viewLifecycleOwner.lifecycleScope.launch {
                adapter.loadStateFlow.collect { loadStates ->
                    val source = loadStates.source
                    // Example: a finished refresh with 0 items gives 1 and hides the grid; with 3
                    // items, or while loading, it gives 0.
                    val dataItemCount = if (loadStates.refresh is LoadState.NotLoading &&
                        adapter.adapter.itemCount == 0
                    ) {
                        1
                    } else {
                        0
                    }
                    val refresh =
                        loadStates.refresh is LoadState.Loading ||
                                loadStates.refresh is LoadState.Error
                    val connected = NetworkHelper.isNetworkAvailable(requireContext())
                    val chipsError = viewModel.chipsStatus.value == FetchStatus.ERROR
                    // notLoading true hides the grid, which happens on an empty finished load, a
                    // refresh that is loading or failed, no network, or a chip fetch error.
                    val notLoading =
                        dataItemCount == 1 || refresh || !connected || chipsError
                    Timber.tag("Enlist").i("L: ${adapter.adapter.itemCount}")
                    epoxyRecView.isGone = notLoading
                    // The panel and pull-to-refresh follow the network state read on this
                    // emission, not live connectivity.
                    noInternet.root.isGone = connected
                    homeRefresh.isEnabled = connected
                    val refreshErr = source.refresh
                    val isLoading = refreshErr is LoadState.Loading
                    // Each Loading emission posts another delayed show, so the shimmer appears
                    // only when loading lasts 1000 ms; any other state removes every pending post.
                    if (isLoading) handler.postDelayed(shimmerRunnable, 1000)
                    else {
                        handler.removeCallbacks(shimmerRunnable)
                        shimmerTrending.visibility = View.GONE
                    }
                    with(retryTrending) {
                        // Example: a source refresh error while connected shows retry. With no
                        // network the no-internet panel shows instead, and a chip error alone
                        // shows retry only while that panel is hidden.
                        isVisible =
                            (refreshErr is LoadState.Error && connected) ||
                                    (chipsError && !noInternet.root.isVisible)
                    }

                    // The first error found is used, in this order: source append, source prepend,
                    // combined append, combined prepend, then source refresh.
                    val error = (source.append as? LoadState.Error
                        ?: source.prepend as? LoadState.Error
                        ?: loadStates.append as? LoadState.Error
                        ?: loadStates.prepend as? LoadState.Error
                        ?: refreshErr as? LoadState.Error)

                    if (error != null) {
                        val exception = error.error
                        // Only HTTP errors pass through NavigationHelper and set trendErrorMsg;
                        // other exceptions leave the message unchanged.
                        if (exception is HttpException) {
                            NavigationHelper.handleErrorResponse(exception, this@BrowseFragment, false)
                            trendErrorMsg.text =
                                NavigationHelper.readErrorResponse(exception, requireContext())
                        }
                    }
                    _binding?.collapsingHome?.run {
                        val appBarLayoutParams =
                            layoutParams as AppBarLayout.LayoutParams
                        // With more than 2 items the bar scrolls away and comes back on any upward
                        // scroll. Otherwise only SNAP is set, and without SCROLL the bar stays
                        // fixed.
                        if (adapter.adapter.itemCount > 2) {
                            appBarLayoutParams.scrollFlags =
                                AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL or
                                        AppBarLayout.LayoutParams.SCROLL_FLAG_ENTER_ALWAYS or
                                        AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                            layoutParams = appBarLayoutParams
                        } else {
                            appBarLayoutParams.scrollFlags =
                                AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                            layoutParams = appBarLayoutParams
                        }
                    }
                }
            }
        }
    }


    /**
     * True shows the app bar and shimmer and enables pull-to-refresh; false shows the no-internet
     * panel instead. Safe calls make it a no-op once the view is gone.
     */
    fun switchViews(connected: Boolean) {
        _binding?.noInternet?.root?.isGone = connected
        _binding?.homeRefresh?.isEnabled = connected
        _binding?.appbarHome?.isVisible = connected
        _binding?.shimmerTrending?.isVisible = connected
    }
}
