/*
 * Shows a categories screen: a two-column grid of categories passed in through the fragment
 * arguments, plus horizontal rows of watch history and recommendations that are shown only when a
 * token is stored. The category list is read once in onCreate, and the grid built in onViewCreated
 * uses it. The binding exists only between onCreateView and onDestroyView, and observers and
 * collectors are tied to the view lifecycle. Both paged rows are collected only while the view is
 * at least STARTED. A category tap goes to the parent fragment when that parent implements
 * CategoryClickListener.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tm.jan.beletvideo.api.model.MainCategory
import tm.jan.beletvideo.databinding.FragmentCategoriesBinding
import tm.jan.beletvideo.enums.FetchStatus
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NetworkHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.AllCategoriesAdapter
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.interfaces.CategoryClickListener
import tm.jan.beletvideo.ui.viewModel.ExploreViewModel
import tm.jan.beletvideo.ui.viewModel.HistoryViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.RecommendationsViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration

@AndroidEntryPoint
class CategoriesFragment : Hilt_CategoriesFragment(R.layout.fragment_categories) {

    private lateinit var historyAdapter: ContentsAdapter
    private lateinit var recomAdapter: ContentsAdapter

    /**
     * Set in onCreate; stays empty when the arguments lack a "categories" entry or reading them
     * throws.
     */
    private var categories: List<MainCategory> = emptyList()

    /**
     * The owner lambda returning this scopes these view models to this fragment, while
     * playerViewModel is shared with the activity so the mini-player state comes from the host.
     */
    private val exploreViewModel: ExploreViewModel by viewModels({ this })
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private val historyViewModel: HistoryViewModel by viewModels({ this })
    private val recommendationsViewModel: RecommendationsViewModel by viewModels({ this })

    private var _binding: FragmentCategoriesBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, which is why callbacks below use
     * the null-safe _binding instead.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        try {
            // API 33 added the typed overload; older versions need the deprecated untyped call.
            val categoriesList = if (Build.VERSION.SDK_INT >= 33) {
                arguments?.getParcelableArrayList("categories", MainCategory::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments?.getParcelableArrayList<MainCategory>("categories")
            }
            
            categories = categoriesList ?: emptyList()
            
        } catch (e: Exception) {
            // On any read failure the arguments are dropped and categories keeps its empty
            // default, so the grid shows nothing.
            arguments = null
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Inflated with attachToRoot false because the fragment manager attaches the returned view
        // itself.
        _binding = FragmentCategoriesBinding.bind(
            inflater.inflate(
                R.layout.fragment_categories,
                container,
                false
            )
        )

        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the old view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onResume() {
        super.onResume()

        _binding?.apply {
            // Rechecked on every resume, so gaining or losing network or the token while away
            // changes visibility; both must hold.
            secondContainer.isVisible =
                NetworkHelper.isNetworkAvailable(requireContext()) && PreferenceHelper.getToken().isNotEmpty()
        }

        // One-shot flag: the explore data is refetched once and the flag is cleared so later
        // resumes do not refetch.
        if (PreferenceHelper.getNewSubscription()) {
            exploreViewModel.fetchExplorer()
            PreferenceHelper.setNewSubscription(false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (_binding == null)
            return

        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { show ->
            _binding?.let { it.mainContainer.setPlayingPadding(show) }
        }

        exploreViewModel.exploreStatus.observe(viewLifecycleOwner) {
            _binding?.apply {
                // The progress bar shows only in the LOADING status and hides for every other
                // status.
                progressBar.isVisible = it == FetchStatus.LOADING
            } ?: return@observe
        }

        _binding?.apply {
            mainRecView.apply {
                layoutManager = GridLayoutManager(context, 2)
                setHasFixedSize(true)
                setPadding(6f.dpToPx(), 6f.dpToPx(), 6f.dpToPx(), 10f.dpToPx())
                addItemDecoration(SpacingItemDecoration(10f.dpToPx()))
                // The first category is left out of the grid, so five categories show four and an
                // empty list stays empty. If there is no parent fragment, requireParentFragment
                // throws; the catch turns that into null and the tap is ignored, as it is when the
                // parent is not a CategoryClickListener.
                adapter = AllCategoriesAdapter(categories.drop(1)) {
                    ((try { requireParentFragment() as? CategoryClickListener } catch (e: Exception) { null }))?.categoryClicked(it)
                }
            }
        }

        historyAdapter = ContentsAdapter(requireActivity(), ContentsAdapter.Companion.ViewMode.RELATED)
        binding.historyRecView.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = historyAdapter
        }
        // With an empty token the history row is hidden and its flow is never collected.
        if (PreferenceHelper.getToken() == "") {
            _binding?.historyContent?.apply { isVisible = false }
        } else {
            _binding?.historyContent?.apply { isVisible = true }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // collectLatest cancels a pending submitData when newer PagingData arrives.
                    historyViewModel.history.collectLatest {
                        historyAdapter.submitData(it)
                    }
                }
            }
        }

        recomAdapter =
            ContentsAdapter(requireActivity(), ContentsAdapter.Companion.ViewMode.EPISODE)
        _binding!!.recommendationRecView.apply {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setHasFixedSize(true)
            adapter = recomAdapter
        }

        val recommendationContent = _binding?.recommendationContent
        if (PreferenceHelper.getToken() == "") {
            recommendationContent?.apply { isVisible = false }
        } else {
            recommendationContent?.apply { isVisible = true }
            // Hides the row when the refresh finished with zero items or failed; for example,
            // endOfPaginationReached true with itemCount 0 makes isListEmpty true and hides it.
            recomAdapter.addLoadStateListener { loadState ->
                val isListEmpty =
                    loadState.refresh.endOfPaginationReached && recomAdapter.itemCount == 0
                val isErrorExists = loadState.refresh is LoadState.Error

                recommendationContent?.apply {
                    isVisible = !isListEmpty && !isErrorExists
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    // Each paged item is converted with toContent so the same ContentsAdapter type
                    // used for history can show it.
                    recommendationsViewModel.recommendations.map { pagedData ->
                        pagedData.map {
                            it.toContent()
                        }
                    }.collect {
                        recomAdapter.submitData(it)
                    }
                }
            }
        }

        // The language-change flag is only cleared here; nothing else on this screen reacts to it.
        if (PreferenceHelper.getLangChange()) {
            PreferenceHelper.putLangChange(false)
        }

        // Both buttons open full-list destinations with no arguments.
        _binding!!.showHistory.setOnClickListener {
            findNavController().navigate(
                R.id.historyListFragment,
                null
            )
        }
        _binding!!.showRec.setOnClickListener {
            findNavController().navigate(R.id.recommendationContentFragment, null)
        }
    }
}
