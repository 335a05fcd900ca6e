/*
 * Shows the user's playlists as a paged grid with load-state rows, pull-to-refresh, a retry button
 * and a toolbar action that opens the create-playlist dialog. onCreateView inflates the binding.
 * onViewCreated then starts two coroutines tied to the view lifecycle. One feeds paging data, with
 * a footer item added, to the adapter. The other maps load states onto the empty, progress, retry
 * and error views. The activity's addPlaylistListener is set at the end of onViewCreated and
 * cleared in onDestroyView, so the activity is not left holding a lambda that reaches this
 * fragment's destroyed view.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.paging.insertFooterItem
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.api.model.Playlist
import tm.jan.beletvideo.databinding.FragmentPlaylistsBinding
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.activities.MainActivity
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.PlaylistsPrAdapter
import tm.jan.beletvideo.ui.dialogs.CreatePlaylistDialog
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.PlaylistsViewModel
import tm.jan.beletvideo.util.Utils

/**
 * The user's own playlists; new ones are made from the list footer or the toolbar action.
 */
@AndroidEntryPoint
class PlaylistsFragment : Hilt_PlaylistsFragment() {

    private var _binding: FragmentPlaylistsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this fragment, so the playlists stream lives as long as the fragment rather than
     * the activity.
     */
    private val viewModel: PlaylistsViewModel by viewModels()
    /**
     * Activity-scoped, so the mini player visibility comes from the same instance the other
     * screens observe.
     */
    private val playerViewModel: PlayerViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated before either collector starts; reading it earlier throws.
     */
    private lateinit var playlistsAdapter: PlaylistsPrAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPlaylistsBinding.bind(
            inflater.inflate(R.layout.fragment_playlists, container, false)
        )
        return binding.root
    }

    /**
     * Cleared before super so the activity cannot invoke a lambda that uses this fragment's
     * childFragmentManager and viewLifecycleOwner once the view is gone.
     */
    override fun onDestroyView() {
        (activity as? MainActivity)?.addPlaylistListener = null
        super.onDestroyView()
        // Dropping the binding frees the view hierarchy while the fragment instance may stay on
        // the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            // The safe call turns an emission that arrives without a view into a no-op.
            _binding?.playlistsRecView?.setPlayingPadding(it)
        }
        playlistsAdapter = PlaylistsPrAdapter(requireActivity())
        binding.apply {
            // The column count comes from Utils.getGridScale for the current context.
            playlistsRecView.layoutManager =
                GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
            // Paging shows the prepend state in the header and the append state in the footer;
            // retry() reruns only the load that failed.
            playlistsRecView.adapter = playlistsAdapter.withLoadStateHeaderAndFooter(
                header = ContentsLoadStateAdapter { playlistsAdapter.retry() },
                footer = ContentsLoadStateAdapter { playlistsAdapter.retry() }
            )
            // refresh() reloads from the first page, unlike the retry() used by the load-state
            // rows.
            retryPlaylistsButton.setOnClickListener { playlistsAdapter.refresh() }
            playlistsRefresh.setOnRefreshListener {
                playlistsAdapter.refresh()
                // The swipe spinner is hidden at once, and progressBar shows the actual reload
                // instead.
                if (_binding != null) binding.playlistsRefresh.isRefreshing = false
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // The adapter draws an item with an empty id as the "create playlist" footer.
            viewModel.playlists.map { it.insertFooterItem(item = Playlist(id = "")) }
                .collectLatest(playlistsAdapter::submitData)
        }
        // collect rather than collectLatest, so every load state is applied in order.
        viewLifecycleOwner.lifecycleScope.launch {
            playlistsAdapter.loadStateFlow.collect { loadState ->
                val binding = _binding ?: return@collect
                // The footer is always there, so a list of one item holds no playlist.
                binding.playlistsEmpty.isVisible =
                    loadState.refresh is LoadState.NotLoading && playlistsAdapter.itemCount <= 1
                // source.refresh follows the PagingSource alone, so the spinner and retry row
                // track the network load rather than the combined state.
                binding.progressBar.isVisible = loadState.source.refresh is LoadState.Loading
                binding.retryPlaylists.isVisible = loadState.source.refresh is LoadState.Error
                // Takes the first error in this order: source append, source prepend, combined
                // append, combined prepend, then source refresh. A refresh error counts only when
                // no page load has failed. For example, if both append and refresh failed, the
                // append error is the one reported.
                val errorState = loadState.source.append as? LoadState.Error
                    ?: loadState.source.prepend as? LoadState.Error
                    ?: loadState.append as? LoadState.Error
                    ?: loadState.prepend as? LoadState.Error
                    ?: loadState.source.refresh as? LoadState.Error
                val error = errorState?.error
                // Only HTTP errors update the message. Any other exception leaves the previous
                // text while the retry row still shows.
                if (error is HttpException) {
                    NavigationHelper.handleErrorResponse(error, this@PlaylistsFragment, false)
                    binding.playlistsErrorMsg.text = NavigationHelper.readErrorResponse(error, requireContext())
                }
            }
        }
        // The toolbar's add action shows on this screen only.
        (activity as? MainActivity)?.addPlaylistListener = {
            childFragmentManager.setFragmentResultListener(
                "create_playlist_dialog_request_key",
                viewLifecycleOwner
            ) { _, bundle ->
                if (bundle.getBoolean("playlistTask")) playlistsAdapter.refresh()
            }
            if (childFragmentManager.findFragmentByTag(CreatePlaylistDialog::class.java.name) == null)
                CreatePlaylistDialog().show(childFragmentManager, CreatePlaylistDialog::class.java.name)
        }
    }
}
