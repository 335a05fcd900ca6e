/*
 * Shows paged search results for a query taken from the fragment arguments, with a chip bar that
 * changes the search filter. onCreate reads the query and content type, and onViewCreated records
 * the query in history and sets up the grid, margins and chip listener before the first
 * bindVideoSearch call. bindVideoSearch asks SearchViewModel for a pager and wraps the adapter
 * with retry header and footer rows. It then starts two coroutines: one feeds page data to
 * SearchAdapter and the other passes load states to SearchStatesCollector. Each call cancels the
 * previous pair of jobs, so only the newest filter's data reaches the adapter.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.ContextWrapper
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.MaterialToolbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.FragmentSearchResultBinding
import tm.jan.beletvideo.db.item.SearchHistoryItem
import tm.jan.beletvideo.db.DatabaseHelper
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.hideKeyboard
import tm.jan.beletvideo.extensions.scrollToTop
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.SearchAdapter
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.SearchViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class SearchResultFragment : Hilt_SearchResultFragment() {
    /**
     * Scoped to this fragment, while playerViewModel is shared with the hosting activity.
     */
    private val viewModel by viewModels<SearchViewModel>()
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    private var query: String = ""
    private var contentType: String? = null
    private lateinit var searchAdapter: SearchAdapter
    var _binding: FragmentSearchResultBinding? = null
    /**
     * Throws if read outside the view's lifetime; posted callbacks read _binding instead so they
     * can bail out after onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Sent to loadPager together with the query; the starting value "all" matches what the
     * chip_all id maps to.
     */
    private var apiSearchFilter = "all"
    /**
     * Kept so bindVideoSearch can cancel the old collector; otherwise data for an earlier filter
     * could still be submitted to the adapter.
     */
    private var searchDataJob: Job? = null
    private var loadStateJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        query = arguments?.getString("query").toString()
        contentType = arguments?.getString("content_type")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSearchResultBinding.inflate(inflater)
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the fragment holds no views after its view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so coming back to this fragment calls the history insert
        // again.
        addToHistory(query)

        ((context as ContextWrapper).baseContext as MainActivity).setupSearchViewInteractions(query)
        activity?.findViewById<MaterialToolbar?>(R.id.toolbar)?.title = query

        searchAdapter = SearchAdapter(requireActivity())

        binding.searchRecycler.apply {
            setHasFixedSize(true)
            adapter = searchAdapter

            // Film and series results get item spacing and vertical margins; both branches use the
            // same span count from Utils.getGridScale.
            when (contentType) {
                "film", "series" -> {
                    layoutManager =
                        GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
                    val margin = 12f.dpToPx()
                    this.addItemDecoration(SpacingItemDecoration(margin))
                    val layoutParams = binding.searchRecycler.layoutParams
                    val topMargin = 10f.dpToPx()
                    val bottomMargin = 10f.dpToPx()
                    (layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
                    layoutParams.bottomMargin = bottomMargin
                    binding.searchRecycler.layoutParams = layoutParams
                }

                else -> layoutManager =
                    GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
            }
        }

        // With more than one column, the list gets 10dp side margins and the filter bar 5dp.
        if (Utils.getGridScale(requireContext()) > 1) {
            val searchLayoutParams = binding.searchRecycler.layoutParams

            (searchLayoutParams as ViewGroup.MarginLayoutParams).marginStart =
                10f.dpToPx()
            searchLayoutParams.marginEnd =
                10f.dpToPx()
            binding.searchRecycler.layoutParams = searchLayoutParams

            val filterLayoutParams = binding.filterBar.layoutParams
            (filterLayoutParams as ViewGroup.MarginLayoutParams).marginStart =
                5f.dpToPx()
            filterLayoutParams.marginEnd =
                5f.dpToPx()
            binding.filterBar.layoutParams = filterLayoutParams
        }

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner, FunctionObserver(PlaybackOrPaddingCallback(this, 1)))

        binding.filterChipGroup.setOnCheckedStateChangeListener { group, _ ->
            apiSearchFilter = when (group.checkedChipId) {
                R.id.chip_all -> "all"
                R.id.chip_videos -> "video"
                R.id.chip_channels -> "channel"
                R.id.chip_playlists -> "playlist"
                R.id.chip_films -> "film"
                R.id.chip_series -> "series"
                R.id.chip_music -> "music"
                R.id.chip_karaoke -> "karaoke"
                else -> "all"
            }

            // Restarts the pager with the new filter and swaps in new collectors.
            bindVideoSearch()

            // Scroll the filter bar so that the checked chip ends up centred on screen
            group.post {
                // Posted so chip positions are laid out; by then the view may be gone, hence the
                // null checks.
                val filterBar = _binding?.filterBar ?: return@post
                val checkedChip = filterBar.findViewById<View>(group.checkedChipId) ?: return@post
                val scrollX = checkedChip.left
                // Uses the device screen width, not the filter bar's own width.
                val screenWidth = Resources.getSystem().displayMetrics.widthPixels
                val halfScreen = screenWidth / 2

                // For a 1080px screen, a chip at left 300 stays unscrolled (300 < 540), while a
                // chip at left 900 with width 200 gives 900 - 540 + 100 = 460, putting its centre
                // at 540.
                val targetX = if (scrollX < halfScreen) {
                    0
                } else {
                    scrollX - (screenWidth / 2) + checkedChip.width / 2
                }

                // A second post defers the scroll one more frame.
                filterBar.post {
                    filterBar.smoothScrollTo(targetX, 0)
                }
            }
        }

        _binding?.apply {
            // The callback sends the results list back to its first item.
            filterChipGroup.scrollToTop {
                _binding?.apply {
                    searchRecycler.scrollToPosition(0)
                }
            }
        }

        // First load, using the "all" filter.
        bindVideoSearch()
    }

    private fun addToHistory(query: String) {
        // History is on when the preference was never set, and blank queries are never stored.
        if (PreferenceHelper.getBoolean("search_history_toggle", true)) {
            if (query.isNotBlank()) {
                // Tied to the fragment's lifecycleScope, not the view's, and runs the database
                // write on the IO dispatcher.
                lifecycleScope.launch(Dispatchers.IO) {
                    DatabaseHelper.addToSearchHistory(SearchHistoryItem(query))
                }
            }
        }
    }

    fun bindVideoSearch() {
        // Must come before reading searchDataFlow; if the flow is null, the data job collects
        // nothing.
        viewModel.loadPager(query, apiSearchFilter)
        val searchDataFlow = viewModel.searchDataFlow

        view?.let { context?.hideKeyboard(it) }

        // Rewraps the adapter on each call; both load-state rows retry through searchAdapter.
        binding.searchRecycler.adapter = searchAdapter.withLoadStateHeaderAndFooter(
            header = ContentsLoadStateAdapter { searchAdapter.retry() },
            footer = ContentsLoadStateAdapter { searchAdapter.retry() }
        )

        binding.retrySearchButton.setOnClickListener {
            searchAdapter.retry()
        }

        searchDataJob?.cancel()
        // viewLifecycleOwner's scope stops both collectors when the view is destroyed;
        // collectLatest drops work on an older PagingData once a newer one arrives.
        searchDataJob = viewLifecycleOwner.lifecycleScope.launch {
            searchDataFlow?.collectLatest {
                searchAdapter.submitData(it)
            }
        }
        loadStateJob?.cancel()
        // The collector keeps the binding present at this call.
        loadStateJob = viewLifecycleOwner.lifecycleScope.launch {
            searchAdapter.loadStateFlow.collect(
                SearchStatesCollector(searchAdapter, binding, this@SearchResultFragment)
            )
        }
    }
}
