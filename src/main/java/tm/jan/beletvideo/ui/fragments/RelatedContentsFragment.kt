/*
 * Shows a paged grid of related content. The view model's paging flow is fed into a
 * ContentsAdapter, and the adapter's load-state flow decides which of the empty, retry, progress
 * and list views are visible. It also fills the error text when a load fails with an HTTP error.
 * The binding exists only between onCreateView and onDestroyView, so every collector runs in the
 * view lifecycle scope and stops with the view.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentRelatedContentsBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.viewModel.RelatedFilmsViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration
import tm.jan.beletvideo.util.Utils
import tm.jan.beletvideo.extensions.dpToPx

@AndroidEntryPoint
class RelatedContentsFragment : Hilt_RelatedContentsFragment() {

    private var _binding: FragmentRelatedContentsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so it must only be used while the
     * view exists.
     */
    private val binding get() = _binding!!
    private val viewModel: RelatedFilmsViewModel by viewModels()
    private lateinit var contentsAdapter: ContentsAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.getString("contentId")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRelatedContentsBinding.inflate(inflater, container, false)
        return binding.rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view can be freed; any later use of binding
        // will throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = _binding!!

        val gridLayoutManager = Utils.getGridLayout(requireContext())

        binding.recRelContent.layoutManager = gridLayoutManager

        contentsAdapter =
            ContentsAdapter(
                requireActivity(),
                ContentsAdapter.Companion.ViewMode.MOVIE
            )

        binding.recRelContent.addItemDecoration(SpacingItemDecoration(12f.dpToPx()))

        // Must come after contentsAdapter is assigned, because bindVMAndAdapter reads the lateinit
        // adapter and would otherwise throw.
        bindVMAndAdapter()

        binding.retryContentVideosButton.setOnClickListener { contentsAdapter.retry() }

        viewLifecycleOwner.lifecycleScope.launch {
            contentsAdapter.loadStateFlow.collect { loadState ->
                val isListEmpty =
                    loadState.refresh is LoadState.NotLoading && contentsAdapter.itemCount == 0
                val isLoading = loadState.source.refresh is LoadState.Loading
                val isRefreshError = loadState.source.refresh is LoadState.Error
                val isPrependError = loadState.source.prepend is LoadState.Error
                val isAppendError = loadState.source.append is LoadState.Error

                binding.noContentVideos.visibility = if (isListEmpty) View.VISIBLE else View.GONE
                binding.retryContentVideos.visibility = if (isRefreshError) View.VISIBLE else View.GONE
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                // The list is hidden while the combined refresh is loading or failed, or when
                // there are no items.
                binding.recRelContent.visibility = if (!isListEmpty && loadState.refresh !is LoadState.Loading && loadState.refresh !is LoadState.Error) View.VISIBLE else View.GONE

                // Picks one error in a fixed priority: source append, then source prepend, then
                // combined append, combined prepend, and finally source refresh. For example, if
                // the refresh succeeded but the next page failed, the append error is the one
                // handled.
                val errorState = when {
                    isAppendError -> loadState.source.append as? LoadState.Error
                    isPrependError -> loadState.source.prepend as? LoadState.Error
                    else -> {
                        loadState.append as? LoadState.Error ?: loadState.prepend as? LoadState.Error
                            ?: loadState.source.refresh as? LoadState.Error
                    }
                }

                errorState?.let {
                    val error = it.error
                    // Non-HTTP errors leave the message text unchanged and are not passed to the
                    // navigation helper.
                    if (error is HttpException) {
                        NavigationHelper.handleErrorResponse(error, this@RelatedContentsFragment, false)
                        binding.relContentErrorMsg.text =  NavigationHelper.readErrorResponse(error, requireContext())
                    }
                }
            }
        }

        // Scroll back to the top once a refresh has finished and the first page is shown
        viewLifecycleOwner.lifecycleScope.launch {
            // An emission gets through only when the source prepend end-of-pagination flag differs
            // from the previous one. The filter then keeps it only if the refresh has finished,
            // prepend has ended and append has not.
            contentsAdapter.loadStateFlow
                .distinctUntilChanged { old, new -> old.source.prepend.endOfPaginationReached == new.source.prepend.endOfPaginationReached }
                .filter { it.refresh is LoadState.NotLoading && it.prepend.endOfPaginationReached && !it.append.endOfPaginationReached }
                .collect { _binding?.recRelContent?.scrollToPosition(0) }
        }

    }

    private fun bindVMAndAdapter() {
        binding.recRelContent.adapter = contentsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels the previous submitData when newer paging data arrives, so
            // only the latest list is shown.
            viewModel.relatedFilms.collectLatest(contentsAdapter::submitData)
        }
    }
}
