/*
 * Shows a paged watch-history list in a grid, fed from the fragment's HistoryViewModel into a
 * ContentsAdapter. The "content_type" argument read in onCreate picks the view mode and grid
 * layout before the adapter is built in onViewCreated. The adapter's load states then switch the
 * empty, progress and retry views and fill the error text. Bottom padding follows the
 * activity-scoped mini-player state, and a fragment result under the playlist dialog key reloads
 * the list.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager

import com.alderia.R

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

import retrofit2.HttpException

import tm.jan.beletvideo.databinding.FragmentWatchHistoryContentBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.viewModel.HistoryViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration
import tm.jan.beletvideo.util.Utils
import tm.jan.beletvideo.extensions.dpToPx

class WatchHistoryContentFragment : Hilt_WatchHistoryContentFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentWatchHistoryContentBinding? = null
    val binding get() = _binding!!
    /**
     * "film" selects the movie layout; any other value, including null when no argument is passed,
     * selects the history layout.
     */
    private var contentType: String? = null

    /**
     * Shared with the host activity, so mini-player visibility set elsewhere reaches this
     * fragment.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()

    /**
     * Assigned in onViewCreated, so callbacks that use it must only run after the view is set up.
     */
    lateinit var historyAdapter: ContentsAdapter
    private val historyViewModel: HistoryViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        contentType = arguments?.getString("content_type")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentWatchHistoryContentBinding
            .bind(inflater.inflate(R.layout.fragment_watch_history_content, container, false))
        return _binding!!.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to viewLifecycleOwner, so the listener is removed with the view; any result under
        // this key reloads the paged list.
        parentFragmentManager.setFragmentResultListener(
            "create_playlist_dialog_request_key",
            viewLifecycleOwner
        ) { _, _ ->
            historyAdapter.refresh()
        }
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { value ->
            val landscape = Utils.getScreenOrientation(requireActivity()) == Configuration.ORIENTATION_LANDSCAPE
            // Portrait with the mini player shown gives 70dp of bottom padding; landscape always
            // gives 0, whatever the mini player does.
            val paddingBottom = if (landscape) 0F
            else if (value) 70F else 0F
            _binding!!.historyRecView.updatePadding(bottom = dpToPx(paddingBottom))
        }
        // Grid scale depends on the device; movies use a fixed two-column grid
        _binding!!.historyRecView.layoutManager = GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
        val viewMode: ContentsAdapter.Companion.ViewMode
        when (contentType) {
            "film" -> {
                viewMode = ContentsAdapter.Companion.ViewMode.MOVIE
                // Replaces the grid set just above, so movies always get two columns and 12dp
                // spacing.
                _binding!!.historyRecView.layoutManager = GridLayoutManager(context, 2)
                _binding!!.historyRecView.addItemDecoration(
                    SpacingItemDecoration(dpToPx(12F))
                )
            }
            else -> {
                viewMode = ContentsAdapter.Companion.ViewMode.HISTORY
            }
        }
        // Initialize adapters
        historyAdapter = ContentsAdapter(requireActivity(), viewMode)
        val binding = _binding!!
        with (historyViewModel) {
            // Wraps the adapter so load-state rows appear above and below the items, each with a
            // retry action.
            binding.historyRecView.adapter = historyAdapter.withLoadStateHeaderAndFooter(
                header = ContentsLoadStateAdapter { historyAdapter.retry() },
                footer = ContentsLoadStateAdapter { historyAdapter.retry() }
            )
            with (binding) {
                retryHistoryButton.setOnClickListener { historyAdapter.retry() }
                // collectLatest drops the previous submitData call when a new PagingData arrives.
                viewLifecycleOwner.lifecycleScope.launch {
                    history
                        .collectLatest(historyAdapter::submitData)
                }
                viewLifecycleOwner.lifecycleScope.launch {
                    historyAdapter.loadStateFlow
                        .collect { loadState ->
                            val emptyContainer = loadState.refresh is LoadState.NotLoading &&
                                    historyAdapter.itemCount == 0
                            historyEmpty.isVisible = emptyContainer
                            historyRefresh.isVisible = !emptyContainer
                            progressBar.isVisible = loadState.source.refresh is LoadState.Loading
                            retryHistory.isVisible = loadState.source.refresh is LoadState.Error
                            // Takes the first error found: source append, source prepend, combined
                            // append, combined prepend, then source refresh.
                            val errorState = loadState.source.append as? LoadState.Error
                                ?: loadState.source.prepend as? LoadState.Error
                                ?: loadState.append as? LoadState.Error
                                ?: loadState.prepend as? LoadState.Error
                                ?: loadState.source.refresh as? LoadState.Error
                            val error = errorState?.error
                            // Only HTTP errors update the message text; other error types leave it
                            // unchanged.
                            if (error is HttpException) {
                                NavigationHelper.handleErrorResponse(error, this@WatchHistoryContentFragment, false)
                                historyErrorMsg.text = NavigationHelper.readErrorResponse(error, requireContext())
                            }
                        }
                }
                historyRefresh.setOnRefreshListener {
                    // Stops the swipe spinner at once, since progressBar shows the reload instead.
                    historyRefresh.isRefreshing = false
                    historyAdapter.refresh()
                }
            }
        }
    }
}
