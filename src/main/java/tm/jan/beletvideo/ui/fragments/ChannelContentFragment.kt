/*
 * Shows one content type of one channel as a two-column paged grid, with a chip group that picks
 * the sort order. newInstance puts the channel id and content type into the arguments, and
 * onCreate reads them back. onViewCreated asks the view model to load contents and then calls
 * bindState. bindState wraps the adapter with load-state rows and starts two coroutines: one feeds
 * PagingData into the adapter, and one turns load states into the empty, progress, retry and error
 * views. A chip change reloads the contents and calls bindState again, which cancels the previous
 * pair of jobs first.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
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
import retrofit2.HttpException
import tm.jan.beletvideo.api.model.Content
import tm.jan.beletvideo.databinding.FragmentChannelContentBinding
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.scrollChipPosition
import tm.jan.beletvideo.extensions.scrollToTop
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.viewModel.ChannelPagerViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration

@AndroidEntryPoint
class ChannelContentFragment : Hilt_ChannelContentFragment() {
    private var _binding: FragmentChannelContentBinding? = null
    private val binding get() = _binding!!
    private val viewModel: ChannelPagerViewModel by viewModels()
    /**
     * Starts as "latest" for the first load; the chip listener replaces it, and every later
     * getChannelContents call sends the current value.
     */
    private var apiSortBy = "latest"
    private val playerViewModel: PlayerViewModel by activityViewModels()
    lateinit var contentsAdapter: ContentsAdapter
    private var channelId: String? = null
    var contentType = ""
    /**
     * Kept so that each bindState call can cancel the previous collectors, leaving only one data
     * collector and one load-state collector running.
     */
    private var contentsJob: Job? = null
    private var loadStateJob: Job? = null

    companion object {
        fun newInstance(channelId: String, contentType: String): ChannelContentFragment {
            return ChannelContentFragment().apply {
                arguments = bundleOf("channelId" to channelId, "content_type" to contentType)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // getString gives null for a missing key, and toString on null yields the text "null",
            // so these fields are never left null once arguments exist.
            channelId = it.getString("channelId").toString()
            contentType = it.getString("content_type").toString()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentChannelContentBinding.bind(inflater.inflate(R.layout.fragment_channel_content, container, false))
        _binding = binding
        return binding.rootView
    }

    override fun onDestroyView() {
        // Detaching the adapter unregisters the RecyclerView from it; the adapter is a fragment
        // property and outlives the view.
        _binding?.filmsRecView?.adapter = null
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            filmsRecView.layoutManager = GridLayoutManager(filmsRecView.context, 2)

            contentsAdapter = ContentsAdapter(requireActivity(), ContentsAdapter.Companion.ViewMode.MOVIE)

            val spacing = 12f.dpToPx()
            filmsRecView.addItemDecoration(SpacingItemDecoration(spacing))
            filmsRecView.adapter = contentsAdapter

            // The load is requested before bindState below reads viewModel.channelContents.
            viewModel.getChannelContents(channelId, contentType, apiSortBy)
            playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isVisible ->
                binding.filmsRecView.setPlayingPadding(isVisible)
            }

            sortChipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
                val checkedId = group.checkedChipId
                // An unknown or unchecked chip falls back to "latest"; for example, checking
                // chip_popular reloads with "popular".
                apiSortBy = when (checkedId) {
                    R.id.chip_latest -> "latest"
                    R.id.chip_popular -> "popular"
                    R.id.chip_oldest -> "oldest"
                    else -> "latest"
                }

                viewModel.getChannelContents(channelId, contentType, apiSortBy)
                bindState(binding, viewModel.channelContents)

                // Posting defers the scroll until the chip group has processed the new check;
                // _binding is re-checked because the view may be gone by then.
                group.post {
                    _binding?.sortBar?.scrollChipPosition(group.checkedChipId)
                }
            }

            _binding?.sortChipGroup?.let {
                it.scrollToTop { _binding?.filmsRecView?.scrollToPosition(0) }
            }

            bindState(
                binding = binding,
                flow = viewModel.channelContents
            )

            // Jump back to the first item once a fresh list has finished loading
            this@ChannelContentFragment.lifecycleScope.launch {
                // Emits only when the source's prepend end-of-pagination flag flips, and then only
                // for a finished refresh with prepend at its end and append not yet at its end;
                // for example, after a sort change, the new first page arriving scrolls the grid
                // to position 0.
                contentsAdapter.loadStateFlow
                    .distinctUntilChanged { old, new ->
                        old.source.prepend.endOfPaginationReached == new.source.prepend.endOfPaginationReached
                    }
                    .filter {
                        it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached
                    }
                    .collect {
                        _binding?.filmsRecView?.scrollToPosition(0)
                    }
            }
        }
    }

    fun bindState(
        binding: FragmentChannelContentBinding,
        flow: Flow<PagingData<Content>>
    ) {
        val header = ContentsLoadStateAdapter { contentsAdapter.retry() }
        // Each call installs a new concatenated adapter whose header and footer rows retry failed
        // loads on the same contentsAdapter.
        binding.filmsRecView.adapter = contentsAdapter.withLoadStateHeaderAndFooter(
            header = header,
            footer = ContentsLoadStateAdapter { contentsAdapter.retry() }
        )
        val listAdapter = contentsAdapter
        binding.retryFilmsButton.setOnClickListener { listAdapter.retry() }

        contentsJob?.cancel()
        contentsJob = viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels submitData for an older PagingData as soon as a newer one is
            // emitted.
            flow.collectLatest(listAdapter::submitData)
        }

        loadStateJob?.cancel()
        loadStateJob = viewLifecycleOwner.lifecycleScope.launch {
            listAdapter.loadStateFlow.collect { loadState ->
                val isListEmpty =
                    loadState.refresh is LoadState.NotLoading && listAdapter.itemCount == 0

                binding.noChannelVideos.isVisible = isListEmpty
                binding.filmsRecView.isVisible = !isListEmpty
                binding.progressFilms.isVisible = loadState.source.refresh is LoadState.Loading
                binding.retryFilms.isVisible = loadState.source.refresh is LoadState.Error

                // Picks the first error in this order, and source append and prepend come first,
                // so a failed page load takes precedence over a failed refresh.
                val errorState = loadState.source.append as? LoadState.Error
                    ?: loadState.source.prepend as? LoadState.Error
                    ?: loadState.append as? LoadState.Error
                    ?: loadState.prepend as? LoadState.Error
                    ?: loadState.source.refresh as? LoadState.Error

                errorState?.let {
                    // Only HTTP errors update filmsErrorMsg; any other error leaves the previous
                    // message unchanged.
                    if (it.error is HttpException) {
                        NavigationHelper.handleErrorResponse(it.error as HttpException, this@ChannelContentFragment, false)
                        val errorMessage = NavigationHelper.readErrorResponse(it.error as HttpException, requireContext())
                        binding.filmsErrorMsg.text = errorMessage
                    }
                }
            }
        }
    }
}
