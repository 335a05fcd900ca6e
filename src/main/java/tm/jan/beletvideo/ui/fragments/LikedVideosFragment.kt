/*
 * Shows the user's liked videos as a paged grid. A paging flow from a fragment-scoped view model
 * feeds an adapter that has retry header and footer rows. The adapter's load-state flow decides
 * which of the empty message, progress bar, retry block and grid are visible, and shows the text
 * of HTTP errors. A player view model shared with the activity sets the grid's bottom padding
 * while the mini player shows. The app bar listener is added in onResume and removed in onPause,
 * and the binding is cleared in onDestroyView.
 */
package tm.jan.beletvideo.ui.fragments

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import retrofit2.HttpException
import tm.jan.beletvideo.databinding.FragmentLikedBinding
import tm.jan.beletvideo.extensions.dp
import tm.jan.beletvideo.extensions.resetTitle
import tm.jan.beletvideo.extensions.setFeaturedToolbar
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsAdapter
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.viewModel.LikedViewModel
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class LikedVideosFragment : Hilt_LikedVideosFragment() {

    lateinit var contentsAdapter: ContentsAdapter
    private val viewModel: LikedViewModel by viewModels()
    private val playerViewModel: PlayerViewModel by activityViewModels()
    var _binding: FragmentLikedBinding? = null
    /**
     * Throws before onCreateView or after onDestroyView, so code that may run outside that window
     * checks _binding instead.
     */
    private val binding get() = _binding!!
    /**
     * Passes each app bar offset to setFeaturedToolbar together with this fragment's destination
     * id.
     */
    private val offsetChangedListener = AppBarLayout.OnOffsetChangedListener { layout, i ->
        activity?.setFeaturedToolbar(layout, i, R.id.likedVideosFragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_liked, container, false)
        _binding = FragmentLikedBinding.bind(view)

        return binding.rootView
    }


    override fun onDestroyView() {
        super.onDestroyView()
        activity?.resetTitle()
        // Dropping the binding releases the view hierarchy; the collectors below run in
        // viewLifecycleOwner's scope, so they are cancelled with the view.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Paired with the add in onResume, so the listener stays registered only while the
        // fragment is resumed.
        _binding?.appbarLayout?.removeOnOffsetChangedListener(offsetChangedListener)
    }

    override fun onResume() {
        super.onResume()
        _binding?.appbarLayout?.addOnOffsetChangedListener(offsetChangedListener)
        if (activity != null) {
            activity?.findViewById<MaterialToolbar?>(R.id.toolbar)?.title =
                getString(R.string.liked_videos)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) {
            // The device model is lowercased and stripped of spaces before lookup, so "Pixel 7" is
            // checked as "pixel7". A null value counts as hidden. Hidden gives 0 on an outlier
            // device and 65dp otherwise. Visible gives 125dp on an outlier device and 188dp
            // otherwise.
            binding.playlistRecView.updatePadding(bottom = if (it != true) Utils.outlierDevices.contains(
                Build.MODEL.lowercase().replace(" ", "")
            ).let { if (it) 0 else 65.dp(requireContext()) } else Utils.outlierDevices.contains(
                Build.MODEL.lowercase().replace(" ", "")
            ).let { if (it) 125.dp(requireContext()) else 188.dp(requireContext()) })
        }

        binding.playlistRecView.layoutManager =
            GridLayoutManager(this.requireContext(), Utils.getGridScale(requireContext()))
        contentsAdapter = ContentsAdapter(requireActivity(), ContentsAdapter.Companion.ViewMode.LIKED_VIDEO)
        val listBinding = binding
        // The header and footer show prepend and append state and retry through the same adapter
        // as the retry button.
        listBinding.playlistRecView.adapter = contentsAdapter.withLoadStateHeaderAndFooter(
            header = ContentsLoadStateAdapter { contentsAdapter.retry() },
            footer = ContentsLoadStateAdapter { contentsAdapter.retry() }
        )
        listBinding.retryLikedButton.setOnClickListener {
            contentsAdapter.retry()
        }
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops a PagingData submission that is still running when a newer one
            // arrives.
            viewModel.liked.collectLatest(contentsAdapter::submitData)
        }
        viewLifecycleOwner.lifecycleScope.launch {
            contentsAdapter.loadStateFlow.collectLatest {
                // True only when a refresh has finished with zero items. An empty result shows the
                // empty message and hides the grid. Any item count above zero does the reverse.
                val status =
                    it.refresh is LoadState.NotLoading && contentsAdapter.itemCount == 0
                listBinding.noLikedVideos.visibility = if (status) View.VISIBLE else View.GONE
                listBinding.playlistRecView.visibility = if (!status) View.VISIBLE else View.GONE
                // Progress and retry follow the paging source's own refresh state, not the
                // combined state that the empty check uses.
                listBinding.progressLiked.visibility =
                    if (it.source.refresh is LoadState.Loading) View.VISIBLE else View.GONE
                listBinding.retryLiked.visibility =
                    if (it.source.refresh is LoadState.Error) View.VISIBLE else View.GONE
                // The first match wins, so an append error's message replaces a refresh error's
                // message when both are present.
                val errorState = when {
                    it.source.append is LoadState.Error -> it.source.append as LoadState.Error
                    it.source.prepend is LoadState.Error -> it.source.prepend as LoadState.Error
                    it.append is LoadState.Error -> it.append as LoadState.Error
                    it.prepend is LoadState.Error -> it.prepend as LoadState.Error
                    it.source.refresh is LoadState.Error -> it.source.refresh as LoadState.Error
                    else -> null
                }
                errorState?.let { res ->
                    if (res.error is HttpException) {
                        NavigationHelper.handleErrorResponse(res.error as HttpException, this@LikedVideosFragment, false)
                        listBinding.likedErrorMsg.text = NavigationHelper.readErrorResponse(
                            res.error as HttpException, requireContext()
                        )
                    }
                }
                // Checked because binding throws once the view is gone.
                if (_binding != null) {
                    // After a refresh, 3 items set the flag to 16, while 4 or more set it to 1.
                    val condition = it.refresh is LoadState.NotLoading && contentsAdapter.itemCount < 4
                    // A short list keeps the info header from scrolling away
                    binding.infoLikedVideos.updateLayoutParams<AppBarLayout.LayoutParams> {
                        scrollFlags =
                            if (condition) 16 else 1
                    }
                }
            };
        }

        binding.playAll.setOnClickListener {
            playLiked(false)
        }

        binding.shuffle.setOnClickListener {
            playLiked(true)
        }

        binding.likedRefresh.setOnRefreshListener {
            contentsAdapter.refresh()
            // The swipe spinner is stopped at once; loading progress is then shown by the
            // load-state collector.
            binding.likedRefresh.isRefreshing = false
        }
    }

    fun playLiked(shuffle: Boolean) {
        // With nothing loaded there is no item to start from, so the buttons do nothing.
        if (contentsAdapter.itemCount == 0)
            return
        // Only the first item in the current snapshot is passed on; the shuffle choice and
        // fromLiked go to navigateVideo as flags.
        val playlistItem = contentsAdapter.snapshot().items[0]
        NavigationHelper.navigateVideo(
            context = requireContext(),
            id = playlistItem.id,
            sourceList = playlistItem.source,
            videoTitle = playlistItem.title,
            viewCount = playlistItem.viewsCount,
            thumbnail = playlistItem.thumbnail,
            shuffleQueue = shuffle,
            fromLiked = true
        )
    }
}
