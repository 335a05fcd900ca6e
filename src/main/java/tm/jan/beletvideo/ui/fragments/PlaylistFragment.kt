/*
 * Shows one playlist. onCreate reads the id and the private flag from the arguments, and
 * onViewCreated sets up the grid and pull-to-refresh. fetchPlaylist loads the playlist info over
 * Retrofit, then builds the paging adapter, fills the header and wires the buttons. Paged videos
 * from PlaylistViewModel go into the adapter, and its load states go to PlaylistBindListCollector.
 * _binding exists only between onCreateView and onDestroyView, so code that can run later reads
 * _binding instead of binding. playlistName comes from the fetched info, can be replaced by a
 * rename from the options sheet, and is passed on to playback and to that sheet.
 */
package tm.jan.beletvideo.ui.fragments

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import com.alderia.R
import dagger.hilt.android.AndroidEntryPoint
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import retrofit2.HttpException
import timber.log.Timber
import tm.jan.beletvideo.api.RetrofitInstance
import tm.jan.beletvideo.databinding.FragmentPlaylistBinding
import tm.jan.beletvideo.extensions.TAG
import tm.jan.beletvideo.extensions.setPlayingPadding
import tm.jan.beletvideo.helpers.ImageHelper
import tm.jan.beletvideo.helpers.Localization
import tm.jan.beletvideo.helpers.NavigationHelper
import tm.jan.beletvideo.ui.adapters.ContentsLoadStateAdapter
import tm.jan.beletvideo.ui.adapters.PlaylistAdapter
import tm.jan.beletvideo.ui.sheets.PlaylistOptionsBottomSheet
import tm.jan.beletvideo.ui.viewModel.PlayerViewModel
import tm.jan.beletvideo.ui.viewModel.PlaylistViewModel
import tm.jan.beletvideo.util.Constants
import tm.jan.beletvideo.util.Utils

@AndroidEntryPoint
class PlaylistFragment : Hilt_PlaylistFragment(R.layout.fragment_playlist) {
    private val viewModel by viewModels<PlaylistViewModel>()
    /**
     * Comes only from the "playlistId" argument; fetchPlaylist needs it to be non-null.
     */
    private var playlistId: String? = null
    private var playlistName: String? = null
    private var isPrivate: Boolean = false
    private val playerViewModel by activityViewModels<PlayerViewModel>()
    /**
     * Public so that PlaylistBindListCollector and PlaylistFragmentBooleanHandler can reach the
     * views; it is null outside the view lifecycle.
     */
    var _binding: FragmentPlaylistBinding? = null
    /**
     * Throws when no view exists, so it can only be used between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    /**
     * Set only inside fetchPlaylist after the info arrives, which is why callers check
     * isInitialized first.
     */
    lateinit var playlistAdapter: PlaylistAdapter
    /**
     * Holds the running fetch so that the next fetch can cancel it.
     */
    private var fetchJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            playlistId = it.getString("playlistId")
            // If the key is missing, the playlist is treated as public, since getBoolean returns
            // false.
            isPrivate = it.getBoolean("isPrivate")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToRoot false; the fragment manager attaches the returned root.
        _binding = FragmentPlaylistBinding.bind(inflater.inflate(R.layout.fragment_playlist, container, false))
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references after the view is destroyed.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding) {
            playlistRecView.apply {
                layoutManager = GridLayoutManager(requireContext(), Utils.getGridScale(requireContext()))
            }
            fetchPlaylist()
            binding.playlistRefresh.setOnRefreshListener {
                // Stops the swipe spinner at once; loading progress is shown by progressList
                // through the collector.
                binding.playlistRefresh.isRefreshing = false
                fetchPlaylist()
            }

            // Pads the list while the mini player is visible; the !! assumes the LiveData never
            // holds null.
            playerViewModel.isMiniPlayerVisible.observe(viewLifecycleOwner) { isVisible ->
                playlistRecView.setPlayingPadding(isVisible!!)
            }
        }
    }

    /**
     * Each call cancels the previous fetch, loads the info on Dispatchers.IO, and then builds a
     * fresh adapter and fresh collectors. An IOException shows the error panel without a message,
     * while an HttpException also shows the server's message.
     */
    private fun fetchPlaylist() {
        fetchJob?.cancel()
        fetchJob = viewLifecycleOwner.lifecycleScope.launch {
            // The block is cancelled when the view is destroyed or a newer fetch starts.
            repeatOnLifecycle(Lifecycle.State.CREATED) {
                val info = try {
                    withContext(Dispatchers.IO) {
                        // The request runs on the IO dispatcher so it never blocks the main
                        // thread; everything after the try continues on the main thread.
                        RetrofitInstance.beletService.getPlaylistInfo(playlistId!!)
                    }
                } catch (exception: IOException) {
                    Timber.tag(TAG())
                    Timber.e(exception.toString())
                    setFetchError(null)
                    return@repeatOnLifecycle
                } catch (exception: HttpException) {
                    setFetchError(exception)
                    return@repeatOnLifecycle
                }
                // Checks the binding again after the network call, since the view may have been
                // destroyed while the request ran.
                val binding = _binding ?: return@repeatOnLifecycle

                with(binding) {
                    this@PlaylistFragment.playlistName = info.title
                    // A new adapter on every fetch replaces the old one, and the RecyclerView
                    // adapter is reassigned below.
                    playlistAdapter = PlaylistAdapter(requireActivity(), playlistId, this@PlaylistFragment.playlistName, isPrivate)
                    appbarLayout.visibility = View.VISIBLE

                    playlistName.text = this@PlaylistFragment.playlistName
                    val playlistLoadStateAdapter = ContentsLoadStateAdapter { playlistAdapter.retry() }

                    // The header and footer show prepend and append load states, and both retry
                    // through this same adapter.
                    playlistRecView.adapter = playlistAdapter.withLoadStateHeaderAndFooter(
                        header = playlistLoadStateAdapter,
                        footer = ContentsLoadStateAdapter { playlistAdapter.retry() }
                    )

                    binding.retryPlaylistButton.setOnClickListener { playlistAdapter.retry() }

                    // Both collectors are children of the repeatOnLifecycle block, so they end
                    // with it. collectLatest drops the submitData of older PagingData when new
                    // data arrives.
                    launch {
                        viewModel.playlistVideos.collectLatest { playlistData ->
                            playlistAdapter.submitData(playlistData)
                        }
                    }

                    launch {
                        playlistAdapter.loadStateFlow.collect(PlaylistBindListCollector(playlistAdapter, binding, fragment = this@PlaylistFragment))
                    }

                    // A missing count is shown as 0.
                    val totalVideos = info.videosCount ?: 0L
                    playlistVideos.text = Localization.shortVideoCount(requireContext(), totalVideos)
                    // Runs only when the server sends actualVideosCount. For example, a total of
                    // 10 and 7 available shows 3 unavailable and reveals the banner, while equal
                    // counts hide it.
                    if (info.actualVideosCount != null) {
                        val actualVideos = info.actualVideosCount.toLong()
                        availVideosCount.text = Localization.getResQuantity(requireContext(), R.plurals.unavailable_videos, totalVideos - actualVideos)

                        if (actualVideos < totalVideos) availVideos.visibility = View.VISIBLE
                        else availVideos.visibility = View.GONE
                    }

                    val thumbUrl = info.thumbnail
                    if (thumbUrl.isNullOrBlank()) plThumbnail.visibility = View.GONE
                    else {
                        ImageHelper.loadImage(info.thumbnail, plThumbnail)
                        // The colour runs in its own coroutine in the view lifecycle scope,
                        // outside fetchJob. A colour that comes back becomes a top-to-bottom
                        // gradient fading to transparent.
                        viewLifecycleOwner.lifecycleScope.launch {
                            ImageHelper.generateColor(requireContext(), thumbUrl, 0.5f)?.let { color ->
                                infoPlaylistVideos.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(color, Color.TRANSPARENT))
                            }
                        }
                    }
                    // A public playlist shows the channel name, or "" if it is null; a private one
                    // shows a lock icon and a fixed label.
                    playlistInfo.text = if (!isPrivate) info.channelName ?: ""
                    else {
                        playlistInfo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_locked_custom, 0 , 0 ,0)
                        getString(R.string.pr_playlist)
                    }

                    val description = info.description
                    // The description shows only for public playlists with non-blank text;
                    // otherwise its visibility stays as the layout sets it.
                    if (!description.isNullOrBlank() && !isPrivate) {
                        playlistDesc.visibility = View.VISIBLE
                        playlistDesc.text = info.description
                    }

                    // A tap on the description runs playlistInfo's click handler.
                    playlistDesc.setOnClickListener { playlistInfo.performClick() }
                    availVideosClose.setOnClickListener { availVideos.visibility = View.GONE }
                    optionsMenu.setOnClickListener {
                        // Listens for the sheet's result with the activity as lifecycle owner. A
                        // returned name renames the playlist here, and playlistTask true pops this
                        // screen off the back stack.
                        childFragmentManager.setFragmentResultListener("playlist_options_request_key", requireActivity()) { _, bundle ->
                            val name = bundle.getString("playlistName")
                            val playlistTask = bundle.getBoolean("playlistTask")
                            name?.let {
                                playlistName.text = name
                                this@PlaylistFragment.playlistName = name
                            }
                            if (playlistTask) {
                                // The pop is skipped if the fragment no longer has an activity.
                                activity?.runOnUiThread {
                                    findNavController().popBackStack()
                                }
                            }
                        }
                        PlaylistOptionsBottomSheet().apply {
                            arguments = bundleOf("playlistId" to this@PlaylistFragment.playlistId, "playlistName" to this@PlaylistFragment.playlistName, "isPrivate" to this@PlaylistFragment.isPrivate, "isInFragment" to true)
                        }.also { sheet ->
                            if (childFragmentManager.findFragmentByTag(PlaylistOptionsBottomSheet::class.java.name) == null) {
                                sheet.show(childFragmentManager, PlaylistOptionsBottomSheet::class.java.name)
                            }
                        }
                    }

                    // Sharing is hidden for private playlists; the shared text is
                    // WATCH_PLAYLIST_URL followed by the id.
                    shareMenu.visibility = if (isPrivate) View.GONE else View.VISIBLE
                    shareMenu.setOnClickListener {
                        if (this@PlaylistFragment.playlistId != null) {
                            val intent = Intent(Intent.ACTION_SEND).apply {
                                putExtra(Intent.EXTRA_TEXT, "${Constants.WATCH_PLAYLIST_URL}${this@PlaylistFragment.playlistId}")
                                type = "text/plain"
                            }.let { Intent.createChooser(it, null) }
                            startActivity(intent)
                        }
                    }

                    playAll.setOnClickListener { playPlaylist(shuffle = false) }
                    plThumbnail.setOnClickListener { playPlaylist(shuffle = false) }
                    shuffle.setOnClickListener {
                        // Shuffle needs a ready adapter that holds items; playPlaylist checks the
                        // same conditions again.
                        if (::playlistAdapter.isInitialized) {
                            if (playlistAdapter.itemCount != 0) {
                                playPlaylist(shuffle = true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts playback at the first loaded item of the adapter's snapshot and passes the playlist
     * id, name and shuffle flag to the player. It does nothing before the adapter exists or while
     * it is empty.
     */
    fun playPlaylist(shuffle: Boolean) {
        if (::playlistAdapter.isInitialized) {
            if (playlistAdapter.itemCount == 0) return
            val video = playlistAdapter.snapshot().items[0]
            NavigationHelper.navigateVideo(requireContext(), video.id, playlistId, sourceList = video.source, videoTitle = video.title, viewCount = video.viewsCount, thumbnail = video.thumbnail, shuffleQueue = shuffle, playlistName = playlistName)
        }
    }

    /**
     * Hides refresh and progress and shows the error panel; the message text is set only for HTTP
     * errors. Every view is reached through _binding, so nothing happens once the view is gone.
     */
    private fun setFetchError(exception: HttpException? = null) {
        _binding?.playlistRefresh?.visibility = View.GONE
        _binding?.playlistError?.visibility = View.VISIBLE
        _binding?.progressList?.visibility = View.GONE
        if (exception != null) {
            _binding?.plErrorText?.text = NavigationHelper.readErrorResponse(exception, requireContext())
        }
    }
}
