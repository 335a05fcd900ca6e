/*
 * Shows a paged list of recommended content. The view model's paging flow is mapped item by item
 * with toContent and handed to a ContentsAdapter. The adapter's load-state listener then shows or
 * hides the progress bar, empty view and retry button. The binding exists only between
 * onCreateView and onDestroyView, so view access must stay within that window.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.map
import androidx.recyclerview.widget.LinearLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.FragmentRecommendationsBinding
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsAdapter.Companion.ViewMode
import tm.jan.beletvideo.ui.viewModel.RecommendationsViewModel

@AndroidEntryPoint
class RecommendationsFragment : Hilt_RecommendationsFragment(R.layout.fragment_recommendations) {

    private val recommendationsViewModel: RecommendationsViewModel by viewModels()

    private var _binding: FragmentRecommendationsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
    lateinit var recomAdapter: ContentsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRecommendationsBinding.bind(
            inflater.inflate(
                R.layout.fragment_recommendations,
                container,
                false
            )
        )
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference keeps the fragment, which can outlive its view, from holding the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recomAdapter = ContentsAdapter(
            requireActivity(),
            ViewMode.TRENDING
        )
        binding.recommendationsRecycler.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(requireContext())
            adapter = recomAdapter
        }

        recomAdapter.addLoadStateListener { loadState ->
            binding.recommendationsProgress.isVisible = loadState.refresh is LoadState.Loading
            // Shown only when the source load has finished and no items arrived. A failed first
            // load shows the retry button instead.
            binding.emptyView.isVisible =
                loadState.source.refresh is LoadState.NotLoading && recomAdapter.snapshot().isEmpty()
            binding.retrySportButton.isVisible = loadState.source.refresh is LoadState.Error
            // Picks the first error found, checking the source append and prepend states before
            // the combined ones.
            val errorState = loadState.source.append as? LoadState.Error ?:
            loadState.source.prepend as? LoadState.Error ?:
            loadState.append as? LoadState.Error ?:
            loadState.prepend as? LoadState.Error
            // After an append or prepend failure, the retry button's click is rebound to retry(),
            // which re-runs the failed load instead of reloading everything.
            errorState?.let {
                binding.retrySportButton.setOnClickListener { recomAdapter.retry() }
            }
        }

        binding.tvRefresh.setOnRefreshListener {
            recomAdapter.refresh()
            // Cleared at once; the progress bar driven by the load state shows loading instead.
            binding.tvRefresh.isRefreshing = false
        }

        // Scoped to the view lifecycle, so collection stops with the view. collectLatest cancels a
        // pending submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            recommendationsViewModel.recommendations.map { pagingData ->
                pagingData.map {
                    it.toContent()
                }
            }.collectLatest {
                recomAdapter.submitData(it)
            }
        }

        // Initial retry action reloads the list from the start.
        binding.retrySportButton.setOnClickListener {
            recomAdapter.refresh()
        }
    }
}
