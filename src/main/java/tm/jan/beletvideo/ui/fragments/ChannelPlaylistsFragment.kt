/*
 * Shows a channel's playlists in a paged grid. The channel id is read from the arguments in
 * onCreate and the binding is built in onCreateView. onViewCreated then sets up the adapter with
 * retry header and footer, passes the id to the view model and streams its channelTab pages into
 * the adapter. A second coroutine hands the adapter's load states to
 * ChannelPlaylistsLoadStateCollector, which switches the empty, shimmer, retry and error views.
 * Both coroutines use the view lifecycle scope, so they end with the view, before _binding is
 * cleared.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tm.jan.beletvideo.databinding.FragmentChannelPlaylistsBinding
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.PlaylistsYAdapter
import tm.jan.beletvideo.ui.viewModel.ChannelPagerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class ChannelPlaylistsFragment : Hilt_ChannelPlaylistsFragment() {
    private var channelId: String? = null
    private var _binding: FragmentChannelPlaylistsBinding? = null
    private lateinit var playlistsAdapter: PlaylistsYAdapter
    private val viewModel: ChannelPagerViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // channelId stays null when there are no arguments or the key is absent, and
            // onViewCreated then passes an empty string.
            this.channelId = it.getString("channelId")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChannelPlaylistsBinding.bind(
            inflater.inflate(
                R.layout.fragment_channel_playlists,
                container, false
            )
        )
        return _binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onCreateView always sets _binding before this runs, so the assertion holds here.
        val binding = _binding!!

        val context = requireContext()
        binding.channelPlaylists.layoutManager =
            GridLayoutManager(context, Utils.getGridScale(context))
        playlistsAdapter = PlaylistsYAdapter(requireActivity())

        viewModel.updateChannelTabs(channelId ?: "")

        val channelTab = viewModel.channelTab
        val footerAdapter = ContentsLoadStateAdapter { playlistsAdapter.retry() }
        // Header and footer both call retry, which repeats only the loads that failed.
        binding.channelPlaylists.adapter =
            playlistsAdapter.withLoadStateHeaderAndFooter(
                header = ContentsLoadStateAdapter { playlistsAdapter.retry() },
                footer = footerAdapter
            )
        // refresh reloads the whole list from its first page, unlike the header and footer retry.
        binding.retryChPlButton.setOnClickListener { playlistsAdapter.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest cancels a still-running submitData when a newer PagingData arrives.
            channelTab.collectLatest { playlistsAdapter.submitData(it) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            playlistsAdapter.loadStateFlow.collect(
                ChannelPlaylistsLoadStateCollector(
                    playlistsAdapter = playlistsAdapter,
                    binding = binding,
                    fragment = this@ChannelPlaylistsFragment
                )
            )
        }
    }
}
