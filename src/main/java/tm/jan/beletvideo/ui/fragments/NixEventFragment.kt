/*
 * Shows a paged grid of events from NixEventsViewModel, with progress, empty, retry and error
 * views driven by the paging adapter's load states. onCreateView inflates the binding, and
 * onViewCreated uses it to set up the grid, the adapter, the listeners and two coroutines tied to
 * the view lifecycle. The list can be reloaded by pull-to-refresh, the retry button, a fragment
 * result posted to the activity, or a pending language-change flag. The activity-scoped
 * PlayerViewModel reports whether the mini player is visible, and the list padding follows it.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentNixEventBinding
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.EventListAdapter
import tm.jan.beletvideo.ui.viewModel.NixEventsViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class NixEventFragment : Hilt_NixEventFragment() {
    private var _binding: FragmentNixEventBinding? = null
    /**
     * Throws if read while _binding is null, so it may only be used after onCreateView has
     * assigned it.
     */
    private val binding get() = _binding!!
    private lateinit var eventListAdapter: EventListAdapter
    /**
     * Scoped to this fragment, while playerViewModel is shared with the activity and its other
     * fragments.
     */
    private val nixEventsViewModel by viewModels<NixEventsViewModel>()
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding =
            FragmentNixEventBinding.bind(
                inflater.inflate(
                    R.layout.fragment_nix_event,
                    container,
                    false
                )
            )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            binding.nixRecView.setPlayingPadding(it)
        }
        binding.apply {
            val outlierDevices = Utils.outlierDevices
            // The column count of the grid comes from Utils.getGridScale for the current context.
            val gridScaleFactor = Utils.getGridScale(requireContext())
            val glm = GridLayoutManager(
                requireContext(),
                gridScaleFactor
            )
            nixRecView.layoutManager = glm
            eventListAdapter = EventListAdapter(requireActivity(), null)
            // Registered on the activity's fragment manager with viewLifecycleOwner, so it is
            // dropped when this view is destroyed; any result under this key reloads the list from
            // its first page.
            activity?.supportFragmentManager?.setFragmentResultListener(
                "remove_sheet_request_key",
                viewLifecycleOwner
            ) { _, _ ->
                eventListAdapter.refresh()
            }
            // The header and footer show the prepend and append load states, and each retries a
            // failed page load.
            nixRecView.adapter = eventListAdapter.withLoadStateHeaderAndFooter(
                header = ContentsLoadStateAdapter { eventListAdapter.retry() },
                footer = ContentsLoadStateAdapter { eventListAdapter.retry() }
            )
            retryNixButton.setOnClickListener { eventListAdapter.refresh() }
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels a pending submitData when the view model emits newer
                // PagingData.
                nixEventsViewModel.upEvents.collectLatest(eventListAdapter::submitData)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                eventListAdapter.loadStateFlow.collect { loadState ->
                    val isListEmpty =
                        loadState.refresh is LoadState.NotLoading && eventListAdapter.itemCount == 0
                    nixEmpty.isVisible = isListEmpty
                    nixRefresh.isGone = isListEmpty
                    nixProgress.isVisible = loadState.source.refresh is LoadState.Loading
                    retryNix.isVisible = loadState.source.refresh is LoadState.Error
                    // First error found, with append/prepend errors taking precedence over refresh
                    val state =
                        loadState.source.append as? LoadState.Error ?: loadState.source.prepend as? LoadState.Error ?: loadState.append as? LoadState.Error ?: loadState.prepend as? LoadState.Error ?: loadState.refresh as? LoadState.Error
                    // When no state is an Error, nothing here runs and upErrorMsg keeps its
                    // previous text; errors other than HttpException also leave it unchanged.
                    state?.let { loadError ->
                        loadError.error.run {
                            if (this is HttpException) {
                                NavigationHelper.handleErrorResponse(this, this@NixEventFragment, false)
                                val errorMessage = NavigationHelper.readErrorResponse(this, requireContext())
                                upErrorMsg.text = errorMessage
                            }
                        }
                    }
                }
            }
            nixRefresh.setOnRefreshListener {
                eventListAdapter.refresh()
                // The refresh spinner is hidden as soon as the reload is requested, without
                // waiting for it to finish; nixProgress shows the load instead.
                if (_binding != null) binding.nixRefresh.isRefreshing = false
            }
            // The flag is consumed once: after this refresh it is cleared, so later view creations
            // do not reload again.
            if (PreferenceHelper.langChange) {
                eventListAdapter.refresh()
                PreferenceHelper.putLangChange(false)
            }
        }
    }
}
