/*
 * Shows a paged grid of events and reflects the adapter's load state in empty, loading, retry and
 * error views. The view model's paging stream feeds the adapter, whose load-state flow drives
 * those views, while swipe-to-refresh and the retry button reload through the adapter. The view
 * binding exists only between onCreateView and onDestroyView, and the coroutines run in the view
 * lifecycle scope, so they stop when the view is destroyed.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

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

import tm.jan.beletvideo.databinding.FragmentLiveEventBinding
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.helpers.PreferenceHelper
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.EventListAdapter
import tm.jan.beletvideo.ui.viewModel.LiveEventsViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class LiveEventFragment : Hilt_LiveEventFragment() {

    /**
     * Backing field for the binding, set on inflate and cleared in onDestroyView.
     */
    private var _binding: FragmentLiveEventBinding? = null
    lateinit var eventListAdapter: EventListAdapter

    private val liveEventsViewModel by viewModels<LiveEventsViewModel>()
    /**
     * Scoped to the activity, so the mini-player visibility matches the one the activity and other
     * fragments see.
     */
    private val playerViewModel by activityViewModels<PlayerViewModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLiveEventBinding.bind(
            inflater.inflate(
                R.layout.fragment_live_event,
                container, false
            )
        )
        return binding.rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        playerViewModel.isMiniPlayerVisible.observe (viewLifecycleOwner) { isPlayerVisible ->
            binding.liveRecView.setPlayingPadding(isPlayerVisible)
        }

        // The span count comes from Utils.getGridScale for the current context.
        val layoutManager = GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))

        binding.liveRecView.setLayoutManager(layoutManager)

        // Event list adapter
        eventListAdapter = EventListAdapter(requireActivity(), null)

        // Sheet removal result listener
        activity?.supportFragmentManager?.setFragmentResultListener(
            "remove_sheet_request_key",
            viewLifecycleOwner
        ) { _, _ -> Log.d("FragCleanup", "Sheet removing has been started") }

        eventListAdapter.let {
            val header = ContentsLoadStateAdapter { it.retry() }
            val footer = ContentsLoadStateAdapter { it.retry() }
            binding.liveRecView.setAdapter(it.withLoadStateHeaderAndFooter(header, footer))
            binding.retryLiveButton.setOnClickListener { _ -> it.retry() }
            // collectLatest cancels the previous submitData when a new PagingData arrives, so only
            // the newest stream fills the adapter.
            viewLifecycleOwner.lifecycleScope.launch {
                liveEventsViewModel.events.collectLatest(it::submitData)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            eventListAdapter.loadStateFlow.collect {
                // Stops the swipe spinner once the refresh is no longer loading, whether it
                // succeeded or failed.
                if (it.refresh !is LoadState.Loading) binding.liveRefresh.isRefreshing = false
                // Empty only after a finished refresh with no items; for example, refresh
                // NotLoading with itemCount 0 shows the empty view and hides the list.
                val isEmpty = it.refresh is LoadState.NotLoading &&
                        eventListAdapter.itemCount == 0
                binding.liveEmpty.setVisibility(if(isEmpty) View.VISIBLE else View.GONE)
                binding.liveRefresh.setVisibility(if (isEmpty) View.GONE else View.VISIBLE)
                // Show loading icon
                binding.liveProgress.setVisibility(
                    if (it.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                )
                binding.retryLive.setVisibility(
                    if (it.source.refresh is LoadState.Error) View.VISIBLE else View.GONE
                )
                // Picks the first error in this order, so an append or prepend error wins over a
                // source refresh error.
                val err = (it.source.append as? LoadState.Error)
                    ?: (it.source.prepend as? LoadState.Error)
                    ?: (it.append as? LoadState.Error)
                    ?: (it.prepend as? LoadState.Error)
                    ?: (it.source.refresh as? LoadState.Error)
                err?.apply {
                    // Only HttpException errors are handled here; other errors leave the error
                    // message text as it was.
                    if (error is HttpException) {
                        NavigationHelper.handleErrorResponse(error as HttpException, this@LiveEventFragment, false)
                        binding.liveErrorMsg.text =
                            NavigationHelper.readErrorResponse(error as HttpException, requireContext())
                    }
                }
            }
        }

        // Refresh handler
        binding.liveRefresh.setOnRefreshListener { eventListAdapter.refresh() }

        // The language-change flag forces one reload, then is cleared so later view creations skip
        // it.
        if (PreferenceHelper.getLangChange()) {
            eventListAdapter.refresh()
            PreferenceHelper.putLangChange(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy.
        _binding = null
    }

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!
}
