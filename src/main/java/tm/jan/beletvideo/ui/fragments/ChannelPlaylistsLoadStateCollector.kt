/*
 * Maps each Paging CombinedLoadStates emission onto the playlist screen's views. Every emission
 * recomputes all visibility flags from that state alone. HTTP failures are also passed to
 * NavigationHelper and shown as message text.
 */
package tm.jan.beletvideo.ui.fragments

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import kotlinx.coroutines.flow.FlowCollector
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentChannelPlaylistsBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.PlaylistsYAdapter

class ChannelPlaylistsLoadStateCollector(
    private val playlistsAdapter: PlaylistsYAdapter,
    private val binding: FragmentChannelPlaylistsBinding,
    private val fragment: ChannelPlaylistsFragment
) : FlowCollector<CombinedLoadStates> {
    override suspend fun emit(value: CombinedLoadStates) {
        // For example, refresh is NotLoading and itemCount is 0, so the empty message shows and
        // the grid hides.
        val isListEmpty: Boolean =
            value.refresh is LoadState.NotLoading && playlistsAdapter.itemCount == 0
        // Despite the name, this is also true while refresh is loading, so the grid stays hidden
        // during the shimmer.
        val showError: Boolean =
            value.refresh is LoadState.Loading || value.refresh is LoadState.Error
        binding.noChannelPlaylists.isVisible = isListEmpty
        binding.channelPlaylists.isVisible = !isListEmpty && !showError
        binding.shimmerChPlaylists.isVisible = value.source.refresh is LoadState.Loading
        binding.retryChPl.isVisible = value.source.refresh is LoadState.Error
        (value.source.append as? LoadState.Error
            ?: value.source.prepend as? LoadState.Error
            ?: value.append as? LoadState.Error
            ?: value.prepend as? LoadState.Error
            ?: value.source.refresh as? LoadState.Error)?.error?.let { loadError ->
            if (loadError is HttpException) {
                // The error comes from the first failed state in this order: source append, source
                // prepend, combined append, combined prepend, source refresh. Only HttpException
                // errors reach here; other errors leave the message text unchanged.
                NavigationHelper.handleErrorResponse(loadError, fragment, false)
                binding.chPlErrorMsg.text =
                    NavigationHelper.readErrorResponse(loadError, fragment.requireContext())
            }
        }
    }
}
