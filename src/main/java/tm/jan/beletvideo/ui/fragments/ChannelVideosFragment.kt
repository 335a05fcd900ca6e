/*
 * Shows a channel's videos in a paged grid that the user can re-sort with a chip group. onCreate
 * reads the channel id, and onViewCreated sets up the grid and adapter. It then asks the view
 * model for a paged flow with the current sort and calls bindState, which attaches load-state
 * header and footer adapters and starts collectors that feed pages to the adapter and pass load
 * states to ChannelVideosLoadStatesCollector. Each chip change builds a new flow, rebinds, and
 * scrolls the sort bar so the chosen chip sits near the screen center. The binding exists only
 * between onCreateView and onDestroyView, so deferred callbacks check it for null first.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.FragmentChannelVideosBinding
import tm.jan.beletvideo.extensions.ScrollChipPositionRunnable
import tm.jan.beletvideo.extensions.scrollToTop
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.viewModel.ChannelPagerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ChannelVideosFragment : Hilt_ChannelVideosFragment() {

    /**
     * Created in onViewCreated; bindState reads this lateinit, so it must not run earlier.
     */
    private lateinit var contentsAdapter: ContentsAdapter
    private var channelId: String? = null
    private val viewModel: ChannelPagerViewModel by viewModels()

    private var _binding: FragmentChannelVideosBinding? = null

    // Current sort value sent to the API
    private var apiSortBy: String = "latest"

    /**
     * Holds the collectors from the latest bindState so the next call can cancel them; otherwise a
     * previous sort's flow would keep submitting data into the same adapter.
     */
    private var bindJob: Job? = null

    /**
     * Wires the adapter, retry and collectors for one flow. It runs again on every sort change,
     * and each call replaces the previous collectors in the view lifecycle scope.
     */
    fun bindState(binding: FragmentChannelVideosBinding, flow: Flow<PagingData<Content>>) {

        // Header and footer both retry through the adapter, which repeats only the failed load.
        val loadState = ContentsLoadStateAdapter { contentsAdapter.retry() }

        binding.channelVideos.adapter =
            contentsAdapter.withLoadStateHeaderAndFooter(
                header = loadState,
                footer = ContentsLoadStateAdapter { contentsAdapter.retry() }
            )

        val listAdapter = contentsAdapter

        // refresh reloads the list from the start, unlike retry.
        binding.retryChVideosButton.setOnClickListener { listAdapter.refresh() }

        bindJob?.cancel()
        bindJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest abandons a submission still in progress when a newer PagingData
            // arrives.
            launch { flow.collectLatest { listAdapter.submitData(it) } }

            launch {
                listAdapter.loadStateFlow.collect(
                    ChannelVideosLoadStatesCollector(listAdapter, binding, this@ChannelVideosFragment)
                )
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Stays null if the argument is absent, and is passed to getChannelVideos as is.
            channelId = it.getString("channelId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChannelVideosBinding.bind(
            inflater.inflate(
                R.layout.fragment_channel_videos,
                container,
                false
            )
        )

        // Safe to unwrap here because it was assigned just above.
        return _binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the views are not held after destruction; posted callbacks and collectors
        // must use _binding? and skip when it is null.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = _binding!!

        // The column count comes from Utils.getGridScale for this context.
        binding.channelVideos.layoutManager =
            GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))

        contentsAdapter = ContentsAdapter(
            requireActivity(), ContentsAdapter.Companion.ViewMode.CHANNEL_VIDEO
        )


        // The first load uses the default sort value "latest".
        viewModel.channelVideos = viewModel.getChannelVideos(channelId, apiSortBy)

        binding.sortChipGroup.setOnCheckedStateChangeListener { group, _ ->

            // API always gets a valid sort value
            apiSortBy = when (group.checkedChipId) {
                // When no chip is checked, checkedChipId matches none of these ids, so the else
                // branch applies.
                R.id.chip_popular -> "popular"
                R.id.chip_latest -> "latest"
                R.id.chip_oldest -> "oldest"
                else -> "latest"
            }

            // Stored before rebinding so the view model holds the flow for the current sort.
            viewModel.channelVideos = viewModel.getChannelVideos(channelId, apiSortBy)

            bindState(_binding!!, viewModel.channelVideos)

            // Runs later on the message queue, by which time the view may be gone, hence the null
            // checks.
            group.post {
                val b = _binding ?: return@post
                val scrollView = b.sortBar ?: return@post
                val chip = scrollView.findViewById<View>(group.checkedChipId) ?: return@post
                val chipLeft = chip.left
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val center = screenWidth / 2
                // Example with screen width 1080 (center 540): chip left 200 gives 0; chip left
                // 900 and width 200 give 900 - 540 + 100 = 460, which puts the chip's middle at
                // the center. This uses the full screen width, not the bar's width.
                val targetX = if (chipLeft < center) 0 else chipLeft - center + chip.width / 2
                scrollView.post(ScrollChipPositionRunnable(scrollView, targetX, chip))
            }

        }

        // Registers scrollToTop on the chip group with a callback that jumps the grid to its first
        // item.
        _binding?.let { it.sortChipGroup.scrollToTop { _binding?.channelVideos?.scrollToPosition(0) } }

        // First binding for the default sort; later rebinds come from the chip listener above.
        bindState(_binding!!, viewModel.channelVideos)

        // Runs in the fragment's scope, which can outlast the view, so the binding is read with
        // null checks.
        lifecycleScope.launch {
            // Passes a state only when source.prepend's end flag changes, then keeps it only if
            // refresh is done, nothing remains to prepend and more can be appended; the grid then
            // jumps to position 0.
            contentsAdapter.loadStateFlow
                .distinctUntilChanged { prev, curr ->
                    prev.source.prepend.endOfPaginationReached ==
                            curr.source.prepend.endOfPaginationReached
                }
                .filter { states ->
                    states.refresh is LoadState.NotLoading &&
                            states.prepend.endOfPaginationReached &&
                            !states.append.endOfPaginationReached
                }
                .collect {
                    // The view may already be destroyed here
                    _binding?.channelVideos?.scrollToPosition(0)
                }
        }

    }


}
