/*
 * Shows a paged grid of replay events with a row of sort chips, feeding the view model's paging
 * flow into a list adapter wrapped with load-state header and footer rows. When the view is
 * created it sizes the grid, asks the view model to load replays for the current sort key and
 * calls bindState. bindState attaches the adapter once per view and restarts two coroutines: one
 * submits paging data, the other turns load states into visibility of the empty, shimmer, retry
 * and list views. A chip change updates the sort key, reloads and calls bindState again.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.api.model.Event
import tm.jan.beletvideo.databinding.FragmentReplaysBinding
import tm.jan.beletvideo.extensions.scrollChipPosition
import tm.jan.beletvideo.extensions.scrollToTop
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.EventListAdapter
import tm.jan.beletvideo.ui.viewModel.ReplaysViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ReplaysFragment : Hilt_ReplaysFragment() {
    private var _binding: FragmentReplaysBinding? = null
    /**
     * Null outside the span from onCreateView to onDestroyView, so the non-null assertions below
     * hold only while the view exists.
     */
    private val binding get() = _binding
    private lateinit var replaysAdapter: EventListAdapter
    private val viewModel: ReplaysViewModel by viewModels()
    /**
     * Sort key sent to the view model; it starts as "latest" and is replaced whenever the chip
     * selection changes.
     */
    private var apiSortBy = "latest"
    /**
     * Kept so that each bindState call can cancel the previous collectors, which stops two
     * coroutines from submitting into the same adapter.
     */
    private var replaysDataJob: Job? = null
    private var replaysLoadStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.getString("tournamentId")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReplaysBinding.bind(inflater.inflate(R.layout.fragment_replays, container, false))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val context = requireContext()
        val columnCount = Utils.getGridScale(context)
        val gridLayoutManager = GridLayoutManager(context, columnCount)
        binding!!.recReplays.layoutManager = gridLayoutManager

        replaysAdapter = EventListAdapter(requireActivity(), null)
        viewModel.getReplayEvents(apiSortBy)

        binding!!.sortChipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            apiSortBy = when (group.checkedChipId) {
                R.id.chip_popular -> "popular"
                R.id.chip_latest -> "latest"
                R.id.chip_oldest -> "oldest"
                else -> "latest"
            }
            viewModel.getReplayEvents(apiSortBy)
            // Restarts data collection for the new query; the adapter is not wrapped again because
            // recReplays already has one.
            bindState(binding!!, viewModel.replays)
            // Posting defers the scroll until the chip group has applied its new checked state.
            group.post {
                binding?.sortBar?.scrollChipPosition(group.checkedChipId)
            }
        }

        binding?.let { it.sortChipGroup.scrollToTop { binding?.recReplays?.scrollToPosition(0)} }

        bindState(binding!!, viewModel.replays)

        // This collector runs in the fragment's scope, which outlives the view, so it reaches the
        // view only through the nullable binding.
        lifecycleScope.launch {
            replaysAdapter.loadStateFlow
                .distinctUntilChanged { oldState, newState ->
                    // I only care about when the PREPEND (load more at top) state changes
                    oldState.source.prepend.endOfPaginationReached == newState.source.prepend.endOfPaginationReached
                }
                .filter { states ->
                    // Refresh is complete, the top of the list is reached and more items can still be appended
                    states.refresh is LoadState.NotLoading && states.prepend.endOfPaginationReached && !states.append.endOfPaginationReached
                }
                .collect {
                    binding?.let {
                        if (it.recReplays != null) {
                            it.recReplays.scrollToPosition(0)
                        }
                    }
                }
        }

        // Reloads once after a language change, then clears the flag so later view creations skip
        // the extra request.
        if (PreferenceHelper.getLangChange()) {
            viewModel.getReplayEvents(apiSortBy)
            PreferenceHelper.putLangChange(false)
        }
    }

    /**
     * Assumes replaysAdapter has already been created in onViewCreated.
     */
    private fun bindState(binding: FragmentReplaysBinding, flow: Flow<PagingData<Event>>) {
        // The concat adapter with its retry header and footer is built only on the first call for
        // a view.
        if (binding.recReplays.adapter == null) {
            val headerAdapter = ContentsLoadStateAdapter { replaysAdapter.retry() }
            val adapter = replaysAdapter.withLoadStateHeaderAndFooter(
                header = headerAdapter,
                footer = ContentsLoadStateAdapter { replaysAdapter.retry() }
            )

            binding.recReplays.adapter = adapter
        }
        val listAdapter = replaysAdapter
        binding.retryReplayButton.setOnClickListener { listAdapter.refresh() }
        replaysDataJob?.cancel()
        replaysDataJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the submission of an older PagingData as soon as a newer one
            // arrives.
            flow.collectLatest {
                listAdapter.submitData(it)
            }
        }

        replaysLoadStateJob?.cancel()
        replaysLoadStateJob = viewLifecycleOwner.lifecycleScope.launch {
            listAdapter.loadStateFlow.collect { loadState ->
                val isListEmpty =
                    loadState.refresh is LoadState.NotLoading && listAdapter.itemCount == 0
                // Counting Error as loading keeps the list and sort bar hidden while retryReplay
                // is shown instead.
                val isLoading =
                    loadState.refresh is LoadState.Loading || loadState.refresh is LoadState.Error

                binding.noReplays.visibility = if (isListEmpty) View.VISIBLE else View.GONE
                binding.sortBar.visibility =
                    if (!isListEmpty && !isLoading) View.VISIBLE else View.GONE
                binding.recReplays.visibility =
                    if (!isListEmpty && !isLoading) View.VISIBLE else View.GONE
                binding.shimmerReplays.visibility =
                    if (loadState.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                binding.retryReplay.visibility =
                    if (loadState.source.refresh is LoadState.Error) View.VISIBLE else View.GONE

                // Picks the first error in this order, so when both append and refresh have
                // failed, the append error is the one reported.
                val errorState = loadState.source.append as? LoadState.Error
                    ?: loadState.source.prepend as? LoadState.Error
                    ?: loadState.append as? LoadState.Error
                    ?: loadState.prepend as? LoadState.Error
                    ?: loadState.source.refresh as? LoadState.Error
                errorState?.let {
                    val error = it.error
                    // Only HTTP failures write a message into replayErrorMsg; any other error
                    // leaves the previous text in place.
                    if (error is HttpException) {
                        NavigationHelper.handleErrorResponse(error, this@ReplaysFragment, false)
                        val errorMsg = NavigationHelper.readErrorResponse(error, requireContext())
                        binding.replayErrorMsg.text = errorMsg
                    }
                }
            }
        }
    }
}
