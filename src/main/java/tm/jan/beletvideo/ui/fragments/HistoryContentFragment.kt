/*
 * Shows a paged list of watched contents in a grid, with load-state rows above and below it.
 * onCreateView inflates the binding, and onViewCreated builds the adapter, wires the refresh and
 * retry controls and starts two view-scoped coroutines that collect paging data and load states.
 * setUIState and showSnackbar act on the current binding and return early once the view is gone,
 * so they can be called after onDestroyView. The list's bottom padding follows the activity-wide
 * mini-player visibility.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.alderia.R
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.FragmentHistoryContentBinding
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.resetMargin
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.viewModel.HistoryViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.views.SpacingItemDecoration
import tm.jan.beletvideo.util.Utils

/**
 * The full list of watched contents; the "content_type" argument picks videos or films (see
 * HistoryViewModel).
 */
@AndroidEntryPoint
class HistoryContentFragment : Hilt_HistoryContentFragment() {

    /**
     * Each value picks which of the progress, list or error panels setUIState shows.
     */
    enum class UIState { LOADING, SUCCESS, EMPTY, ERROR, NO_INTERNET }

    private var _binding: FragmentHistoryContentBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    val binding get() = _binding!!
    val viewModel: HistoryViewModel by viewModels(FragmentSelfProducer(this))
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Rebuilt in every onViewCreated, and the retry lambdas read it, so it must be assigned before
     * any of them runs.
     */
    lateinit var contentsAdapter: ContentsAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager adds the view itself.
        _binding = FragmentHistoryContentBinding.bind(
            inflater.inflate(R.layout.fragment_history_content, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after the view is destroyed; later callbacks must go through _binding and not
        // binding, which would throw.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            // Uses _binding, so an update arriving without a view skips the padding instead of
            // throwing.
            _binding?.contentRecView?.setPlayingPadding(it)
        }
        // Any content_type other than "video", including a missing argument or missing arguments,
        // selects MOVIE mode.
        contentsAdapter = ContentsAdapter(
            requireActivity(),
            if (arguments?.getString("content_type") == "video") ContentsAdapter.Companion.ViewMode.HISTORY
            else ContentsAdapter.Companion.ViewMode.MOVIE
        )
        binding.apply {
            contentRecView.layoutManager = Utils.getGridLayout(requireContext())
            contentRecView.addItemDecoration(SpacingItemDecoration(12f.dpToPx()))
            // Header and footer both retry through the same adapter, as does the retry button
            // below.
            contentRecView.adapter = contentsAdapter.withLoadStateHeaderAndFooter(
                header = ContentsLoadStateAdapter { contentsAdapter.retry() },
                footer = ContentsLoadStateAdapter { contentsAdapter.retry() }
            )
            contentRefresh.setOnRefreshListener(HistoryContentRefreshListener(this@HistoryContentFragment))
            retryContentButton.setOnClickListener { contentsAdapter.retry() }
        }
        // Two coroutines, so neither collection blocks the other; both are cancelled when the view
        // lifecycle ends.
        viewLifecycleOwner.lifecycleScope.launch { observePagingData() }
        viewLifecycleOwner.lifecycleScope.launch { observeLoadStates() }
    }

    fun setUIState(state: UIState) {
        // Returns without effect when there is no view.
        val binding = _binding ?: return
        binding.progressContent.isVisible = state == UIState.LOADING
        binding.contentRefresh.isVisible = state == UIState.SUCCESS
        binding.retryContent.isVisible =
            state == UIState.EMPTY || state == UIState.ERROR || state == UIState.NO_INTERNET
        // The error panel also tells an empty list and a missing connection.
        binding.retryContentButton.isVisible = state != UIState.EMPTY
        // ERROR and the other states leave the message text as it was last set.
        when (state) {
            UIState.EMPTY -> binding.contentErrorMsg.text = getString(R.string.label_history_empty)
            UIState.NO_INTERNET -> binding.contentErrorMsg.text = getString(R.string.no_internet_connection)
            else -> {}
        }
    }

    fun showSnackbar(@StringRes message: Int) {
        val binding = _binding ?: return
        Snackbar.make(binding.root, message, Snackbar.LENGTH_SHORT).apply {
            // With no activity the anchor is null and the snackbar is not anchored to the bottom
            // navigation.
            anchorView = activity?.findViewById(R.id.bottomNav)
            resetMargin(false)
        }.show()
    }
}
