/*
 * Shows a paged grid of events from UpEventsViewModel and keeps its empty, progress, retry and
 * error views in step with the adapter's load states. onCreateView inflates the binding,
 * onViewCreated wires the adapter, the listeners and two coroutines tied to the view lifecycle,
 * and onDestroyView drops the binding. A refresh can come from the retry button, pull-to-refresh,
 * a fragment result under a fixed key, or a pending language-change flag. The adapter's callback
 * asks for the notification permission on Android 13 and later.
 */
package tm.jan.beletvideo.ui.fragments

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isGone
import androidx.core.view.isVisible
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
import tm.jan.beletvideo.databinding.FragmentUpEventBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.EventListAdapter
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.UpEventsViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class UpEventFragment : Hilt_UpEventFragment() {
    /**
     * Set in onCreateView and nulled in onDestroyView, so the view tree is not held after the view
     * is gone. The pull-to-refresh listener checks it before touching views.
     */
    var _binding: FragmentUpEventBinding? = null
    /**
     * Throws if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Assigned in onViewCreated. The lambdas that call refresh or retry read it later, so none of
     * them may run before that assignment.
     */
    private lateinit var eventListAdapter: EventListAdapter
    private val upEventsViewModel by viewModels<UpEventsViewModel>()
    /**
     * Scoped to the activity, so the mini-player visibility observed here is shared with the
     * activity and its other fragments.
     */
    private val playerViewModel by activityViewModels<PlayerViewModel>()

    /**
     * Registered as a property, before the fragment starts; a denied result shows a snackbar.
     */
    private val permissionResult = PlayerResultListener(this)
    private val requestPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { permissionResult.onActivityResult(it) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentUpEventBinding.bind(
            inflater.inflate(R.layout.fragment_up_event, container, false)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called with each mini-player visibility value. Observing with viewLifecycleOwner ends
        // the observation when the view is destroyed.
        val playingPadding = PlayerProgressCallback(1, this)
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { playingPadding(it) }
        binding.apply {
            upRecView.layoutManager =
                GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
            // Upcoming events can be set to notify, which needs the notification permission.
            eventListAdapter = EventListAdapter(requireActivity()) {
                // Below API 33 there is no runtime notification permission, so the callback does
                // nothing there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                    requestPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
            // Any result under this key reloads the list.
            activity?.supportFragmentManager?.setFragmentResultListener(
                "remove_sheet_request_key",
                viewLifecycleOwner
            ) { _, _ ->
                eventListAdapter.refresh()
            }
            // The header and footer show the prepend and append load states. Their retry re-runs
            // only the failed load, unlike refresh, which reloads the whole list.
            upRecView.adapter = eventListAdapter.withLoadStateHeaderAndFooter(
                header = ContentsLoadStateAdapter { eventListAdapter.retry() },
                footer = ContentsLoadStateAdapter { eventListAdapter.retry() }
            )
            retryUpButton.setOnClickListener { eventListAdapter.refresh() }
            viewLifecycleOwner.lifecycleScope.launch {
                // collectLatest cancels the previous submitData when a new PagingData arrives,
                // since submitData stays suspended while its generation is live.
                upEventsViewModel.upEvents.collectLatest(eventListAdapter::submitData)
            }
            viewLifecycleOwner.lifecycleScope.launch {
                eventListAdapter.loadStateFlow.collect { loadState ->
                    val isListEmpty =
                        loadState.refresh is LoadState.NotLoading && eventListAdapter.itemCount == 0
                    // Example: a finished refresh with 0 items shows upEmpty and hides upRefresh.
                    // While loading, refresh is Loading, so isListEmpty is false even with no
                    // items.
                    upEmpty.isVisible = isListEmpty
                    upRefresh.isGone = isListEmpty
                    // These two read source.refresh, the paging source's own state, while the
                    // empty check above uses the combined refresh state.
                    upProgress.isVisible = loadState.source.refresh is LoadState.Loading
                    retryUp.isVisible = loadState.source.refresh is LoadState.Error
                    // First error found, with append/prepend errors taking precedence over refresh
                    val state =
                        loadState.source.append as? LoadState.Error ?: loadState.source.prepend as? LoadState.Error ?: loadState.append as? LoadState.Error ?: loadState.prepend as? LoadState.Error ?: loadState.refresh as? LoadState.Error
                    state?.let { loadError ->
                        loadError.error.run {
                            // Only HTTP errors are handled. Any other error type leaves upErrorMsg
                            // unchanged.
                            if (this is HttpException) {
                                NavigationHelper.handleErrorResponse(this, this@UpEventFragment, false)
                                upErrorMsg.text = NavigationHelper.readErrorResponse(this, requireContext())
                            }
                        }
                    }
                }
            }
            // The spinner is stopped at once instead of waiting for the load, and upProgress shows
            // the load itself. The null check skips this once the view has been destroyed.
            upRefresh.setOnRefreshListener {
                eventListAdapter.refresh()
                if (_binding != null) binding.upRefresh.isRefreshing = false
            }
            // The flag is cleared after one refresh, so only the first view after a language
            // change reloads the list.
            if (PreferenceHelper.langChange) {
                eventListAdapter.refresh()
                PreferenceHelper.putLangChange(false)
            }
        }
    }
}
