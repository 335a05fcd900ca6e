/*
 * Reacts to each paging load-state update for the playlist list. It switches between the empty
 * message and the list, shows progress or retry, reports HTTP errors and changes how the header
 * scrolls. The fragment collects it from the adapter's loadStateFlow and passes itself in so the
 * collector can read its current _binding. Progress and retry stay hidden while the fragment's
 * playlistError panel is visible; setFetchError shows that panel.
 */
package tm.jan.beletvideo.ui.fragments

import android.view.View
import androidx.core.view.isVisible
import com.google.android.material.appbar.AppBarLayout
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentPlaylistBinding
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.PlaylistAdapter

/**
 * T is unconstrained, but emit casts every value to CombinedLoadStates, so collecting any other
 * kind of flow throws ClassCastException.
 */
class PlaylistBindListCollector<T>(
    private val playlistAdapter: PlaylistAdapter,
    private val binding: FragmentPlaylistBinding,
    private val fragment: PlaylistFragment
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        val loadState = value as CombinedLoadStates
        // The list counts as empty only once refresh has finished and the adapter holds no items;
        // while refresh is still Loading with 0 items, the list stays visible.
        val isListEmpty = loadState.refresh is LoadState.NotLoading && playlistAdapter.itemCount == 0
        binding.noPlaylistVideos.isVisible = isListEmpty
        binding.playlistRecView.isVisible = !isListEmpty
        // Swipe-to-refresh is turned off while the empty message shows.
        binding.playlistRefresh.isEnabled = !isListEmpty

        // Both views follow the source refresh state and stay hidden whenever the full-screen
        // fetch error panel is visible.
        binding.progressList.isVisible =
            loadState.source.refresh is LoadState.Loading && binding.playlistError.visibility == View.GONE
        binding.retryPlaylist.isVisible =
            loadState.source.refresh is LoadState.Error && binding.playlistError.visibility == View.GONE

        // Picks the first error in this order: source append, source prepend, combined append and
        // prepend, then source refresh, so a failed page load outranks a failed refresh.
        val error = when {
            loadState.source.append is LoadState.Error -> loadState.source.append as LoadState.Error
            loadState.source.prepend is LoadState.Error -> loadState.source.prepend as LoadState.Error
            loadState.append is LoadState.Error -> loadState.append as LoadState.Error
            loadState.prepend is LoadState.Error -> loadState.prepend as LoadState.Error
            loadState.source.refresh is LoadState.Error -> {
                loadState.source.refresh as LoadState.Error
            }
            else -> null
        }
        error?.let {
            val errInfo = it.error
            // Only HttpException errors are reported; other errors leave playlistErrorMsg
            // unchanged.
            if (errInfo is HttpException) {
                NavigationHelper.handleErrorResponse(errInfo, fragment, false)
                binding.playlistErrorMsg.text = NavigationHelper.readErrorResponse(errInfo, fragment.requireContext())
            }
        }

        val itemCount = playlistAdapter.itemCount
        // Reads the fragment's current binding and does nothing once the view is gone; this inner
        // binding shadows the constructor one.
        fragment._binding?.let { binding ->
            if (itemCount < 1) {
                // With no items the header gets only SNAP, without SCROLL, so it stays in place;
                // with items, the branch below sets SCROLL so it scrolls away with the list.
                val params = fragment._binding?.infoPlaylistVideos?.layoutParams as AppBarLayout.LayoutParams
                params.apply {
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SNAP
                }
                // Assigning the params back is what makes the new scroll flags apply.
                binding.infoPlaylistVideos.layoutParams = params
            } else {
                val params = binding.infoPlaylistVideos.layoutParams as AppBarLayout.LayoutParams
                params.apply {
                    scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                }
                binding.infoPlaylistVideos.layoutParams = params
            }
        }
    }
}
