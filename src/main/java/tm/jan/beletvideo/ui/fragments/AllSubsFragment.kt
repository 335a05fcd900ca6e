/*
 * Displays a paged list of channels from ChannelsViewModel in a RecyclerView inside a
 * swipe-to-refresh layout. The view binding exists only from onCreateView to onDestroyView, so
 * onViewCreated builds the adapter, its header and footer retry adapters, and the listeners there.
 * Paging data flows from the view model's channels flow into ChannelsAdapter, whose load states go
 * to LoadStateCollector, which toggles the progress, retry and error views. Both collections run
 * in the view lifecycle scope, so they are cancelled when the view is destroyed, before the
 * binding is cleared.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.FragmentAllSubsBinding
import tm.jan.beletvideo.extensions.dpToPx
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.ui.adapters.ChannelsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.viewModel.ChannelsViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class AllSubsFragment : Hilt_AllSubsFragment() {
    /**
     * Scoped to this fragment, while the player view model is shared with the host activity, so
     * mini-player visibility set elsewhere in that activity reaches this list.
     */
    private val channelsViewModel: ChannelsViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    private var _binding: FragmentAllSubsBinding? = null
    /**
     * Non-null accessor that is valid only between onCreateView and onDestroyView; reading it
     * outside that window throws a NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var channelsAdapter: ChannelsAdapter

    /**
     * refresh() reloads paging from the first page; the swipe spinner is cleared at once, and
     * allSubsProgress shows the reload through LoadStateCollector instead.
     */
    private fun handleRefresh(fragment: AllSubsFragment) {
        fragment.channelsAdapter.refresh()
        fragment.binding.subscriptionsRecView.invalidate()
        fragment.binding.subsAllRefresh.isRefreshing = false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentAllSubsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releasing the binding lets the view hierarchy be collected while the fragment instance
        // itself stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //Add padding to avoid mini player from covering last item in list
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            binding.subscriptionsRecView.setPlayingPadding(it, 57f)
        }
        //Add side margins when the grid is scaled up
        if (Utils.getGridScale(requireContext()) > 1) {
            // Both sides get the same 10dp converted to pixels, so the list stays centred.
            val startMargin = 10f.dpToPx()
            val endMargin = startMargin
            binding.subsAllRefresh
                .updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    marginStart = startMargin
                    marginEnd = endMargin
                }
        }
        // Rebuilt on every onViewCreated; handleRefresh reads this lateinit field, so the refresh
        // listener is registered only after it is set.
        channelsAdapter = ChannelsAdapter(requireActivity())
        //Sets adapter with loading and retry indicators to any load state
        binding.subscriptionsRecView.adapter = channelsAdapter.withLoadStateHeaderAndFooter(
            header = ContentsLoadStateAdapter { channelsAdapter.retry() },
            footer = ContentsLoadStateAdapter { channelsAdapter.retry() }
        )
        binding.retryAllSubsButton.setOnClickListener { channelsAdapter.retry() }
        //Collect subscribed channels on creation
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a pending submitData when a newer PagingData arrives.
            channelsViewModel.channels.collectLatest(channelsAdapter::submitData)
        }
        //Collect load states to determine what is the state of paging
        viewLifecycleOwner.lifecycleScope.launch {
            // The collector holds this view's binding, which stays valid because this scope ends
            // with the view.
            channelsAdapter.loadStateFlow.collect(
                LoadStateCollector(
                    channelAdapter = channelsAdapter,
                    binding = binding,
                    fragment = this@AllSubsFragment
                )
            )
        }
        binding.subsAllRefresh.setOnRefreshListener {
            handleRefresh(
                this@AllSubsFragment
            )
        }
    }
}
