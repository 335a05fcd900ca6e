/*
 * Shows the subscription feed: a horizontal strip of subscribed channels above a paged grid of
 * content, which holds either the combined feed or the latest videos of one chosen channel.
 * onViewCreated sets up the layout managers and the shared contentsAdapter, then calls
 * initializeFeed or shows an offline screen whose retry button calls it later. initializeFeed
 * observes the view model and binds the combined feed through bindState. onItemSelected cancels
 * the paging collectors kept in pagingJobs and starts new ones for the chosen channel, or for the
 * combined feed when given null. selectedChannel decides what refreshSubs reloads, both on swipe
 * and in onResume.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import tm.jan.beletvideo.api.model.Channel
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.FragmentSubscriptionsBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.scrollToTop
import tm.jan.beletvideo.extensions.setPlayingPadding as setMiniPlayerVisibility
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.activities.RegisterActivity
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.HorizontalSubscriptionAdapter
import tm.jan.beletvideo.ui.interfaces.SelectionListener
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.SubscriptionsViewModel
import tm.jan.beletvideo.ui.views.CenterLayoutManager
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class SubscriptionsFragment : Hilt_SubscriptionsFragment(), SelectionListener {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * hits the !! and throws a NullPointerException.
     */
    var _binding: FragmentSubscriptionsBinding? = null
    val binding get() = _binding!!

    val viewModel: SubscriptionsViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Null means the combined feed is shown. It is set at the end of onItemSelected and cleared in
     * onDestroyView.
     */
    private var selectedChannel: Channel? = null
    /**
     * Holds the collectors of whichever feed is bound, so a new selection can stop them before
     * binding another feed. The scroll-to-top collector in initializeFeed is not kept here.
     */
    private val pagingJobs = mutableListOf<Job>()
    /**
     * Created in onViewCreated before initializeFeed runs, because initializeFeed and bindState
     * read it straight away.
     */
    lateinit var contentsAdapter: ContentsAdapter
    var subscriptionsAdapter: HorizontalSubscriptionAdapter? = null
    /**
     * A new instance is made for every channel selection. refreshSubs checks isInitialized because
     * no channel may have been chosen yet.
     */
    lateinit var videosAdapter: ContentsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_subscriptions, container, false)
        _binding = FragmentSubscriptionsBinding.bind(view)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        selectedChannel = null
        _binding = null
    }


    override fun onItemSelected(channel: Channel?, position: Int?) {
        val notSelected = channel == null
        // Stops the view model's subscription job and every tracked paging collector, so two feeds
        // never submit data to the grid at once.
        viewModel.getSubscriptionJob().cancel()
        pagingJobs.forEach { it.cancel() }
        pagingJobs.clear()
        (activity as MainActivity).setToolbarTitle(channel?.title)
        if (notSelected) {
            // Null selection rebinds the combined feed with new collectors on feedFlow, reusing
            // the existing contentsAdapter.
            bindState(binding, viewModel.feedFlow)
        } else {
            // Position is optional; when it is given, the strip scrolls to the chosen channel.
            position?.let { binding.subChannels.smoothScrollToPosition(it) }

            videosAdapter =
                ContentsAdapter(
                    requireActivity(),
                    channelAvatar = channel?.thumbnail
                )

            // The flow is stored on the view model and then read back into a local, so the
            // collector below captures this channel's flow.
            viewModel.subChannelVideos =
                viewModel.repository.getChannelVideos(channel?.youtubeId ?: "", "latest")
            val subChannelVideos = viewModel.subChannelVideos
            val footerAdapter = ContentsLoadStateAdapter { videosAdapter.retry() }
            val headerAdapter =
                ContentsLoadStateAdapter { videosAdapter.retry() }
            binding.subFeed.adapter = videosAdapter.withLoadStateHeaderAndFooter(
                header = headerAdapter,
                footer = footerAdapter
            )

            // The coroutines stay bound to the adapter created for this channel
            val adapter = videosAdapter
            // Replaces the retry listener set by bindState, so retry now targets this channel's
            // adapter.
            binding.retrySubsButton.setOnClickListener {
                adapter.retry()
            }

            // collectLatest drops the submission of an older PagingData as soon as a newer one
            // arrives.
            pagingJobs += viewLifecycleOwner.lifecycleScope.launch {
                subChannelVideos.collectLatest { adapter.submitData(it) }
            }
            pagingJobs += viewLifecycleOwner.lifecycleScope.launch {
                // The retry button shows only while the refresh state is an Error. The swipe
                // spinner stops once refresh is NotLoading or Error.
                adapter.loadStateFlow.collect { loadStates ->
                    binding.retrySubsButton.isVisible = loadStates.refresh is LoadState.Error
                    if (loadStates.refresh !is LoadState.Loading) binding.subRefresh.isRefreshing = false
                }
            }
        }
        // Assigned last, after the new feed is bound; refreshSubs reads it to choose which adapter
        // to reload.
        selectedChannel = channel
    }

    fun initializeFeed() {
        // Login is judged only by whether the stored token differs from the empty string. The flag
        // swaps the sign-in view for the feed views.
        val isUserLoggedIn = PreferenceHelper.token != ""
        binding.notSubscribedView.root.isVisible = isUserLoggedIn.not()
        binding.subRefresh.isVisible = isUserLoggedIn
        binding.appbarLayout.isVisible = isUserLoggedIn
        binding.subRefresh.isEnabled = isUserLoggedIn
        binding.subProgress.isVisible = isUserLoggedIn
        binding.notSubscribedView.signInButton.setOnClickListener {
            startActivity(Intent(requireContext(), RegisterActivity::class.java).putExtra("fromFragment", "subscriptions"))
        }
        binding.showAllChannels.setOnClickListener {
            findNavController().navigate(R.id.allSubsFragment)
        }
        binding.viewChannel.setOnClickListener {
            findNavController().navigate(R.id.allSubsFragment)
        }
        // When logged out, no observers or refresh listener are registered, so only the sign-in
        // view is active.
        if (isUserLoggedIn) {
            // Any status other than LOADING hides the progress bar and also stops the swipe
            // spinner.
            viewModel.subsStatus.observe(viewLifecycleOwner) {
                when (it) {
                    FetchStatus.LOADING -> binding.subProgress.isVisible = true
                    else -> {
                        binding.subProgress.isVisible = false
                        binding.subRefresh.isRefreshing = false
                    }
                }
            }
            bindState(binding, viewModel.feedFlow)
            // Every emission of the channel list builds a fresh adapter with this fragment as its
            // SelectionListener, replacing the strip's contents wholesale.
            viewModel.subscriptions.observe(viewLifecycleOwner) { channels ->
                subscriptionsAdapter = HorizontalSubscriptionAdapter(channels, this)
                binding.subChannels.adapter = subscriptionsAdapter
            }

            binding.subRefresh.setOnRefreshListener {
                refreshSubs()
            }
        }
        binding.filterChipGroupSub.setOnCheckedStateChangeListener(SubscriptionsFragmentChipFilterListener(this))
        _binding?.filterChipGroupSub?.scrollToTop {
            binding.subFeed.smoothScrollToPosition(0)
        }
        // Scroll the feed back to the top once a refresh has finished
        viewLifecycleOwner.lifecycleScope.launch {
            // distinctUntilChangedBy passes only changes of the source refresh state, and the
            // filter keeps NotLoading. The result fires once per finished refresh, including the
            // first load. It watches contentsAdapter only, so channel feeds do not trigger it.
            contentsAdapter.loadStateFlow.distinctUntilChangedBy { it.source.refresh }
                .filter { it.source.refresh is LoadState.NotLoading }.collect {
                    binding.subFeed.scrollToPosition(0)
                    binding.appbarLayout.setExpanded(true, true)
                }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.subFeed.layoutManager = requireContext().let {
            // The span count comes from Utils.getGridScale for this context.
            GridLayoutManager(it, Utils.getGridScale(it))
        }
        binding.subChannels.layoutManager =
            CenterLayoutManager(requireContext(), RecyclerView.HORIZONTAL)
        (binding.subChannels.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // Only multi-column grids get side margins: 10dp around the refresh layout, and 12dp for
        // the channel strip and the filter bar.
        if (Utils.getGridScale(requireContext()) > 1) {
            binding.subRefresh.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 10f.dpToPx()
                marginEnd = 10f.dpToPx()
            }
            binding.subChannelsContainer.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 12f.dpToPx()
                marginEnd = 12f.dpToPx()
            }
            binding.filterBarSub.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                marginStart = 12f.dpToPx()
                marginEnd = 12f.dpToPx()
            }
        }
        // Must exist before initializeFeed below, which binds it and collects its load states.
        contentsAdapter =
            ContentsAdapter(requireActivity())
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            binding.subFeed.setMiniPlayerVisibility(it)
        }
        // Connectivity is checked once, at view creation. When offline, the offline screen
        // replaces the feed, progress bar and app bar.
        if (NetworkHelper.isNetworkAvailable(requireContext())) {
            initializeFeed()
        } else {
            binding.noInternet.root.isVisible = true
            binding.subProgress.isVisible = false
            binding.subRefresh.isVisible = false
            binding.appbarLayout.isVisible = false
            binding.noInternet.noInternetImageView.setImageDrawable(
                requireContext().getDrawable(
                    R.drawable.ic_no_wifi
                )
            )
            binding.noInternet.downloadsButton.setOnClickListener {
                findNavController().navigate(R.id.downloadsFragment)
            }
            binding.noInternet.retryButton.setOnClickListener {
                // Retry does nothing while still offline. Once a network is found, it hides the
                // offline screen and runs the normal setup.
                if (NetworkHelper.isNetworkAvailable(requireContext())) {
                    binding.noInternet.root.isVisible = false
                    initializeFeed()
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is reset after one refresh, so later resumes do not reload again unless it is
        // set anew.
        if (PreferenceHelper.newSubscription) {
            refreshSubs()
            PreferenceHelper.newSubscription = false
        }
    }


    /**
     * Binds the combined feed to contentsAdapter and adds its two collectors to pagingJobs. It
     * does not cancel earlier jobs itself; onItemSelected clears them before calling it.
     */
    fun bindState(
        binding: FragmentSubscriptionsBinding,
        pagingData: Flow<PagingData<Content>>
    ) {
        val footerAdapter = ContentsLoadStateAdapter { contentsAdapter.retry() }
        val headerAdapter = ContentsLoadStateAdapter { contentsAdapter.retry() }
        // Each call wraps contentsAdapter with new header and footer load-state adapters, whose
        // retry buttons both call contentsAdapter.retry.
        binding.subFeed.adapter = contentsAdapter.withLoadStateHeaderAndFooter(
            header = headerAdapter,
            footer = footerAdapter
        )
        binding.retrySubsButton.setOnClickListener { contentsAdapter.retry() }
        pagingJobs += viewLifecycleOwner.lifecycleScope.launch {
            pagingData.collectLatest { contentsAdapter.submitData(it) }
        }
        pagingJobs += viewLifecycleOwner.lifecycleScope.launch {
            contentsAdapter.loadStateFlow.collect { loadStates ->
                binding.retrySubsButton.isVisible = loadStates.refresh is LoadState.Error
                if (loadStates.refresh !is LoadState.Loading) binding.subRefresh.isRefreshing = false
            }
        }
    }

    private fun refreshSubs() {
        // In combined mode, both the paged feed and the channel list reload, and the spinner stops
        // through the observers. In channel mode, only that channel's videos reload and the
        // spinner stops at once.
        if (selectedChannel == null) {
            if (::contentsAdapter.isInitialized) contentsAdapter.refresh()
            viewModel.fetchSubscriptions()
        } else {
            if (::videosAdapter.isInitialized) videosAdapter.refresh()
            binding.subRefresh.isRefreshing = false
        }
    }
}
